// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: starts Facebook's share screen for an Open Graph story.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphContent;

public class ShareDialog {
	public static final int REQUEST_CODE = 0xfb03;
	public static final String ACTION_SHARE = "com.facebook.SHARE";

	private final Activity mActivity;

	public ShareDialog(Activity activity) {
		mActivity = activity;
	}

	/** The share screen shows Open Graph stories. */
	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareOpenGraphContent.class;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.register(REQUEST_CODE, callback, new CallbackManager.Success<Sharer.Result>() {
			@Override
			public Sharer.Result read(Intent data) {
				return new Sharer.Result();
			}
		});
	}

	public void show(ShareOpenGraphContent content) {
		mActivity.startActivityForResult(new Intent(ACTION_SHARE).putExtra("action_type", content.action.actionType)
				.putExtra("preview_property", content.previewPropertyName).putExtra("objects", content.action.objects), REQUEST_CODE);
	}
}
