/*
 * Shows a full-screen advert; the Android activity only logs the call.
 */
package com.sytera.core;

public interface InterstitialInterface {

	void show();
}
