// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: starts Facebook's login screen and makes the token that it returns the current one.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final int REQUEST_CODE = 0xfb01;
	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_EXPIRES = "expires";

	private static final LoginManager sInstance = new LoginManager();

	public static LoginManager getInstance() {
		return sInstance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.register(REQUEST_CODE, callback, new CallbackManager.Success<LoginResult>() {
			@Override
			public LoginResult read(Intent data) {
				AccessToken token = new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN), data.getStringExtra(EXTRA_USER_ID),
						data.getStringArrayListExtra(EXTRA_PERMISSIONS), data.getLongExtra(EXTRA_EXPIRES, System.currentTimeMillis() + AccessToken.LIFETIME_MILLIS));
				AccessToken.setCurrentAccessToken(token);
				return new LoginResult(token);
			}
		});
	}

	/**
	 * Fires an intent with the login action, where the SDK opens its own login activity.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions)), REQUEST_CODE);
	}

	/**
	 * Clears only the current token, whereas the Facebook SDK's logOut also clears the current
	 * Profile.
	 */
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
