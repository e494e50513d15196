/*
 * Reports which screen is shown, by name; the Android activity only logs it.
 */
package com.sytera.core;

public interface AnalyticsInterface {

	void sendScreenView(String screenName);
}
