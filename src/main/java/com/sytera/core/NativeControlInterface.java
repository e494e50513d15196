/*
 * AVGame.resume calls removePreloader to clear the preloader that was shown when the game paused.
 */
package com.sytera.core;

public interface NativeControlInterface {

	void removePreloader();
}
