// Stand-in for the Talmelio SDK, which no registry serves: keeps analytics calls, opens the panel,
// signs a user in there and reports the SDK's events to its listeners.
package com.talmelio.android.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.swrve.sdk.messaging.ISwrveCustomButtonListener;
import com.talmelio.android.internal.user.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalmelioAPI {
	private final List<TalmelioEventListener> mListeners = new ArrayList<TalmelioEventListener>();
	private final List<TalmelioEventBundleListener> mBundleListeners = new ArrayList<TalmelioEventBundleListener>();
	private final Analytics mAnalytics = new Analytics();
	private final Mobile mMobile = new Mobile();
	private final Services mServices = new Services();
	private UserInfo mUser = new UserInfo();

	public void addEventListener(TalmelioEventListener listener) {
		mListeners.add(listener);
	}

	public void addEventBundleListener(TalmelioEventBundleListener listener) {
		mBundleListeners.add(listener);
	}

	void report(String eventName, String jsonData) {
		for (TalmelioEventBundleListener listener : mBundleListeners) {
			listener.onTalmelioEventBundle(eventName, jsonData);
		}
	}

	public Analytics analytics() {
		return mAnalytics;
	}

	public Mobile mobile() {
		return mMobile;
	}

	public Services services() {
		return mServices;
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onLowMemory() {
	}

	public class Analytics {
		/** Each event's name, then its fields merged with the common properties. */
		public final List<Object[]> events = new ArrayList<Object[]>();
		public final List<Map<String, String>> userUpdates = new ArrayList<Map<String, String>>();
		public final List<String> finishedAwards = new ArrayList<String>();
		private CommonPropertiesEvaluator mEvaluator;
		private ISwrveCustomButtonListener mButtonListener;

		public void addEvent(String eventName, Map<String, Object> fields) {
			Map<String, Object> sent = new HashMap<String, Object>(fields);
			if (mEvaluator != null) {
				sent.putAll(mEvaluator.getCommonProperties());
			}
			events.add(new Object[]{eventName, sent});
		}

		public void gameUserUpdate(Map<String, String> fields) {
			userUpdates.add(fields);
		}

		public void finishPromoAward(String itemId) {
			finishedAwards.add(itemId);
		}

		public void setCommonPropertiesEvaluator(CommonPropertiesEvaluator evaluator) {
			mEvaluator = evaluator;
		}

		public void setSwrveCustomButtonListener(ISwrveCustomButtonListener listener) {
			mButtonListener = listener;
		}

		/** The user taps a promo's custom button. */
		public void pressCustomButton(String action) {
			mButtonListener.onAction(action);
		}
	}

	public class Mobile {
		public void openTalmelioWindow(Activity activity) {
			activity.startActivity(new Intent("com.talmelio.android.PANEL"));
		}

		/** The user signs in on the panel; user holds user_id, username and avatar. */
		public void signIn(Bundle user) {
			mUser = new UserInfo(user);
			for (String eventName : new String[]{"KONG_API_EVENT_USER_CHANGED", "KONG_API_EVENT_LOGIN_COMPLETE"}) {
				for (TalmelioEventListener listener : mListeners) {
					listener.onEvent(eventName);
				}
			}
		}
	}

	public class Services {
		public boolean isGuest() {
			return mUser.isGuest();
		}

		public long getUserId() {
			return mUser.getUserId();
		}
	}
}
