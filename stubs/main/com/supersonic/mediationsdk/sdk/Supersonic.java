// Stand-in for the Supersonic ad SDK, which no registry serves and no ad network answers here:
// set up, it has one video and one interstitial ready, and showing the video plays it through
// at once and uses it up.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {
	private RewardedVideoListener mVideoListener;
	private InterstitialListener mInterstitialListener;
	private String mUserId;
	private boolean mVideoReady;
	private boolean mInterstitialReady;

	public void setRewardedVideoListener(RewardedVideoListener listener) {
		mVideoListener = listener;
	}

	public void setInterstitialListener(InterstitialListener listener) {
		mInterstitialListener = listener;
	}

	/**
	 * Reports success and a ready video at once, ignoring activity and appKey; the real SDK sets
	 * up asynchronously.
	 */
	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		mUserId = userId;
		mVideoListener.onRewardedVideoInitSuccess();
		mVideoReady = true;
		mVideoListener.onVideoAvailabilityChanged(true);
	}

	public String getUserId() {
		return mUserId;
	}

	public boolean isRewardedVideoAvailable() {
		return mVideoReady;
	}

	/**
	 * Runs open, reward and close at once; the real SDK shows the video and reports later.
	 */
	public void showRewardedVideo() {
		if (!isRewardedVideoAvailable()) {
			mVideoListener.onRewardedVideoShowFail(new SupersonicError(520, "No video is available"));
			return;
		}
		mVideoReady = false;
		mVideoListener.onRewardedVideoAdOpened();
		mVideoListener.onVideoStart();
		mVideoListener.onVideoEnd();
		mVideoListener.onRewardedVideoAdRewarded(new Placement());
		mVideoListener.onRewardedVideoAdClosed();
		mVideoListener.onVideoAvailabilityChanged(false);
	}

	public void initInterstitial(Activity activity, String appKey, String userId) {
		mInterstitialListener.onInterstitialInitSuccess();
		mInterstitialReady = true;
		mInterstitialListener.onInterstitialAvailability(true);
	}

	public void showInterstitial() {
		if (!mInterstitialReady) {
			mInterstitialListener.onInterstitialShowFail(new SupersonicError(520, "No interstitial is available"));
			return;
		}
		mInterstitialListener.onInterstitialShowSuccess();
		mInterstitialListener.onInterstitialAdClosed();
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}
}
