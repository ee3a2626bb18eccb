// Stand-in for the Supersonic ad SDK, which no registry serves: an error with a code and a message.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
	private final int mErrorCode;
	private final String mErrorMessage;

	public SupersonicError(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	@Override
	public String toString() {
		return "errorCode:" + mErrorCode + ", errorMessage:" + mErrorMessage;
	}
}
