// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: starts Facebook's game request screen, whose result lists the chosen recipients.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
	public static final int REQUEST_CODE = 0xfb02;
	public static final String ACTION_REQUEST = "com.facebook.GAME_REQUEST";
	public static final String EXTRA_RECIPIENTS = "request_recipients";

	private final Activity mActivity;

	public GameRequestDialog(Activity activity) {
		mActivity = activity;
	}

	/**
	 * The SDK's Result also carries getRequestId; this stub's holds only the recipients.
	 */
	public static class Result {
		private final List<String> mRecipients;

		Result(List<String> recipients) {
			mRecipients = recipients;
		}

		public List<String> getRequestRecipients() {
			return mRecipients;
		}
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		callbackManager.register(REQUEST_CODE, callback, new CallbackManager.Success<Result>() {
			@Override
			public Result read(Intent data) {
				return new Result(data.getStringArrayListExtra(EXTRA_RECIPIENTS));
			}
		});
	}

	public void show(GameRequestContent content) {
		mActivity.startActivityForResult(new Intent(ACTION_REQUEST).putExtra("title", content.title)
				.putExtra("message", content.message).putExtra("to", content.to), REQUEST_CODE);
	}
}
