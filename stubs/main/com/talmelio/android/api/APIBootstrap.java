// Stand-in for the Talmelio SDK, which no registry serves: creates the one TalmelioAPI and
// reports it ready later on the main looper, as the SDK does once it is up.
package com.talmelio.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class APIBootstrap {
	private static TalmelioAPI sInstance;

	public static void initializeNativeAPI(Context context, long userId, String apiKey, Map<String, Object> settings) {
		final TalmelioAPI api = new TalmelioAPI();
		sInstance = api;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				api.report("KONG_API_EVENT_READY", "{}");
			}
		});
	}

	public static TalmelioAPI getInstance() {
		return sInstance;
	}
}
