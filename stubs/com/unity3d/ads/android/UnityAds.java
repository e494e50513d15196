/*
 * canShow and show always give false here, unlike Unity Ads once a video is ready.
 */
package com.unity3d.ads.android;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads video SDK, which can't be had here. It keeps the zone that was set;
 * with no ad network behind it, it never has a video to show.
 */
public class UnityAds {

	private static String zone;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean setZone(String zoneId) {
		zone = zoneId;
		return true;
	}

	public static String getZone() {
		return zone;
	}

	public static boolean canShow() {
		return false;
	}

	public static boolean show() {
		return false;
	}
}
