/*
 * Schedules local notifications as wake-up alarms and shows them when they fire.
 * LocalNotificationSchedule picks a request code for each notification type, and CreateAlarm
 * registers a broadcast to NotificationReceiver that carries the message and records the code in
 * m_listRequestCodes. A later alarm with the same code replaces the earlier one. When an alarm
 * fires, CreateAndShowNotification bumps a counter kept in default shared preferences and posts
 * the message under notification id 0, so each new one replaces the last and reports the count.
 * LocalNotificationsUnscheduleAll resets that counter, clears posted notifications and cancels
 * request codes 1 to 30.
 */
package com.pelleto.core.LocalNotificationsManager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.talmelio.mobile.fly.google.Flight;
import com.talmelio.mobile.fly.google.R;
import com.pelleto.core.Common.Logger;

import java.util.ArrayList;
import java.util.Random;

public class LocalNotificationsManager
{
	/**
	 * Preference key for the number of notifications shown since the last unschedule-all; it is
	 * static but not final.
	 */
	public static String NOTIFICATION_CONFIG_COUNTER = "NOTIFICATION_APP_COUNTER_KEY";
	public static final String MESSAGE_EXTRA = "message";

	/**
	 * Stays null if the constructor's lookup throws, and CreateAlarm's calls then throw and are
	 * only logged.
	 */
	AlarmManager m_alarmManager = null;
	Activity mActivity = null;
	/**
	 * Codes scheduled by this instance since the last unschedule-all, in memory only, so a new
	 * instance starts empty; a code scheduled twice appears twice.
	 */
	ArrayList<Integer> m_listRequestCodes = new ArrayList<Integer>();
	
