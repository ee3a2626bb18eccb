// Part of the native engine's stand-in: the native method of LocalNotificationsManager.
package com.pelleto.engine;

import com.pelleto.core.LocalNotificationsManager.LocalNotificationsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(LocalNotificationsManager.class)
public class ShadowLocalNotificationsManager {
	@RealObject LocalNotificationsManager mReal;

	@Implementation protected void InitJniBrige() { Engine.hold(mReal); }
}
