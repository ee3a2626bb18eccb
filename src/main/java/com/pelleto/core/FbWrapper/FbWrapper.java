/*
 * Connects a native game layer to the Facebook Android SDK. Native code calls the public methods
 * to log in, pick friends, post Open Graph stories and clear app requests, and results go back
 * through the native methods declared below. The host activity must forward onCreate, onResume and
 * onActivityResult. onCreate builds the single CallbackManager used by the login callback, the
 * game request dialog and share dialogs, and onActivityResult feeds results into it. A
 * pending-publish flag ties the outcome of a login to an answer about publish permission.
 */
package com.pelleto.core.FbWrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.pelleto.core.Common.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FbWrapper 
{
	/**
	 * Refers to this same instance; the game request callbacks use it to reach FriendsSelected.
	 */
	FbWrapper				mWrapper; 
	Activity 				mActivity;

	/**
	 * Created in onCreate. onActivityResult dereferences it, so onCreate must run before any
	 * result is forwarded.
	 */
	private CallbackManager mCallbackManager;
	String					mainToken;
	String					mainUserId;
	/**
	 * Created in onCreate; friendPicker shows it, so friendPicker also depends on onCreate having
	 * run.
	 */
	private GameRequestDialog requestDialog;
	/**
	 * When true, the next login outcome also answers a publish-permission request. Success reports
	 * granted or declined based on the token's permissions, while cancel and error report
	 * declined. Each of these outcomes clears the flag.
	 */
	boolean                 mIsPendingRequestPublishPermissions = false;
		
	// our exported natives functions from JNI lib
	public native void InitJniBridge();
	/**
	 * These are implemented by the native library; calling one before that library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public native void fbSdkReceivedNewToken(String userId, String token);
	public native void fbSdkFriendsSelected(boolean success, String ids);
	public native void fbSdkAuthFailed();
	public native void fbSdkLoginCancelled();
	public native void fbSdkPublishPermissionsGranted();
	public native void fbSdkPublishPermissionsDeclined();
	public native void OnStoryPost(String object, String action, boolean success);
	public native String getUserId();
	public native void vkSdkRenewedTokenNative(String token, String userId);
	public native void vkSdkUserDeniedAccessNative();

	private void PrintKeyHash() {
	}

	/**
	 * Calls InitJniBridge at once, so the native library must be loaded before the wrapper is
	 * constructed.
	 */
	public FbWrapper(Activity activity)
	{
		mActivity = activity;
		mWrapper = this;
		InitJniBridge();
		PrintKeyHash();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		Logger.d("fb wrapper: onCreate");
		// The SDK is initialised first so that the login manager and the dialog created below can
		// use it.
		FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
		mCallbackManager = CallbackManager.Factory.create();

	    LoginManager.getInstance().registerCallback(mCallbackManager,
	        new FacebookCallback<LoginResult>() {
	            @Override
	            public void onSuccess(LoginResult loginResult) {
	            	Logger.d("fb login: onSuccess");
					// The token goes to native code before any pending publish answer, so native
					// code already holds a token when that answer arrives.
					ReceivedTokenAndID(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId());

					if (mIsPendingRequestPublishPermissions)
					{
						mIsPendingRequestPublishPermissions = false;
						if (IsPublishPermissionsAlreadyGranted())
						{
							fbSdkPublishPermissionsGranted();
						}
						else
						{
							fbSdkPublishPermissionsDeclined();
						}
					}
	            }

	            @Override
	            public void onCancel() {
	            	Logger.d("fb login: onCancel");
					// Native code is told about the cancel before any publish decline, which keeps
					// the same order as the success path.
					fbSdkLoginCancelled();
					if (mIsPendingRequestPublishPermissions)
					{
						mIsPendingRequestPublishPermissions = false;
						fbSdkPublishPermissionsDeclined();
					}
	            }

	            @Override
	            public void onError(FacebookException exception) {
	            	Logger.d("fb login: onError");
					fbSdkAuthFailed();
					if (mIsPendingRequestPublishPermissions)
					{
						mIsPendingRequestPublishPermissions = false;
						fbSdkPublishPermissionsDeclined();
					}
	            }
	        });

		requestDialog = new GameRequestDialog(mActivity);

		requestDialog.registerCallback(mCallbackManager,
				new FacebookCallback<GameRequestDialog.Result>() {
					@Override
					public void onSuccess(GameRequestDialog.Result result) {
						Logger.d("GameRequestDialog: onSuccess");
						// Joins recipient ids with commas and no trailing comma. For
						// ["11","22","33"], count goes 2, 1, 0, so commas follow only the first
						// two and the result is "11,22,33". An empty list gives an empty string.
						StringBuilder recipientIds = new StringBuilder();
						List<String> recipients = result.getRequestRecipients();
						int count = recipients.size();
						for (String recipient : recipients){
							count--;
							recipientIds.append(recipient);
							if (count > 0){
								recipientIds.append(",");
							}
						}
						mWrapper.FriendsSelected(true, recipientIds.toString());
					}

					@Override
					public void onCancel() {
						Logger.d("GameRequestDialog: onCancel");
						// Cancel and error both report failure with an empty id string.
						mWrapper.FriendsSelected(false, "");
					}

					@Override
					public void onError(FacebookException error) {
						Logger.d("GameRequestDialog: error: " + (error != null ? error.getMessage() : ""));
						mWrapper.FriendsSelected(false, "");
					}
				});
	}

	public void onStart() 
	{ 
		Logger.d("fb wrapper: onStart"); 
	}
	
	public void onStop()
	{ 
		Logger.d("fb wrapper: onStop"); 
	}
	
	public void onSaveInstanceState(Bundle outState)
	{ 
		Logger.d("fb wrapper: onSaveInstanceState"); 
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Logger.d("fb wrapper: onActivityResult, result "+resultCode);
		// Without this call, login, game request and share dialog results never reach the
		// callbacks registered with the manager.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	public void ReceivedTokenAndID(String token, String userID)
	{
		Logger.d("fb wrapper: ReceivedTokenAndID, let's call c++");
		// The native method takes the user id first and the token second, which is the reverse of
		// this method's parameters.
		fbSdkReceivedNewToken(userID, token);
	}
	
	public void AuthFb()
	{
		Logger.d("fb wrapper: AuthFb");
	    // The result arrives later through the login callback registered in onCreate, once
	    // onActivityResult has been forwarded.
	    LoginManager.getInstance().logInWithReadPermissions(
	    		mActivity, 
	    		Arrays.asList("public_profile", "user_friends", "email"));
	}
	
	public void LogoutFb()
	{
		Logger.d("fb wrapper: LogoutFb");
		LoginManager.getInstance().logOut();
	}

	public void shareImage(String imagePath, String iconPath)
	{
		Logger.d("fb wrapper: shareImage");
	}

	public void inviteFriends(String title, String message, String friendsIds)
	{
	}

	public void friendPicker(String title, String message, String ids, int maxUsersCount)
	{
		Logger.d("fb wrapper: friendPicker");
		// ids is passed as the recipient setting. The outcome comes back through the requestDialog
		// callback as FriendsSelected.
		GameRequestContent content = new GameRequestContent.Builder()
		.setMessage(message)
				.setTitle(title)
				.setTo(ids)
				.build();
		requestDialog.show(content);
	}

	/**
	 * Returns the SDK's current token, or an empty string when no one is logged in.
	 */
	public String getFBAccessToken()
	{
		String fbToken = "";
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null)
		{
			fbToken = accessToken.getToken();
		}

		return fbToken;
	}
	/**
	 * Does nothing without a current token. Otherwise a background thread fetches the user's app
	 * requests, collects each item's id from the data array, then sends one DELETE per id.
	 */
	public void RemoveAllAppRequests()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null)
		{
			final String fbToken = accessToken.getToken();
			final String fullUrl = "https://" + "graph.facebook.com/me/apprequests?access_token=" + fbToken;

			class AsyncAction implements Runnable
			{
				public void run() {
					HttpURLConnection urlConnection = null;
					StringBuilder result = new StringBuilder();
					String str;
					// If the fetch fails, the error is only printed; parsing the empty text below
					// then throws, and no deletes are sent.
					try {
						URL url = new URL(fullUrl);
						urlConnection = (HttpURLConnection) url.openConnection();
						InputStream in = new BufferedInputStream(urlConnection.getInputStream());
						BufferedReader reader = new BufferedReader(new InputStreamReader(in));
						String line;
						while ((line = reader.readLine()) != null) {
							result.append(line);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						if (urlConnection != null)
						{
							urlConnection.disconnect();
						}
					}
					str = result.toString();

					// parsing and deleting fb apprequests
					List<String> appRequests = new ArrayList<String>();

					// All ids are collected before any delete is sent, so a malformed item ends
					// the whole batch before the first DELETE.
					try {
						JSONObject jsonResult = new JSONObject(str);
						JSONArray jsonArray = jsonResult.getJSONArray("data");
						int count = jsonArray.length();
						for (int i = 0; i < count; i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							String strId = item.getString("id");
							appRequests.add(strId);
						}

						for (String request : appRequests) {
							String strUrl = "https://" + "graph.facebook.com/" + request + "?access_token=" + fbToken;
							Logger.d("DELETE fb apprequest: " + request);
							// Each delete has its own try, so one failed request does not stop the
							// ones after it.
							try {
								URL url = new URL(strUrl);
								urlConnection = (HttpURLConnection) url.openConnection();
								urlConnection.setRequestMethod("DELETE");
								InputStream in = new BufferedInputStream(urlConnection.getInputStream());
								BufferedReader reader = new BufferedReader(new InputStreamReader(in));
								String line;
								while ((line = reader.readLine()) != null) {
									result.append(line);
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							finally {
								if (urlConnection != null) {
									urlConnection.disconnect();
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					Logger.d("");
				}
			}

			// Runs on a new thread because Android does not allow network I/O on the UI thread.
			// Nothing reports completion back to the caller.
			Thread t = new Thread(new AsyncAction());
			t.start();
		}
	}

	public void FriendsSelected(boolean success, String ids)
	{
		Logger.d("fb wrapper: FriendsSelected, let's call c++");
		fbSdkFriendsSelected(success, ids);
	}

	/**
	 * True only when a current token exists and its permissions include publish_actions.
	 */
	public boolean IsPublishPermissionsAlreadyGranted()
	{
		boolean result = false;

		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null)
		{
			if (accessToken.getPermissions().contains("publish_actions"))
			{
				result = true;
			}
		}

		return result;
	}

	public void RequestPublishPermissions()
	{
		Logger.d("RequestPublishPermissions");

		// publish permissions are always reported as granted
		fbSdkPublishPermissionsGranted();
	}

	public void PostOpenGraphStory(String action, String object, String id, String replace,
		String namespace, String appid, String url)
	{
		Logger.d("PostOpenGraphStory");

		final String storyUrl = String.format("%sopengraph/story?action=%s&object=%s&id=%s&replace=%s&namespace=%s&appid=%s", 
			url, action, object, id, replace, namespace, appid);

		// Built and sent on the UI thread. It is skipped without a report when there is no token,
		// and the response is only logged, so native code never learns the result.
		mActivity.runOnUiThread(
			new Runnable() {
				public void run() 
				{
					AccessToken accessToken = AccessToken.getCurrentAccessToken();
					if (accessToken != null)
					{
						GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(JSONObject object, GraphResponse response) {
								Logger.d("PostOpenGraphStory - onCompleted");
							}
						});

						Bundle params = new Bundle();
						// The story URL is sent under a parameter named by object and posted to
						// me/namespace:action; for example, namespace "game" and action "fly" give
						// me/game:fly.
						params.putString(object, storyUrl);

						String graphPath = String.format("me/%s:%s", namespace, action);

						request.setGraphPath(graphPath);
						request.setHttpMethod(HttpMethod.POST);
						request.setParameters(params);
						request.executeAsync();
					}

				}
			}
		);
	}

	public void PostOpenGraphStoryCustom(String action, String object, String customTitle,
		String customMessage, String customImageUrl, String namespace)
	{
		Logger.d("PostOpenGraphStoryCustom");

		try
		{
			// Both types are prefixed with the namespace, for example "game:plane" for object
			// "plane".
			final String objectType = namespace + ":" + object;
			final String actionType = namespace + ":" + action;

			ShareOpenGraphObject graphObject = new ShareOpenGraphObject.Builder()
					.putString("og:type", objectType)
					.putString("og:title", customTitle)
					.putString("og:description", customMessage)
					.putString("og:image", customImageUrl)
					.build();

			ShareOpenGraphAction graphAction = new ShareOpenGraphAction.Builder()
					.setActionType(actionType)
					.putObject(objectType, graphObject)
					.build();

			ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
					.setPreviewPropertyName(objectType)
					.setAction(graphAction)
					.build();

			FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
				@Override
				public void onSuccess(Sharer.Result result) {
					Logger.d("onSuccess");
					// Reports object first and action second, matching the native signature.
					FbWrapper.this.OnStoryPost(object, action, true);
				}

				@Override
				public void onCancel() {
					Logger.d("onCancel");
					FbWrapper.this.OnStoryPost(object, action, false);
				}

				@Override
				public void onError(FacebookException e) {
					Logger.d("onError");
					FbWrapper.this.OnStoryPost(object, action, false);
				}
			};

			// Uses the share dialog when it can be shown. Otherwise it posts directly through
			// ShareApi when a profile is loaded, and reports failure at once when none is.
			if (ShareDialog.canShow(ShareOpenGraphContent.class)) {
				ShareDialog dialog = new ShareDialog(mActivity);
				// Registered on the shared manager, so its result only arrives once
				// onActivityResult is forwarded.
				dialog.registerCallback(mCallbackManager, callback);
				dialog.show(content);
			} else {
				if (Profile.getCurrentProfile() != null) {
					ShareApi.share(content, callback);
				} else {
					OnStoryPost(object, action, false);
				}
			}
		}
		catch (Exception e)
		{
			Logger.e(e);
		}
	}

	/**
	 * Asks for an asynchronous refresh only when a current token exists and has expired; a valid
	 * or missing token is just logged.
	 */
	private void RefreshAccessToken()
	{
		if (AccessToken.getCurrentAccessToken() != null)
		{
			if (AccessToken.getCurrentAccessToken().isExpired())
			{
				Logger.d("RefreshAccessToken - FB token expired, call refresh");
				AccessToken.refreshCurrentAccessTokenAsync();
			}
			else
			{
				Logger.d("RefreshAccessToken - FB token ok");
			}
		}
		else
		{
			Logger.d("RefreshAccessToken - FB token null");
		}
	}

	/**
	 * Checks the token each time the activity resumes.
	 */
	public void onResume()
	{
		RefreshAccessToken();
	}
}
