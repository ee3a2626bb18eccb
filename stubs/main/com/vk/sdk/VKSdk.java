// Stand-in for the VK SDK, a sign-in service that is not rebuilt here: starts VK's login screen
// and turns its result into the current token or an error.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public class VKSdk {
	public static final int LOGIN_REQUEST_CODE = 0x7b01;
	public static final String ACTION_LOGIN = "com.vk.sdk.LOGIN";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_SCOPE = "scope";
	public static final String EXTRA_ERROR = "error";

	private static VKAccessToken sToken;

	/** Nothing to set up: the stand-in needs no app id. */
	public static void initialize(Context context) {
	}

	public static void login(Activity activity, String... scope) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra(EXTRA_SCOPE, scope), LOGIN_REQUEST_CODE);
	}

	public static void logout() {
		sToken = null;
	}

	/** False, calling nothing, for a result that is not the login's. */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
		if (requestCode != LOGIN_REQUEST_CODE) {
			return false;
		}
		if (data != null && data.hasExtra(EXTRA_ERROR)) {
			callback.onError(new VKError(VKError.VK_API_ERROR));
		} else if (resultCode == Activity.RESULT_OK && data != null) {
			sToken = new VKAccessToken(data.getStringExtra(EXTRA_USER_ID), data.getStringExtra(EXTRA_ACCESS_TOKEN));
			callback.onResult(sToken);
		} else {
			callback.onError(new VKError(VKError.VK_CANCELED));
		}
		return true;
	}
}
