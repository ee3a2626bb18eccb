/*
 * Tests LocalNotificationsManager against Robolectric's alarm and notification shadows.
 * scheduled() turns each pending alarm into a request code and whole days ahead, and fireTheAlarm
 * fires one alarm and reads what gets shown. The tests cover the alarms each type schedules, the
 * pool of merge codes, the shown notification with its counter, and unscheduling.
 */
package com.pelleto.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.pelleto.core.LocalNotificationsManager.LocalNotificationsManager;
import com.pelleto.core.LocalNotificationsManager.NotificationReceiver;
import com.pelleto.engine.Engine;
import com.talmelio.mobile.fly.google.Flight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {
	/**
	 * Milliseconds in one day.
	 */
	static final long DAY = 86400000L;

	Application app = RuntimeEnvironment.getApplication();
	LocalNotificationsManager manager;
	ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
	NotificationManager notifications = app.getSystemService(NotificationManager.class);

	@Before
	public void start() {
		Start.flight();
		manager = Engine.part(LocalNotificationsManager.class);
	}

	/** Request code to days ahead, rounded, of each scheduled alarm. */
	List<long[]> scheduled() {
		List<long[]> result = new ArrayList<long[]>();
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			// Days ahead are measured against Robolectric's clock and rounded, so an alarm 60
			// seconds ahead counts as 0 days.
			long ahead = alarm.getTriggerAtMs() - ShadowSystem.currentTimeMillis();
			result.add(new long[]{shadowOf(alarm.operation).getRequestCode(), Math.round(ahead / (double) DAY)});
		}
		// Sorting by request code gives the list a fixed order to compare against.
		result.sort((a, b) -> Long.compare(a[0], b[0]));
		return result;
	}

	/** AlarmManager fires the first scheduled alarm; returns the notification then shown. */
	Notification fireTheAlarm() {
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
		// Idling the main looper runs the receiver that the fired alarm broadcasts to. Reading id
		// 0 works because a later notification replaces the earlier one, and only one is ever
		// shown.
		ShadowLooper.idleMainLooper();
		return shadowOf(notifications).getNotification(0);
	}

	@Test
	public void eachTypeSchedulesItsAlarms() {
		// Arguments are message, seconds and type.
		manager.LocalNotificationSchedule("fuel", 60, 1);
		manager.LocalNotificationSchedule("series", 0, 2);
		manager.LocalNotificationSchedule("week", 7 * 86400, 3);
		manager.LocalNotificationSchedule("merge", 60, 4);
		manager.LocalNotificationSchedule("merge", 60, 4);
		manager.LocalNotificationSchedule("unknown", 60, 5);

		List<long[]> alarms = scheduled();
		// The trace gives 8 alarms. Type 1 gives code 1 at 0 days. Type 2 gives codes 2 to 5 at 1,
		// 3, 5 and 15 days, even with 0 seconds. Type 3 gives code 6 at 7 days. Each type 4 call
		// gives one alarm, and type 5 gives none.
		assertEquals(8, alarms.size());
		long[][] typed = {{1, 0}, {2, 1}, {3, 3}, {4, 5}, {5, 15}, {6, 7}};
		for (int i = 0; i < typed.length; i++) {
			assertEquals(typed[i][0], alarms.get(i)[0]);
			assertEquals(typed[i][1], alarms.get(i)[1]);
		}
		long merge1 = alarms.get(6)[0], merge2 = alarms.get(7)[0];
		// Merge codes fall between 10 and 30, and a second merge call takes a different code.
		assertTrue(merge1 >= 10 && merge2 <= 30);
		assertNotEquals(merge1, merge2);
	}

	@Test
	public void aMergeNotificationAfterEveryMergeCodeIsTakenReplacesOne() throws InterruptedException {
		// The merge codes 10 to 30 are 21 codes, so 21 calls take them all.
		for (int i = 0; i < 21; i++) {
			manager.LocalNotificationSchedule("merge", 60, 4);
		}
		// The 22nd call runs on a daemon thread with a 10-second join, so a search for a free code
		// that never ends fails the test instead of hanging it.
		Thread last = new Thread(() -> manager.LocalNotificationSchedule("merge", 60, 4));
		last.setDaemon(true);
		last.start();
		last.join(10000);
		assertFalse(last.isAlive());
		// The alarm count stays at 21, so the 22nd call reused a code already taken.
		assertEquals(21, scheduled().size());
	}

	@Test
	public void thirtyDayTimesliceLandsThirtyDaysAhead() {
		// 30 days is 2,592,000,000 ms, which is more than the int maximum of 2,147,483,647.
		// Landing 30 days ahead shows the time is worked out without int overflow.
		manager.LocalNotificationSchedule("fuel", 30 * 86400, 1);
		assertEquals(30, scheduled().get(0)[1]);
	}

	@Test
	public void firedAlarmsShowOneNotificationCountingTheMoreAndNoneWithoutAMessage() {
		manager.LocalNotificationSchedule("Your fuel is full", 60, 1);
		Notification first = fireTheAlarm();
		assertEquals("Flight", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your fuel is full", first.extras.getString(Notification.EXTRA_TEXT));
		assertNull(first.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
		Intent tap = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(Flight.class.getName(), tap.getComponent().getClassName());

		manager.LocalNotificationSchedule("Come back", 60, 4);
		Notification second = fireTheAlarm();
		assertEquals("Come back", second.extras.getString(Notification.EXTRA_TEXT));
		// The second firing replaces the first notification and shows the count as summary text.
		assertEquals("+ 2 more", second.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
		assertEquals(1, shadowOf(notifications).size());

		// A broadcast with no message shows nothing, so the same notification object stays.
		app.sendBroadcast(new Intent(app, NotificationReceiver.class));
		ShadowLooper.idleMainLooper();
		assertSame(second, shadowOf(notifications).getNotification(0));
	}

	@Test
	public void unscheduleAllCancelsTheAlarmsClearsTheNotificationsAndTheCounter() {
		manager.LocalNotificationSchedule("fuel", 60, 1);
		manager.LocalNotificationSchedule("merge", 60, 4);
		fireTheAlarm();

		manager.LocalNotificationsUnscheduleAll();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, shadowOf(notifications).size());
		// Unscheduling also resets the stored counter to 0.
		assertEquals(0, LocalNotificationsManager.GetNotificationCounter(app));
	}
}
