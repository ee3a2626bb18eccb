// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: hands each Facebook screen's result to the callback registered for its request code. A result
// that carries an error message is an error, one with RESULT_OK a success, any other a cancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
	public static final String EXTRA_ERROR = "error";

	public interface Success<RESULT> {
		RESULT read(Intent data);
	}

	private final Map<Integer, Object[]> mCallbacks = new HashMap<Integer, Object[]>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, Success<RESULT> success) {
		mCallbacks.put(requestCode, new Object[]{callback, success});
	}

	/** False for a request code that no callback is registered for. */
	@SuppressWarnings("unchecked")
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Object[] registered = mCallbacks.get(requestCode);
		if (registered == null) {
			return false;
		}
		FacebookCallback<Object> callback = (FacebookCallback<Object>) registered[0];
		if (data != null && data.hasExtra(EXTRA_ERROR)) {
			callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
		} else if (resultCode == Activity.RESULT_OK) {
			callback.onSuccess(((Success<Object>) registered[1]).read(data));
		} else {
			callback.onCancel();
		}
		return true;
	}
}
