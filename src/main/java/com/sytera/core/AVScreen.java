/*
 * The game field is fixed by the constructor. Because setScreen pauses a screen and then disposes
 * it when replacing it, dispose always follows pause, and resume is never called on a newly set
 * screen.
 */
package com.sytera.core;

/**
 * A screen of the game. AVGame calls update and present on the current one every frame and hands
 * it the lifecycle calls; the back key reaches backPressed.
 */
public abstract class AVScreen {

	protected AVGame game;

	public AVScreen(AVGame game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void backPressed();
}
