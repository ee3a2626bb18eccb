/*
 * Starts the Talmelio SDK at construction with a fixed settings map, then forwards analytics,
 * promo, account and lifecycle calls to it. Three SDK callbacks are acted on: login completion and
 * custom button actions go to native methods, and the ready event triggers a user update marking
 * supported awards. The constructor must finish before other calls, because several methods
 * dereference mApi with no null check; only the four lifecycle forwarders guard it. Most analytics
 * calls catch and log their exceptions instead of passing them on.
 */
package com.pelleto.core.TalmelioWrapper;

import android.app.Activity;
import android.util.Log;

import com.talmelio.android.api.APIBootstrap;
import com.talmelio.android.api.CommonPropertiesEvaluator;
import com.talmelio.android.api.TalmelioAPI;
import com.talmelio.android.api.TalmelioEventBundleListener;
import com.talmelio.android.api.TalmelioEventListener;
import com.pelleto.core.Common.Logger;
import com.swrve.sdk.messaging.ISwrveCustomButtonListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Bridges the Talmelio SDK and native code: the native methods are implemented on the JNI side,
 * and SDK callbacks are forwarded to them.
 */
public class TalmelioWrapper {
	
	private TalmelioAPI mApi;
	private Activity mActivity;
	
	public native void InitJniBridge();
	
	public native void OnTalmelioPanelLoginCompleted();
	
	public native boolean GetIsUserLoggedIn();
	
	public native void PromoCustomButtonAction(String params);
	
	public TalmelioWrapper(final Activity activity) throws JSONException {
		mActivity = activity;
		
		// The native bridge is initialized before the SDK starts and before any listener that
		// calls native methods is registered.
		InitJniBridge();
			
		final Map<String, Object> gameSettings = new HashMap<String, Object>();
		gameSettings.put("swrve_app_id", 0);
		gameSettings.put("swrve_api_key", "YOUR_SWRVE_API_KEY");
		gameSettings.put("adjust.app_token", "YOUR_ADJUST_APP_TOKEN");
		gameSettings.put("adjust.environment", "production");
		gameSettings.put("adjust.sale", "YOUR_ADJUST_SALE_TOKEN");
		gameSettings.put("adjust.install", "YOUR_ADJUST_INSTALL_TOKEN");
		gameSettings.put("adjust.session", "YOUR_ADJUST_SESSION_TOKEN");
		gameSettings.put("auto_analytics_mode", "ENABLE_ALL");
		gameSettings.put("swrve.senderId", "YOUR_SENDER_ID");
		APIBootstrap.initializeNativeAPI(mActivity, 0L, "YOUR_TALMELIO_API_KEY", gameSettings);
		
		// Stored only after initializeNativeAPI returns; if that throws, the constructor fails and
		// no listeners are registered.
		mApi = APIBootstrap.getInstance();
		
		RegisterListeners();
	}
	
	private void RegisterListeners() 
	{
		TalmelioAPI api = APIBootstrap.getInstance();
		api.addEventListener(new TalmelioEventListener() {
			 @Override
			 public void onEvent(String eventName) {
			     // Only the login-complete event reaches native code; the other two names are
			     // matched but do nothing. Calling equals on the constant keeps a null event name
			     // harmless.
			     if ("KONG_API_EVENT_USER_CHANGED".equals(eventName)) {

			     }
			     else if ("KONG_API_EVENT_OPENING_TALMELIO".equals(eventName)) {
			 
			     }
			     else if ("KONG_API_EVENT_LOGIN_COMPLETE".equals(eventName)) {
			         OnTalmelioPanelLoginCompleted();
			     }
			 }
			});
		
		api.analytics().setSwrveCustomButtonListener(new ISwrveCustomButtonListener() {
		    @Override
		    public void onAction(String eventName) {
		    	// Every action string is passed unchanged to the native side.
		    	PromoCustomButtonAction(eventName);
		    }
		});
		
		api.addEventBundleListener(new TalmelioEventBundleListener() {
			@Override
			public void onTalmelioEventBundle(String eventName, String jsonData) {
				if("KONG_API_EVENT_READY".equals(eventName))
				{
					// On the ready event, the user field supported_awards is set to elf through
					// PromoUserUpdate.
					PromoUserUpdate("supported_awards", "elf");
				}
				if("KONG_API_EVENT_PROMO_AWARD".equals(eventName))
				{
				}
			}
		});
	}
	
