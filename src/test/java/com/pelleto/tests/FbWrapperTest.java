/*
 * Robolectric tests drive FbWrapper through a resumed Flight. A test calls a wrapper method that
 * starts a Facebook screen, answers that screen through the shadow activity, and then checks the
 * strings recorded in Engine.calls. The Graph tests fill GraphApi's maps and poll them, because
 * GraphRequest sends from its own thread.
 */
package com.pelleto.tests;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.pelleto.core.FbWrapper.FbWrapper;
import com.pelleto.engine.Engine;
import com.pelleto.graph.GraphApi;
import com.talmelio.mobile.fly.google.Flight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FbWrapperTest {
	ActivityController<Flight> flight;
	FbWrapper fb;

	@Before
	public void start() {
		// Start.flight resets the Engine and runs setup, which already records calls, such as the
		// interstitial availability in VungleWrapperTest. Clearing them leaves each test only the
		// calls from its own steps.
		flight = Start.flight();
		fb = Engine.part(FbWrapper.class);
		Engine.calls.clear();
	}

	/** The Facebook screen that Flight started last gives its result. */
	void answer(int resultCode, Intent data) {
		ShadowActivity activity = shadowOf(flight.get());
		// receiveResult sends the result to Flight.onActivityResult with the request code of the
		// started intent it takes. Each screen therefore needs exactly one answer.
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, data);
	}

	/** What Facebook's login screen gives for user 1001. */
	static Intent loginResult(String token, String... permissions) {
		// The user id is always "1001", so a login with token "tok" records
		// "fbSdkReceivedNewToken(1001, tok)".
		return new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1001").putExtra(LoginManager.EXTRA_ACCESS_TOKEN, token)
				.putStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS, new ArrayList<String>(asList(permissions)));
	}

	void logIn(String token, String... permissions) {
		fb.AuthFb();
		answer(Activity.RESULT_OK, loginResult(token, permissions));
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Checks every 20 ms and fails after 250 tries, which is about 5 seconds.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("the Graph API stand-in got no request", i < 250);
			Thread.sleep(20);
		}
	}

	@Test
	public void loginSuccessCancelErrorAndLogout() {
		logIn("tok", "public_profile");
		assertEquals("fbSdkReceivedNewToken(1001, tok)", Engine.calls.get(0));
		assertEquals("tok", fb.getFBAccessToken());
		Engine.calls.clear();
		fb.AuthFb();
		// No data and no RESULT_OK goes to onCancel, which records "fbSdkLoginCancelled()". With
		// an error extra, the error wins even over the cancel code, which records
		// "fbSdkAuthFailed()".
		answer(Activity.RESULT_CANCELED, null);
		fb.AuthFb();
		answer(Activity.RESULT_CANCELED, new Intent().putExtra(CallbackManager.EXTRA_ERROR, "network"));
		assertEquals(asList("fbSdkLoginCancelled()", "fbSdkAuthFailed()"), Engine.calls);

		fb.LogoutFb();
		// After logout the token getter gives an empty string, not null.
		assertEquals("", fb.getFBAccessToken());
	}

	@Test
	public void friendPickerReportsTheChosenIdsOrACancel() {
		fb.friendPicker("Fuel", "Send me fuel", "", 2);
		answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra(GameRequestDialog.EXTRA_RECIPIENTS, new ArrayList<String>(asList("1001", "1002"))));
		fb.friendPicker("Fuel", "Send me fuel", "", 2);
		answer(Activity.RESULT_CANCELED, null);
		// Chosen ids are joined by commas with no spaces. A cancel gives false and an empty list.
		assertEquals(asList("fbSdkFriendsSelected(true, 1001,1002)", "fbSdkFriendsSelected(false, )"), Engine.calls);
	}

	@Test
	public void publishPermissionsFollowTheCurrentToken() {
		logIn("read", "public_profile");
		assertFalse(fb.IsPublishPermissionsAlreadyGranted());
		// The second login replaces the current token, and the granted check follows the new
		// token's permissions.
		logIn("publish", "public_profile", "publish_actions");
		assertTrue(fb.IsPublishPermissionsAlreadyGranted());
		fb.RequestPublishPermissions();
		// With publish_actions already granted, the request reports success, so only the last call
		// is checked.
		assertEquals("fbSdkPublishPermissionsGranted()", Engine.calls.get(Engine.calls.size() - 1));
	}

	@Test
	public void removeAllAppRequestsDeletesOnlyTheUsersRequests() throws Exception {
		GraphApi.start();
		GraphApi.appRequests.put("remover", new ArrayList<String>(asList("11", "12")));
		GraphApi.appRequests.put("someone else", new ArrayList<String>(asList("13")));
		logIn("remover", "public_profile");
		fb.RemoveAllAppRequests();
		// Only the logged-in user's requests are deleted, so the other user's "13" must still be
		// there afterwards.
		await(() -> GraphApi.appRequests.get("remover").isEmpty());
		assertEquals(asList("13"), GraphApi.appRequests.get("someone else"));
	}

	@Test
	public void postOpenGraphStoryPostsTheStoryUrlToMeNamespaceAction() throws Exception {
		GraphApi.start();
		logIn("poster", "publish_actions");
		fb.PostOpenGraphStory("win", "level", "7", "0", "ns", "42", "https://game.example/");
		await(() -> GraphApi.stories.containsKey("me/ns:win"));
		// The story URL is the given base with "opengraph/story" and the query in this order:
		// action, object, id, replace, namespace, appid. It is sent under the object name to
		// "me/namespace:action", together with the token.
		assertEquals("https://game.example/opengraph/story?action=win&object=level&id=7&replace=0&namespace=ns&appid=42",
				GraphApi.stories.get("me/ns:win").get("level"));
		assertEquals("poster", GraphApi.stories.get("me/ns:win").get("access_token"));
	}

	@Test
	public void postOpenGraphStoryCustomReportsTheShare() {
		fb.PostOpenGraphStoryCustom("win", "level", "I won", "Level 7", "https://game.example/7.png", "ns");
		// The intent is only peeked here, because answer takes it next.
		assertEquals("ns:win", shadowOf(flight.get()).peekNextStartedActivityForResult().intent.getStringExtra("action_type"));
		answer(Activity.RESULT_OK, new Intent());
		fb.PostOpenGraphStoryCustom("win", "level", "I won", "Level 7", "https://game.example/7.png", "ns");
		answer(Activity.RESULT_CANCELED, null);
		// The object comes before the action in OnStoryPost, and the third field tells success
		// from cancel.
		assertEquals(asList("OnStoryPost(level, win, true)", "OnStoryPost(level, win, false)"), Engine.calls);
	}

	@Test
	public void onResumeRenewsAnExpiredToken() {
		fb.AuthFb();
		// An expiry of 0 already lies in the past, so isExpired is true at once.
		answer(Activity.RESULT_OK, loginResult("old").putExtra(LoginManager.EXTRA_EXPIRES, 0L));
		assertTrue(AccessToken.getCurrentAccessToken().isExpired());
		// Pausing and resuming runs FbWrapper.onResume through Flight, which renews the expired
		// token.
		flight.pause().resume();
		assertFalse(AccessToken.getCurrentAccessToken().isExpired());
	}
}
