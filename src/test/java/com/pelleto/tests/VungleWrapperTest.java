/*
 * Tests VungleWrapper's mediation set-up: a user id kept across starts, the rewarded video's calls
 * and its use-up, and the interstitial's show and close.
 */
package com.pelleto.tests;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.pelleto.core.VungleWrapper.VungleWrapper;
import com.pelleto.engine.Engine;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VungleWrapperTest {
	@Test
	public void setUpKeepsTheMediationUserIdAcrossStarts() {
		Start.flight();
		String userId = SupersonicFactory.getInstance().getUserId();
		// The id is stored in the default preferences under "SUPERSONIC_APP_KEY", which outlive a
		// restart of Flight in the same test.
		assertEquals(userId, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("SUPERSONIC_APP_KEY", ""));
		assertEquals(36, userId.length());
		Start.flight();
		// The second start reads back the stored id instead of making a new one.
		assertEquals(userId, SupersonicFactory.getInstance().getUserId());
	}

	@Test
	public void playAdReportsTheShowTheRewardAndTheCloseThenNoVideoIsLeft() {
		Start.flight();
		VungleWrapper ads = Engine.part(VungleWrapper.class);
		assertTrue(ads.isAdPlayable());
		Engine.calls.clear();
		ads.playAd();
		// One play records show, interruption, close, interruption, in that order.
		assertEquals(asList("VungleSDKwillShowAd()", "SupersonicVideoWasInterrupted()", "VungleSDKwillCloseAdWithViewInfo()",
				"SupersonicVideoWasInterrupted()"), Engine.calls);

		assertFalse(ads.isAdPlayable());
		Engine.calls.clear();
		ads.playAd();
		// With no video left, a play records only the show and one interruption, with no close.
		assertEquals(asList("VungleSDKwillShowAd()", "SupersonicVideoWasInterrupted()"), Engine.calls);
	}

	@Test
	public void interstitialIsAvailableAndItsShowAndCloseReachTheEngine() {
		Start.flight();
		// Engine.calls is not cleared, because the availability is already reported during setup.
		assertEquals(asList("SupersonicOnInterstitialAvailability(true)"), Engine.calls);
		Engine.part(VungleWrapper.class).SupersonicInterstitialShow();
		assertEquals(asList("SupersonicOnInterstitialAvailability(true)", "SupersonicInterstitialShowSuccessCallback()",
				"SupersonicInterstitialClosedCallback()"), Engine.calls);
	}
}