	public void FinishPromoAward(String itemId)
	{
		// Logged at warn level with the package name as tag; a failure in the SDK call is logged
		// the same way and not rethrown.
		Log.w(mActivity.getPackageName(), "TalmelioWrapper::FinishPromoAward() :" + itemId);
		try
		{
			mApi.analytics().finishPromoAward(itemId);
		}
		catch(Exception ex)
		{
			Log.w(mActivity.getPackageName(), "TalmelioWrapper::FinishPromoAward()" + ex.getMessage());
		}
	}
	
	public void PromoUserUpdate (String key, String value)
	{
		Log.w(mActivity.getPackageName(), "TalmelioWrapper::PromoUserUpdate() - " + key
																+ ", " + value);
		try
		{
			Map<String, String> fields = new HashMap<String, String>();
			fields.put(key, value);
			mApi.analytics().gameUserUpdate(fields);
		}
		catch(Exception ex)
		{
			Log.w(mActivity.getPackageName(), "TalmelioWrapper::PromoUserUpdate()" + ex.getMessage());
		}
	}
		
	public void SendEventPromo(String eventName)
	{
		Log.w(mActivity.getPackageName(), "TalmelioWrapper::SendEventPromo() :" + eventName);
		try
		{
			// The event is sent with an empty field map.
			mApi.analytics().addEvent(eventName, new HashMap<String, Object>());
		}
		catch(Exception ex)
		{
			Log.w(mActivity.getPackageName(), "TalmelioWrapper::SendEventPromo()" + ex.getMessage());
		}
	}
	
	public void onPause()
	{
		// These lifecycle forwarders do nothing while mApi is null.
		if(mApi != null) mApi.onPause(mActivity);
	}
	
	public void onResume()
	{
		if(mApi != null) mApi.onResume(mActivity);
	}
	
	public void onDestroy()
	{
		if(mApi != null) mApi.onDestroy(mActivity);
	}
	
	public void onLowMemory()
	{
		if(mApi != null) mApi.onLowMemory();
	}

	public void OpenTalmelioWindow()
	{
		mApi.mobile().openTalmelioWindow(mActivity);
	}
	
	public boolean IsGuestInTalmelio()
	{
		return mApi.services().isGuest();
	}
	
	public long getTalmelioUserId()
	{
		return mApi.services().getUserId();
	}
	
	/**
	 * params must be a HashMap with string values. "null" becomes null, "true" and "false" become
	 * Booleans, and other text stays a string; for example, {a:"true", b:"7"} sends a=true and
	 * b="7". A null value or a non-string value throws, is logged, and no event is sent; a
	 * non-HashMap params is logged and dropped.
	 */
	public void AnalyticsEventSendWithFields(String name, Object params) {
		try {
			if (params instanceof HashMap) {
				Map<String, Object> parametersMap = new HashMap<String, Object>();
				Set<String> keys = ((HashMap<String, String>) params).keySet();
				for(String key: keys) {
					
					String value = ((HashMap<String, String>) params).get(key);
					Logger.d("AnalyticsEventSendWithParams: key: "+key + " value: "+value);
					Object outValue = null;

					if (value.equals("null"))
					{
						outValue = null;
					}
					else if (value.equals("true") || value.equals("false")) {
						outValue = value.equals("true");
					} else {
						outValue = value;
					}
					parametersMap.put(key, outValue);
				}

				// Uses the SDK singleton rather than mApi.
				APIBootstrap.getInstance().analytics().addEvent(name, parametersMap);
			} else {
				Logger.e("AnalyticsEventSendWithParams: params is NOT instanceof HashMap!");
			}
		} catch (Exception e) {
			Logger.e(e);
		}
	}
	
	public void AnalyticsInit()
	{			
		// The login state is read once, and the evaluator keeps returning that captured value; it
		// changes only when AnalyticsInit is called again.
		final boolean isRegistered = GetIsUserLoggedIn();
		mApi.analytics().setCommonPropertiesEvaluator(new CommonPropertiesEvaluator() {
			@Override
			public Map<String, Object> getCommonProperties() {
				HashMap<String, Object> commonProperties = new HashMap<String, Object>();
				commonProperties.put("facebook_login", isRegistered);
				return commonProperties;
			}
		});
	}
}