	public LocalNotificationsManager(Activity activity)
	{
		InitJniBrige();
		try
		{
			mActivity = activity;
			m_alarmManager = (AlarmManager)mActivity.getSystemService(Context.ALARM_SERVICE);
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public native void InitJniBrige();
	
	/**
	 * Draws codes in 10..30 until one is not in m_listRequestCodes. That range stays above the
	 * enum ordinals 1..6, so a merge alarm never replaces a typed one, and it stays inside the
	 * 1..30 range that unschedule-all cancels. Once every code is in the list, the first draw is
	 * kept and replaces that earlier merge alarm.
	 */
	public int GetRandomIdForMergeNotification()
	{
		int min = 10;
		int max = 30;
		int returnValue = min;
		try
		{
			Random rand = new Random();
			// Checked once before drawing, so the loop below stops after one draw when all 21
			// codes are taken instead of spinning forever.
			boolean allTaken = true;
			for (int code = min; code <= max; code++)
			{
				allTaken = allTaken && m_listRequestCodes.contains(code);
			}
			// nextInt(21) yields 0..20, and adding 10 gives 10..30; if anything throws, the method
			// returns 10.
			do{returnValue = rand.nextInt((max - min) + 1) + min;
			} while(!allTaken && m_listRequestCodes.contains(returnValue));
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}

		return  returnValue;
	}

	private void CreateAlarm(String message, long delay, int numberNotification)
	{
		try
		{
			Intent intent = new Intent(mActivity, NotificationReceiver.class);
			intent.putExtra(MESSAGE_EXTRA, message);
			// The request code tells the PendingIntents apart, since extras do not;
			// FLAG_UPDATE_CURRENT puts the new message into an existing intent with that code.
			PendingIntent notificationIntent = PendingIntent.getBroadcast(mActivity, numberNotification, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			m_alarmManager.cancel(notificationIntent);

			// delay is an absolute wall-clock time for RTC_WAKEUP; from API 23,
			// setAndAllowWhileIdle lets the alarm fire while the device is idle.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				m_alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, delay, notificationIntent);
			}
			else {
				m_alarmManager.set(AlarmManager.RTC_WAKEUP, delay, notificationIntent);
			}

			// The code is recorded only after the alarm was set without an exception; a
			// SecurityException is logged at debug level only.
			m_listRequestCodes.add(numberNotification);
		}
		catch(SecurityException e)
		{
			Logger.d(e.getMessage());
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public void LocalNotificationSchedule(String message, int timeslice, int notificationType)
	{
		try
		{
			Logger.d("LocalNotificationSchedule - text : " + message);

			// The 1000L keeps the product in long, because an int would overflow past 2147483
			// seconds; for example, timeslice 3600 yields now plus one hour.
			long delay = System.currentTimeMillis() + timeslice * 1000L;

			// Types 1, 3 and 4 use delay. Type 2 ignores timeslice and sets four alarms at 1, 3, 5
			// and 15 days with codes 2 to 5. Any other type schedules nothing.
			switch (notificationType) {
				case 1: //Fuel
					CreateAlarm(message, delay, LocalNotificationEnum.Fuel.ordinal());
					break;
				case 2: //1-3-5-15 daily
				{
					long current = System.currentTimeMillis();
					long dayMillisecond = AlarmManager.INTERVAL_DAY;

					long threeDay = AlarmManager.INTERVAL_DAY * 3;
					long fiveDay = AlarmManager.INTERVAL_DAY * 5;
					long fifteenDay = AlarmManager.INTERVAL_DAY * 15;

					CreateAlarm(message, current + dayMillisecond, LocalNotificationEnum.OneDaily.ordinal());
					CreateAlarm(message, current + threeDay, LocalNotificationEnum.ThreeDaily.ordinal());
					CreateAlarm(message, current + fiveDay, LocalNotificationEnum.FiveDaily.ordinal());
					CreateAlarm(message, current + fifteenDay, LocalNotificationEnum.FifteenDaily.ordinal());
				}
				break;
				case 3: //Weekly Date
					CreateAlarm(message, delay, LocalNotificationEnum.WeekDate.ordinal());
					break;
				case 4:
				{
					CreateAlarm(message, delay, GetRandomIdForMergeNotification());
					break;
				}
			}
		}
		catch (Exception e)
		{
			Logger.e(e.getMessage());
		}
	}

	public static void UpdateNotificationCounter(Context context, int newValue)
	{
		try
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(NOTIFICATION_CONFIG_COUNTER, newValue);
			editor.apply();
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public static int GetNotificationCounter(Context context)
	{
		int returnValue = 0;

		try
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			// Returns 0 when the key is absent or the read fails.
			returnValue = settings.getInt(NOTIFICATION_CONFIG_COUNTER, 0);
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}

		return  returnValue;
	}

	public void LocalNotificationsUnscheduleAll()
	{
		try
		{
			Logger.d("LocalNotificationsUnscheduleAll");
			// Resetting to 0 makes the next shown notification count as the first.
			UpdateNotificationCounter(mActivity, 0);
			NotificationManager notificationManager = (NotificationManager)mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			AlarmManager am = (AlarmManager)(mActivity.getSystemService(Context.ALARM_SERVICE));
			// This Intent matches the one CreateAlarm builds apart from extras, which matching
			// ignores, so it finds the same PendingIntents.
			Intent intent = new Intent(mActivity, NotificationReceiver.class);
			// Codes 1..30 cover the enum ordinals 1..6 and the merge codes 10..30. Each code is
			// fetched with flag 0 and then with FLAG_CANCEL_CURRENT, and each result is cancelled
			// both in AlarmManager and as a PendingIntent. The inner try lets the loop go on after
			// a failure.
			for (int i = 1; i <= 30; i++)
			{
				try
				{
					PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, i, intent, 0);
					am.cancel(pendingIntent);
					pendingIntent.cancel();
					pendingIntent = PendingIntent.getBroadcast(mActivity, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					am.cancel(pendingIntent);
					pendingIntent.cancel();
				}
				catch(SecurityException e)
				{
					Logger.e(e.getMessage());
				}
				catch (Exception e) {
					Logger.e(e.getMessage());
				}
			}

			m_listRequestCodes.clear();
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	public static void CreateAndShowNotification(Context context, Intent intent)
	{
		try
		{
			String contentTitle = context.getString(R.string.app_name);
			// If the intent has no extras, this throws, the exception is logged and nothing is
			// shown.
			String contentText = intent.getExtras().getString(MESSAGE_EXTRA);
			// apply() updates the in-memory preferences at once, so the read returns the new
			// value; for example, a counter at 2 becomes 3 and shows "+ 3 more".
			UpdateNotificationCounter(context, GetNotificationCounter(context) + 1);
			int numberNotification = GetNotificationCounter(context);

			Intent notificationIntent = new Intent(context, Flight.class);
			// Tapping the notification opens the Flight activity.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			{
				Notification.Builder builder = new Notification.Builder(context)
						.setContentIntent(contentIntent)
						.setSmallIcon(R.drawable.icon_notification)
						.setTicker(contentTitle)
						.setAutoCancel(true)
						.setContentTitle(contentTitle)
						.setDefaults(20)
						.setContentText(contentText);

				Notification notification = null;
				// Only a count above 1 adds the summary text; the first notification shows the
				// message alone.
				if(numberNotification > 1) // merge notification
				{
					notification = new Notification.BigTextStyle(builder)
							.bigText(contentText)
							.setSummaryText("+ "+ numberNotification +" more")
							.build();
				}
				else
				{
					notification = new Notification.BigTextStyle(builder)
							.bigText(contentText)
							.build();
				}

				// Set after build, this overrides the defaults given to the builder.
				notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;

				NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				// The fixed id 0 makes each notification replace the one posted before it.
				nm.notify(0, notification);
			}
			else
			{
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				Notification notification = builder
						.setContentIntent(contentIntent).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
						.setSmallIcon(R.drawable.icon_notification)
						.setTicker(contentTitle)
						.setAutoCancel(true)
						.setContentTitle(contentTitle)
						.setDefaults(20)
						.setContentText(contentText)
						.build();


				if(numberNotification > 1)
				{
					// On this older path the count is shown as the notification number instead of
					// summary text.
					notification.number = numberNotification;
				}

				notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
				NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.notify(0, notification);
			}
		}
		catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}
}
