// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: an Open Graph story: its action and the property that the preview shows.
package com.facebook.share.model;

public class ShareOpenGraphContent {
	public final String previewPropertyName;
	public final ShareOpenGraphAction action;

	private ShareOpenGraphContent(String previewPropertyName, ShareOpenGraphAction action) {
		this.previewPropertyName = previewPropertyName;
		this.action = action;
	}

	public static class Builder {
		private String mPreviewPropertyName;
		private ShareOpenGraphAction mAction;

		public Builder setPreviewPropertyName(String previewPropertyName) {
			mPreviewPropertyName = previewPropertyName;
			return this;
		}

		public Builder setAction(ShareOpenGraphAction action) {
			mAction = action;
			return this;
		}

		public ShareOpenGraphContent build() {
			return new ShareOpenGraphContent(mPreviewPropertyName, mAction);
		}
	}
}
