package com.sytera.agt.libgdxparts;

import com.sytera.angrygran2.AndroidActivityBase;
import com.sytera.sounds.SoundPlayer;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

/**
 * Hands each lifecycle and render call to the current screen, which must be set by create before
 * render.
 */
public abstract class Game implements ApplicationListener, InputProcessor {

	protected SoundPlayer soundPlayer;
	protected Screen screen;

	protected AndroidActivityBase base;
	private boolean canShowPreLoader = true;

	public Game(AndroidActivityBase base, SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
		this.base = base;
	}

	/** Sets the current active screen, disposing the existing one */
	public void setScreen(Screen screen) {

		if (this.screen != null) {
			// The old screen is paused before it is disposed. The new screen gets no resume call
			// here.
			this.screen.pause();
			this.screen.dispose();
		}

		this.screen = screen;

	}

	public void setCanShowPreLoader(boolean b) {
		canShowPreLoader = b;
	}
	
	public AndroidActivityBase getBase(){
		return base;
	}

	public void setSoundPlayer(SoundPlayer s) {
		soundPlayer = s;
	}

	public SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public abstract Screen getStartScreen();

	public void create() {
		Gdx.input.setInputProcessor(this);
		// Back key presses reach this input processor instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		screen = getStartScreen();
	}

	public void resume() {
		screen.resume();

		if (base != null)
			base.removePreloader();
	}

	public void render() {
		screen.update(Gdx.graphics.getDeltaTime());
		screen.present(Gdx.graphics.getDeltaTime());
	}

	public void resize(int width, int height) {

	}

	public void pause() {

		// Passing false to setCanShowPreLoader skips the preloader for the next pause only, then
		// resets it.
		if (canShowPreLoader)
			base.showPreLoader();
		else
			canShowPreLoader = true;

		screen.pause();

	}

	public void dispose() {
		screen.dispose();
	}

	public void endGame() {
		base.endGame();
	}

}
