package com.sytera.angrygran2;

import com.sytera.sounds.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class DesktopSound implements SoundPlayer {

	private Sound[] sounds;
	public static Music music;
	public static Music escape;
	@Override
	public void loadSounds() {

		// There are 38 slots and none is filled here. loadSounds must run before startBGM or
		// playEscape, or the music fields are null.
		sounds = new Sound[38];

		
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/bgm.ogg"));
		music.setLooping(true);
		music.setVolume(0.3f);
		
		escape = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/chase.mp3"));
		// This track plays once. playEscape and startEscape both restart it.
		escape.setLooping(false);
		escape.setVolume(0.3f);

		

	}

	
	@Override
	public void playSound(int pID) {

		// An index outside 0-37 or an empty slot throws, and this is swallowed so a missing sound
		// never stops the game.
		try {
			sounds[pID].play();
		} catch (Exception e) {

		}
	}
	
	@Override
	public void startBGM() {
		music.play();
	}
	
	@Override
	public void endBGM() {
		music.stop();
	}
	
	public void stopSound(int pID) {
		
		try {
			sounds[pID].stop();
		} catch (Exception e) {

		}
	}

	@Override
	public void resumeBgm() {
		
	}

	@Override
	public void playEscape() {
		escape.play();
		
	}

	@Override
	public void stopEscape() {
		escape.stop();
		
	}

	@Override
	public void startEscape() {
		escape.play();
	}

	@Override
	public void musicOn() {
	
		
	}
	@Override
	public void musicOff() {
		

		
	}

	@Override
	public void startZombie() {
		

		
	}
	@Override
	public void endZombie() {
		

		
	}
	@Override
	public void resumeZombie() {
		

		
	}
	@Override
	public void startShop() {
		

		
	}
	@Override
	public void endShop() {
	

		
	}
	@Override
	public void resumeShop() {
		

		
	}
	@Override
	public void playLoopedSound(int pID) {

		
	}

}
