/*
 * Drives the Supersonic mediation SDK for rewarded video and interstitial ads, and reports its
 * events to native code through JNI. The constructor registers the bridge and gets the mediation
 * agent. It loads or creates a persisted per-install user id, then initializes both ad types with
 * that id. Rewarded-video availability is cached from the SDK callback and checked with a live SDK
 * query in isAdPlayable. Listener callbacks turn SDK events into native calls. The host must
 * forward onResume and onPause. Most calls that reach the SDK catch and log exceptions instead of
 * throwing.
 */
package com.pelleto.core.VungleWrapper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pelleto.core.Common.Logger;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.io.IOException;
import java.util.UUID;

public class VungleWrapper implements RewardedVideoListener
{

    /**
     * Set only by InitializeAdvertisingInfo and null until then. GetAdvertisingIDInfo returns an
     * empty id while it is null.
     */
    private AdvertisingIdClient.Info mAdInfo = null;

    private Activity mActivity;
    private boolean mAdRewarded = false;
    private Supersonic mMediationAgent;
    /**
     * Last value reported by onVideoAvailabilityChanged. It is false until the first callback, so
     * isAdPlayable returns false before then.
     */
    private boolean mOnVideoAvailability = false;

    public VungleWrapper(Activity activity)
    {
        // An exception at any step is only logged, and the remaining steps are skipped. mActivity
        // is assigned after InitJniBrige, so an exception from the bridge leaves it null.
        try{
            InitJniBrige();
            mActivity = activity;

            // Creating a Supersonic instance
            mMediationAgent = SupersonicFactory.getInstance();
            // Registered before initRewardedVideo, so callbacks raised during initialization
            // already have a receiver.
            mMediationAgent.setRewardedVideoListener(this);

            final String USER_ID_KEY = "SUPERSONIC_APP_KEY";
            String userId = "";
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            String savedUserId = preferences.getString(USER_ID_KEY, "");

            // On first launch nothing is stored yet, so a random UUID is made and saved with
            // apply, an asynchronous write. Later launches read the same id back, keeping the user
            // id stable across sessions.
            if(savedUserId.equals("")){
                userId = GetUUID();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(USER_ID_KEY, userId);
                editor.apply();
            }
            else{
                userId = savedUserId;
            }
            // The same userId is passed to both rewarded-video and interstitial initialization
            // below.
            mMediationAgent.initRewardedVideo(mActivity, "YOUR_SUPERSONIC_APP_KEY", userId);

            SupersonicConfig supersonicConfig = SupersonicConfig.getConfigObj();
            ConfigValidationResult confSupersonic = supersonicConfig.isConfigValid();

            // The validation result is only logged. Construction goes on whether or not the config
            // is valid.
            if (confSupersonic.isValid()){
                Log.d(mActivity.getPackageName(), "MY LOG - Supersonic : SupersonicConfig is valid");
            }
            else{
                Log.e(mActivity.getPackageName(), "MY LOG - Supersonic : SupersonicConfig is does not valid, code: " + confSupersonic.getSupersonicError().getErrorCode() + ", message error: " + confSupersonic.getSupersonicError().getErrorMessage());
            }

            /************************************************************
             * Interstitial
             ************************************************************/
            // Set interstitial listener
            mMediationAgent.setInterstitialListener(mInterstitialListener);

            // Initialize interstitial ads
            mMediationAgent.initInterstitial(activity, "YOUR_SUPERSONIC_APP_KEY", userId);
        }
        catch(Exception ex){
            Logger.e(ex);
        }
    }


    /**
     * getAdvertisingIdInfo makes a blocking call, so it must not run on the main thread.
     * IOException and services-not-available are logged and leave mAdInfo unchanged, while the
     * declared exceptions pass to the caller.
     */
    void InitializeAdvertisingInfo() throws IllegalStateException, GooglePlayServicesRepairableException {

        try {
            mAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
        }
        catch (IOException e) {
            Log.w(mActivity.getPackageName(), "Supersonic : InitializeAdvertisingInfo() IOException : " + e.getMessage());
            return;
        }
        catch (GooglePlayServicesNotAvailableException e) {
            Log.w(mActivity.getPackageName(), "Supersonic : InitializeAdvertisingInfo() GooglePlayServicesNotAvailableException : " + e.getMessage());
            return;
        }
    }


    String GetUUID()
    {
        // Returns a random 36-character UUID string, used as the persisted user id when none is
        // stored.
        return UUID.randomUUID().toString();
    }

    String GetAdvertisingIDInfo()
    {
        String returnID = "";
        if(mAdInfo != null) {
            returnID = mAdInfo.getId();

        }
        else
            Log.e(mActivity.getPackageName(), "Supersonic : GetAdvertisingIDInfo() - mAdInfo = null");

        return returnID;
    }

    public void onStart()
    {
    }

    public void onResume()
    {
        Logger.e("Supersonic::onResume()");
        try{
            // The null check covers a constructor that failed before the agent was assigned.
            if (mMediationAgent != null){
                mMediationAgent.onResume(mActivity);
            }
        }
        catch(Exception ex){
            Logger.e(ex);
        }
    }

    public void onPause()
    {
        Logger.e("Supersonic::onPause()");
        try{
            if (mMediationAgent != null){
                mMediationAgent.onPause(mActivity);
            }
        }
        catch(Exception ex){
            Logger.e(ex);
        }
    }

    public void onStop()
    {
    }

    public void onDestroy()
    {
    }

