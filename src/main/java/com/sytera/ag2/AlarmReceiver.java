package com.sytera.ag2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Our <code>AlarmReceiver</code> class which extends  {@link BroadcastReceiver} and listens for an alarm trigger 
 */
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Any broadcast delivered here posts the free-spin notification; the intent's contents are
	 * ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		pensionTime(context);
	}

	/**
	 * Sends notification to the device
	 * @param context The given context
	 */
	private void pensionTime(Context context) {

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		manager.createNotificationChannel(new NotificationChannel("freespin", "Free spins", NotificationManager.IMPORTANCE_DEFAULT));

		Intent notifyIntent = new Intent(context, AngryGran2AndroidActivity.class);
		// Reuses an existing game activity instead of stacking a new one on top.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent made this
		// way.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new Notification.Builder(context, "freespin").setSmallIcon(R.drawable.icon)
				.setTicker(" FREE SPIN AVAILABLE!").setWhen(System.currentTimeMillis())
				.setContentTitle(" FREE SPIN AVAILABLE!").setContentText(" You have a free spin available, click here to use it")
				.setContentIntent(contentIntent).build();

		// No default sound, vibration or lights.
		notification.defaults = 0;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// With a fixed id, a newer notification replaces the previous one instead of adding
		// another.
		manager.notify(APP_ID, notification);
	}

	public static final int CODE = 192437;

	/**
	 * The XML file state
	 * @see AlarmReceiver
	 */
	private enum XmlState {
		UNKNOWN, PAGECOUNT, ID,TIME, CODE;
	}

	private static final int APP_ID = 0;

	/**
	 * Removes the free-spin notification that pensionTime posted, which always has id APP_ID.
	 */
	public static void cancel(Context context, int id) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(APP_ID);

	}

}
