/*
 * Plays the game's sounds and music on desktop through libGDX audio. loadSounds creates the two
 * fixed tracks, background music and the chase music; loadSound and loadBGM then fill an array of
 * effects and a map of music tracks, each keyed by an integer ID. The play, stop and volume
 * methods look tracks up by ID. Settings.sounds decides whether effects play, and Settings.music
 * sets the starting volume of each track loaded by ID.
 */
package com.sytera.angrygran2;

import com.sytera.sound.SoundPlayerInterface;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

public class DesktopSound implements SoundPlayerInterface {

	private Sound[] sounds = new Sound[39];
	/**
	 * Tracks loaded by loadBGM; playMusic, startMusic and stopMusic need the ID loaded first,
	 * because a missing ID gives null.
	 */
	private Map<Integer, Music> musics = new HashMap<Integer, Music>();
	/**
	 * Static, set by loadSounds; startBGM, endBGM and the escape methods need loadSounds to have
	 * run first.
	 */
	public static Music music;
	public static Music escape;
	@Override
	public void loadSounds() {

		// Replaces the 39-slot array with 38 slots, indexes 0 to 37, throwing away any sound
		// loaded before, so loadSound calls must come after loadSounds.
		sounds = new Sound[38];

		
		music = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/bgm.ogg"));
		music.setLooping(true);
		music.setVolume(0.3f);
		
		escape = Gdx.audio.newMusic(Gdx.files.internal("data/sfx/chase.mp3"));
		escape.setLooping(false);
		escape.setVolume(0.3f);

		

	}

	
	@Override
	public void playSound(int pID) {

		// An index outside 0-38 or an empty slot throws, and this is swallowed so a missing sound
		// never stops the game.
		try {
			if (Settings.sounds)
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
			// As in playSound, a bad index or empty slot is swallowed; stopping is not gated by
			// Settings.sounds.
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
		// Only tracks in the map are changed, not music or escape; 0.3 matches the volume used at
		// load.
		for (Music m : musics.values())
			m.setVolume(0.3f);
	}
	@Override
	public void musicOff() {
		for (Music m : musics.values())
			m.setVolume(0);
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

	@Override
	public void loadBGM(int pID, String[] pFiles, boolean pLoop) {
		Music m = Gdx.audio.newMusic(Gdx.files.internal(pFiles[0]));
		m.setLooping(pLoop);
		// The starting volume follows Settings.music at load time, so toggling later needs musicOn
		// or musicOff.
		m.setVolume(Settings.music ? 0.3f : 0);
		musics.put(pID, m);
	}

	@Override
	public void loadSound(int pID, String[] pFiles) {
		// Only the first file of the array is used, as in loadBGM.
		sounds[pID] = Gdx.audio.newSound(Gdx.files.internal(pFiles[0]));
	}

	@Override
	public void playMusic(int pID) {
		// Since stopMusic pauses, this resumes a paused track from where it stopped.
		if (!musics.get(pID).isPlaying())
			musics.get(pID).play();
	}

	@Override
	public void startMusic(int pID) {
		// Stopping first rewinds the track, so this plays from the start unless it is already
		// playing.
		if (!musics.get(pID).isPlaying()) {
			musics.get(pID).stop();
			musics.get(pID).play();
		}
	}

	@Override
	public void stopMusic(int pID) {
		musics.get(pID).pause();
	}

	@Override
	public void setSoundEnabled(boolean pEnabled) {
		// Only flips the flag that playSound checks; sounds already playing are not stopped.
		Settings.sounds = pEnabled;
	}

}
