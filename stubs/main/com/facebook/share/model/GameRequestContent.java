// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: a game request's title, message and recipients.
package com.facebook.share.model;

public class GameRequestContent {
	public final String title;
	public final String message;
	public final String to;

	private GameRequestContent(Builder builder) {
		title = builder.mTitle;
		message = builder.mMessage;
		to = builder.mTo;
	}

	public static class Builder {
		private String mTitle;
		private String mMessage;
		private String mTo;

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public Builder setTo(String to) {
			mTo = to;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
