// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: an Open Graph object's properties.
package com.facebook.share.model;

import android.os.Bundle;

public class ShareOpenGraphObject {
	public final Bundle properties;

	private ShareOpenGraphObject(Bundle properties) {
		this.properties = properties;
	}

	public static class Builder {
		private final Bundle mProperties = new Bundle();

		public Builder putString(String key, String value) {
			mProperties.putString(key, value);
			return this;
		}

		public ShareOpenGraphObject build() {
			return new ShareOpenGraphObject(mProperties);
		}
	}
}
