package com.sytera.ads;

import com.sytera.core.AVGame;

/**
 * Stand-in for the maker's dynamic advert library, which loads advert slots from its ad server.
 * There is no ad server here, so no slot is ever loaded.
 */
public class DynamicAdLoader {

	public static void loadAds(AVGame game, String url) {
		System.out.println("DynamicAdLoader: no ad server here, nothing loaded from " + url);
	}

	/**
	 * The loaded slot of this name, or null when none was loaded.
	 */
	public static Slot getSlot(String name) {
		return null;
	}
}
