/*
 * showVideo takes the zone. Listeners stay registered and are all called, as VideoTest shows with
 * two of them.
 */
package com.sytera.core;

/**
 * Rewarded video adverts. A video watched to its end reaches every listener with its zone id.
 */
public interface VideoAdInterface {

	interface OnVideoComplete {
		void videoWatched(String specialId);
	}

	void showVideo(String placementId);

	void addVideoCompleteListener(OnVideoComplete listener);
}
