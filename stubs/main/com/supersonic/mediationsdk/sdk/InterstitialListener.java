// Stand-in for the Supersonic ad SDK, which no registry serves: what an interstitial reports.
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

public interface InterstitialListener {
	void onInterstitialInitSuccess();
	void onInterstitialInitFail(SupersonicError error);
	void onInterstitialAvailability(boolean available);
	void onInterstitialShowSuccess();
	void onInterstitialShowFail(SupersonicError error);
	void onInterstitialAdClicked();
	void onInterstitialAdClosed();
}
