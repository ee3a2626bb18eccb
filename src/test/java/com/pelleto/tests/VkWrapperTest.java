/*
 * Tests VkWrapper's login through Flight's onActivityResult, and checks that a Facebook result
 * given to both wrappers produces no VK call.
 */
package com.pelleto.tests;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelleto.core.FbWrapper.FbWrapper;
import com.pelleto.core.VkWrapper.VkWrapper;
import com.pelleto.engine.Engine;
import com.talmelio.mobile.fly.google.Flight;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VkWrapperTest {
	Flight flight = Start.flight().get();
	VkWrapper vk = Engine.part(VkWrapper.class);

	/** VK's login screen, started by Flight, gives its result. */
	void logIn(int resultCode, Intent data) {
		vk.AuthVKontakte();
		ShadowActivity activity = shadowOf(flight);
		// The result goes through Flight, which hands it to both wrappers.
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, data);
	}

	@Test
	public void loginSuccessCancelAndDenialReachTheEngineThroughFlight() {
		Engine.calls.clear();
		logIn(Activity.RESULT_OK, new Intent().putExtra(VKSdk.EXTRA_USER_ID, "77").putExtra(VKSdk.EXTRA_ACCESS_TOKEN, "vktok"));
		logIn(Activity.RESULT_CANCELED, null);
		logIn(Activity.RESULT_CANCELED, new Intent().putExtra(VKSdk.EXTRA_ERROR, "access_denied"));
		vk.LogoutVKontakte();
		// Only two calls are recorded: success records the id and token, and a cancel with the
		// "access_denied" error records the denial. A plain cancel and the logout record nothing.
		assertEquals(asList("vkSdkReceivedNewToken(77, vktok)", "vkSdkUserDeniedAccessNative()"), Engine.calls);
	}

	@Test
	public void aFacebookLoginResultIsLeftToFacebook() {
		Engine.part(FbWrapper.class).AuthFb();
		ShadowActivity activity = shadowOf(flight);
		Engine.calls.clear();
		activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, FbWrapperTest.loginResult("fbtok"));
		assertEquals("fbSdkReceivedNewToken(1001, fbtok)", Engine.calls.get(0));
		// No recorded call may mention vk, although Flight passed the result to VkWrapper too.
		assertFalse(Engine.calls.toString().contains("vk"));
	}
}
