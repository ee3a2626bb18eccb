// Stand-in for the VK SDK, a sign-in service that is not rebuilt here: a signed-in user's token.
package com.vk.sdk;

public class VKAccessToken {
	public final String userId;
	public final String accessToken;

	VKAccessToken(String userId, String accessToken) {
		this.userId = userId;
		this.accessToken = accessToken;
	}
}
