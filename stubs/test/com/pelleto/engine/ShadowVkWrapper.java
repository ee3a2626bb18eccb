// Part of the native engine's stand-in: the native methods of VkWrapper.
package com.pelleto.engine;

import com.pelleto.core.VkWrapper.VkWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VkWrapper.class)
public class ShadowVkWrapper {
	@RealObject VkWrapper mReal;

	@Implementation protected void InitJniBrige() { Engine.hold(mReal); }
	@Implementation protected void vkSdkReceivedNewToken(String userId, String token) { Engine.record("vkSdkReceivedNewToken", userId, token); }
	@Implementation protected void vkSdkUserDeniedAccessNative() { Engine.record("vkSdkUserDeniedAccessNative"); }
}
