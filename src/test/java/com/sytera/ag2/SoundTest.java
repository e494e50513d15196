/*
 * Exercises AndroidSound over Robolectric's media shadows. Effects go through a SoundPool and must
 * obey setSoundEnabled. The menu track is a MediaPlayer that playMusic starts, musicOff and
 * musicOn turn down and back up, and stopMusic stops.
 */
package com.sytera.ag2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

public class SoundTest extends AndroidTest {

	/**
	 * Reads a private field by name through reflection, so renaming soundPool or shop in
	 * AndroidSound breaks this test only when it runs.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void effectsAndMusicPlayFromRawAndObeyTheirSwitches() throws Exception {
		// Gives every data source a duration of 1000 ms and no preparation delay, so the shadow
		// players can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Settings.music = true;
		AndroidSound sound = new AndroidSound(activity);
		sound.loadBGM(AVSound.BGM, new String[] { "data/sfx/background.mp3" }, true);
		sound.loadBGM(AVSound.MENU, new String[] { "data/sfx/menubackground.mp3" }, true);
		sound.loadBGM(AVSound.ZOMBIE, new String[] { "data/sfx/zombiegran.mp3" }, true);
		sound.loadSound(AVSound.click, new String[] { "data/sfx/click.mp3" });
		sound.loadSound(AVSound.cash, new String[] { "data/sfx/cash.mp3" });

		sound.setSoundEnabled(true);
		sound.playSound(AVSound.click);
		sound.setSoundEnabled(false);
		sound.playSound(AVSound.cash);
		android.media.SoundPool pool = (android.media.SoundPool) field(sound, "soundPool");
		// The data/sfx paths are expected to play the raw resources named after the files: click,
		// but not cash, which was played after sound was turned off.
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.cash));

		MediaPlayer menu = (MediaPlayer) field(sound, "shop");
		sound.playMusic(AVSound.MENU);
		assertTrue(menu.isPlaying());
		sound.musicOff();
		assertEquals(0, shadowOf(menu).getLeftVolume(), 0);
		sound.musicOn();
		// The delta is zero, so the restored volume must be exactly 0.9.
		assertEquals(0.9f, shadowOf(menu).getLeftVolume(), 0);
		sound.stopMusic(AVSound.MENU);
		assertFalse(menu.isPlaying());
	}
}
