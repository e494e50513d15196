/*
 * Ties libGDX's application lifecycle and input to the game's screens. create registers this
 * object for input, catches the back key and takes the start screen. After that, render runs
 * update and then present on the current screen with the frame's delta time. pause and resume also
 * drive the base's preloader, and m_Screen is the one piece of state that every call passes
 * through.
 */
package com.sytera.core;

import com.sytera.sound.SoundPlayerInterface;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

/**
 * Hands each lifecycle and render call to the current screen, which must be set by create before
 * render.
 */
public abstract class AVGame implements ApplicationListener, InputProcessor {

	protected SoundPlayerInterface m_SoundPlayer;
	protected AVScreen m_Screen;

	protected AndroidActivityBase m_Base;
	/**
	 * True by default. Setting it false skips the preloader for the next pause only.
	 */
	private boolean canShowPreLoader = true;

	public AVGame(AndroidActivityBase base, SoundPlayerInterface soundPlayer) {
		m_SoundPlayer = soundPlayer;
		m_Base = base;
	}

	/** Sets the current active screen, disposing the existing one */
	public void setScreen(AVScreen screen) {

		if (m_Screen != null) {
			// The old screen is paused before it is disposed. The new screen gets no resume call
			// here.
			m_Screen.pause();
			m_Screen.dispose();
		}

		// The new screen becomes current from the next render. It gets no resume call, only update
		// and present.
		m_Screen = screen;

	}

	public void setCanShowPreLoader(boolean b) {
		canShowPreLoader = b;
	}
	
	public AndroidActivityBase getBase(){
		return m_Base;
	}

	public void setSoundPlayer(SoundPlayerInterface s) {
		m_SoundPlayer = s;
	}

	public SoundPlayerInterface getSoundPlayer() {
		return m_SoundPlayer;
	}

	public abstract AVScreen getStartScreen();

	public abstract void save();

	public void create() {
		Gdx.input.setInputProcessor(this);
		// Back key presses reach this input processor instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		m_Screen = getStartScreen();
	}

	public void resume() {
		// removePreloader lowers the flag that showPreLoader raised when the game paused.
		m_Screen.resume();

		if (m_Base != null)
			m_Base.removePreloader();
	}

	public void render() {
		// Update always comes before present within a frame, and both read the same frame's delta
		// time.
		m_Screen.update(Gdx.graphics.getDeltaTime());
		m_Screen.present(Gdx.graphics.getDeltaTime());
	}

	public void resize(int width, int height) {

	}

	public void pause() {

		// Passing false to setCanShowPreLoader skips the preloader for the next pause only, then
		// resets it.
		if (canShowPreLoader)
			m_Base.showPreLoader();
		else
			canShowPreLoader = true;

		m_Screen.pause();

	}

	public void dispose() {
		// Only the current screen is disposed; any screens before it were disposed when setScreen
		// replaced them.
		m_Screen.dispose();
	}

	public void endGame() {
		m_Base.endGame();
	}

}
