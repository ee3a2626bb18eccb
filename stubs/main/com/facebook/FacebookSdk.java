// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: the SDK's set-up, which
// the stand-in does not need.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	public static void sdkInitialize(Context context) {
	}
}
