/*
 * Receives the broadcasts that the scheduled alarms fire and hands each intent, with its message
 * extra, to CreateAndShowNotification.
 */
package com.pelleto.core.LocalNotificationsManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		LocalNotificationsManager.CreateAndShowNotification(context, intent);
	}
}
