/*
 * Follows the free-spin reminder from start to finish. setUpUpdates schedules a broadcast for
 * AlarmReceiver, the test delivers that broadcast by hand, and the notification it posts must open
 * the main activity. A cancel call then leaves no notification behind.
 */
package com.sytera.ag2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

public class NotificationTest extends AndroidTest {

	@Test
	public void theFreeSpinNotificationOpensTheGame() {
		activity.setUpUpdates();
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The scheduled alarm's PendingIntent is unwrapped through its shadow to reach the Intent
		// it was built from.
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());

		// Delivered directly with the saved intent instead of waiting for the alarm to fire.
		new AlarmReceiver().onReceive(activity, alarm);
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The expected title includes its leading space.
		assertEquals(" FREE SPIN AVAILABLE!", shadowOf(notification).getContentTitle().toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(AngryGran2AndroidActivity.class.getName(), open.getComponent().getClassName());

		AlarmReceiver.cancel(activity, 0);
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
	}
}
