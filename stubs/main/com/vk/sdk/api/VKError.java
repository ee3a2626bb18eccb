// Stand-in for the VK SDK, a sign-in service that is not rebuilt here: why a login failed.
package com.vk.sdk.api;

public class VKError {
	public static final int VK_CANCELED = -102;
	public static final int VK_API_ERROR = -101;

	public final int errorCode;

	public VKError(int errorCode) {
		this.errorCode = errorCode;
	}
}
