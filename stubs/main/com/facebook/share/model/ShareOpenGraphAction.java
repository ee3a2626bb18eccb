// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: an Open Graph action and the objects that it names.
package com.facebook.share.model;

import android.os.Bundle;

public class ShareOpenGraphAction {
	public final String actionType;
	public final Bundle objects;

	private ShareOpenGraphAction(String actionType, Bundle objects) {
		this.actionType = actionType;
		this.objects = objects;
	}

	public static class Builder {
		private String mActionType;
		private final Bundle mObjects = new Bundle();

		public Builder setActionType(String actionType) {
			mActionType = actionType;
			return this;
		}

		public Builder putObject(String key, ShareOpenGraphObject object) {
			mObjects.putBundle(key, object.properties);
			return this;
		}

		public ShareOpenGraphAction build() {
			return new ShareOpenGraphAction(mActionType, mObjects);
		}
	}
}
