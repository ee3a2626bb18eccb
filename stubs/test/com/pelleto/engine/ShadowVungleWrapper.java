// Part of the native engine's stand-in: the native methods of VungleWrapper.
package com.pelleto.engine;

import com.pelleto.core.VungleWrapper.VungleWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VungleWrapper.class)
public class ShadowVungleWrapper {
	@RealObject VungleWrapper mReal;

	@Implementation protected void InitJniBrige() { Engine.hold(mReal); }
	@Implementation protected void VungleSDKwillShowAd() { Engine.record("VungleSDKwillShowAd"); }
	@Implementation protected void VungleSDKwillCloseAdWithViewInfo() { Engine.record("VungleSDKwillCloseAdWithViewInfo"); }
	@Implementation protected void SupersonicVideoWasInterrupted() { Engine.record("SupersonicVideoWasInterrupted"); }
	@Implementation protected void SupersonicOnInterstitialAvailability(boolean value) { Engine.record("SupersonicOnInterstitialAvailability", value); }
	@Implementation protected void SupersonicInterstitialShowSuccessCallback() { Engine.record("SupersonicInterstitialShowSuccessCallback"); }
	@Implementation protected void SupersonicInterstitialClosedCallback() { Engine.record("SupersonicInterstitialClosedCallback"); }
}
