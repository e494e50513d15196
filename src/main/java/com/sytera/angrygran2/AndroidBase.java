/*
 * Declares callbacks to end the game and show or hide a preloader.
 */
package com.sytera.angrygran2;

public interface AndroidBase {
	void endGame();

	void removePreloader();

	void showPreLoader();
}