    public boolean isAdPlayable()
    {
        boolean returnValue = false;
        try{
            // Both the cached availability flag and the live SDK query must be true. If the
            // callback said available but the SDK now says no, the result is false. An exception,
            // such as a null agent, is logged and also gives false.
            if(mOnVideoAvailability && mMediationAgent.isRewardedVideoAvailable()){
                return true;
            }
            returnValue = false;
        }
        catch(Exception ex){
            Logger.e(ex);
        }
        return returnValue;
    }

    public void playAd()
    {
        try{
            // Native code is told an ad will show before the show request. If showRewardedVideo
            // then throws, native code still got this notice and the exception is only logged.
            VungleSDKwillShowAd();
            mMediationAgent.showRewardedVideo();
        }
        catch(Exception ex){
            Logger.e(ex);
        }
    }

    public native void VungleSDKwillShowAd();
    public native void VungleSDKwillCloseAdWithViewInfo();
    public native void SupersonicVideoWasInterrupted();
    public native void SupersonicOnInterstitialAvailability(boolean value);
    public native void SupersonicInterstitialShowSuccessCallback();
    public native void SupersonicInterstitialClosedCallback();

    public void SupersonicInterstitialShow(){
        try{
            // Interstitial availability reaches native code through onInterstitialAvailability, so
            // the native caller decides when to call this.
            mMediationAgent.showInterstitial();
        }
        catch(Exception ex){
            Logger.e(ex);
        }
    }


    @Override
    public void onRewardedVideoAdClosed() {
        Log.w(mActivity.getPackageName(), "Supersonic - onRewardedVideoAdClosed()");
        // The same native call is also made from onVideoEnd and onRewardedVideoShowFail, so it
        // does not mean only an early close.
        SupersonicVideoWasInterrupted();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.w(mActivity.getPackageName(), "Supersonic - onRewardedVideoAdOpened()");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.w(mActivity.getPackageName(), "Supersonic - onRewardedVideoAdRewarded()");
        // The only callback that reports a granted reward to native code.
        VungleSDKwillCloseAdWithViewInfo();
    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError supersonicError) {
        // Logging is guarded so that a failure while building the message cannot stop the native
        // interruption call below.
        try {
            Log.e(mActivity.getPackageName(), "onRewardedVideoShowFail with: " + supersonicError.getErrorCode() + " " + supersonicError.getErrorMessage());
        }
        catch (Exception ex) {
            Logger.e(ex);
        }
        SupersonicVideoWasInterrupted();
    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError errorInfo)
    {
        // Initialization failure is only logged; native code is not told of it.
        int errorCode = errorInfo.getErrorCode();
        String errorMessage = errorInfo.getErrorMessage();

        Log.e(mActivity.getPackageName(), "Supersonic - onRewardedVideoInitFail() - [code : " + errorCode + "] [errorMessage : " + errorMessage + "]");
    }

    @Override
    public void onRewardedVideoInitSuccess() {
        Log.w(mActivity.getPackageName(), "Supersonic - onRewardedVideoInitSuccess()");
    }

    @Override
    public void onVideoAvailabilityChanged(boolean available)
    {
        String value;

        if (available)
        {
            value = "available";
        }
        else
            value = "not available";

        Log.w(mActivity.getPackageName(), "Supersonic - onVideoAvailabilityChanged() - " + value);

        // Read by isAdPlayable together with the SDK's own availability check.
        mOnVideoAvailability = available;
    }

    @Override
    public void onVideoEnd()
    {
        Log.w(mActivity.getPackageName(), "Supersonic - onVideoEnd()");
        SupersonicVideoWasInterrupted();
    }

    @Override
    public void onVideoStart()
    {
        Log.w(mActivity.getPackageName(), "Supersonic - onVideoStart()");
    }


    /*************************************************************
     * jni bridge
     *************************************************************/
    public native void InitJniBrige();

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it. It forwards availability, show success and close to native code.
     * Init failures, show failures and clicks are only logged.
     */
    InterstitialListener mInterstitialListener = new InterstitialListener() {

        /**
         * Invoked when Interstitial initialization process has finished successfully.
         */
        @Override
        public void onInterstitialInitSuccess() {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialInitSuccess");
        }

        /**
         * Invoked when Interstitial initialization process has failed.
         */
        @Override
        public void onInterstitialInitFail(SupersonicError supersonicError) {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialInitFail : " + supersonicError.toString());
        }

        /**
         * Invoked when Interstitial ad availability changes.
         */
        @Override
        public void onInterstitialAvailability(boolean available) {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialAvailability : " + available);

            SupersonicOnInterstitialAvailability(available);
        }

        /**
         * Invoked when Interstitial Ad is shown.
         */
        @Override
        public void onInterstitialShowSuccess() {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialShowSuccess");

            SupersonicInterstitialShowSuccessCallback();
        }

        /**
         * Invoked when Interstitial Ad failed to show.
         */
        @Override
        public void onInterstitialShowFail(SupersonicError supersonicError) {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialShowFail : " + supersonicError.toString());
        }

        /**
         * Invoked when Interstitial AD is clicked.
         */
        @Override
        public void onInterstitialAdClicked() {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialAdClicked");
        }

        /**
         * Invoked when the user closed the interstitial ad.
         */
        @Override
        public void onInterstitialAdClosed() {
            Log.d(mActivity.getPackageName(), "Supersonic Interstitial - onInterstitialAdClosed");
            SupersonicInterstitialClosedCallback();
        }
    };

}
