// Part of the native engine's stand-in: the native methods of FbWrapper.
package com.pelleto.engine;

import com.pelleto.core.FbWrapper.FbWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(FbWrapper.class)
public class ShadowFbWrapper {
	@RealObject FbWrapper mReal;

	@Implementation protected void InitJniBridge() { Engine.hold(mReal); }
	@Implementation protected void fbSdkReceivedNewToken(String userId, String token) {
		Engine.sFbUserId = userId;
		Engine.sFbToken = token;
		Engine.record("fbSdkReceivedNewToken", userId, token);
	}
	@Implementation protected void fbSdkFriendsSelected(boolean success, String ids) { Engine.record("fbSdkFriendsSelected", success, ids); }
	@Implementation protected void fbSdkAuthFailed() { Engine.record("fbSdkAuthFailed"); }
	@Implementation protected void fbSdkLoginCancelled() { Engine.record("fbSdkLoginCancelled"); }
	@Implementation protected void fbSdkPublishPermissionsGranted() { Engine.record("fbSdkPublishPermissionsGranted"); }
	@Implementation protected void fbSdkPublishPermissionsDeclined() { Engine.record("fbSdkPublishPermissionsDeclined"); }
	@Implementation protected void OnStoryPost(String object, String action, boolean success) { Engine.record("OnStoryPost", object, action, success); }
	@Implementation protected String getUserId() {
		Engine.record("getUserId");
		return Engine.sFbUserId;
	}
	@Implementation protected void vkSdkRenewedTokenNative(String token, String userId) { Engine.record("vkSdkRenewedTokenNative", token, userId); }
	@Implementation protected void vkSdkUserDeniedAccessNative() { Engine.record("vkSdkUserDeniedAccessNative"); }
}
