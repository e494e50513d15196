/*
 * The first update replaces this screen with a new title screen, so it never draws anything, and
 * the back key does the same.
 */
package com.sytera.angrygran2.screen;

import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;

/**
 * Where the camera sends the game once a head photo is saved away from the shop. Sharing the photo
 * belongs to Facebook, which isn't here, so the screen goes on to the title screen.
 */
public class FacebookScreen extends AVScreen {

	public FacebookScreen(AVGame game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		// setScreen pauses and disposes this screen before the title screen takes over, so nothing
		// may use this screen after this line.
		game.setScreen(new TitleScreen(game));
	}

	@Override
	public void present(float deltaTime) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backPressed() {
		game.setScreen(new TitleScreen(game));
	}
}
