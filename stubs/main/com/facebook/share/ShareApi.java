// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: shares without a screen for a loaded profile, which this stand-in's login never loads.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareOpenGraphContent;

public class ShareApi {
	public static void share(ShareOpenGraphContent content, FacebookCallback<Sharer.Result> callback) {
		callback.onError(new FacebookException("No profile is loaded"));
	}
}
