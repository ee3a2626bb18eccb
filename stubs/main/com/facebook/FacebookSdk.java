// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: sets the SDK up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static Context sContext;

	public static void sdkInitialize(Context context) {
		sContext = context;
	}
}
