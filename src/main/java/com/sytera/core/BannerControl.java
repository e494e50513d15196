/*
 * The gravity values choose the banner's edge: LEFT or CENTER across, TOP or BASE down.
 * getAdvertWidth reports the banner's width, which is zero on the Android activity.
 */
package com.sytera.core;

/**
 * Banner advert placement, as the screens drive it.
 */
public interface BannerControl {

	enum Gravity_Horizontal {
		LEFT, CENTER
	}

	enum Gravity_Vertical {
		TOP, BASE
	}

	void showAdvert();

	void hideAdvert();

	void moveAdvertHorizontally(Gravity_Horizontal gravity);

	void moveAdvertVertically(Gravity_Vertical gravity);

	int getAdvertWidth();
}
