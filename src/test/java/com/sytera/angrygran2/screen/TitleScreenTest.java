/*
 * Checks what the title screen does when built and through its options overlay. It pays pension
 * for the time away, capped at maxPension and counted from the last visit. The sound and music
 * switches are observed through a mocked Gdx.audio, and privacy and consent requests reach the
 * host. soundEnabled must survive a save and a restart, and the back key must reach whichever
 * screen is current.
 */
package com.sytera.angrygran2.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.sytera.core.GameTest;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

public class TitleScreenTest extends GameTest {

	@Test
	public void startOpensTheTitleAndPaysThePensionForTheTimeAway() {
		assertTrue(screen() instanceof TitleScreen);
		Settings.pensionAmount = 0;
		Settings.maxPension = 1000;
		Settings.pensionIncrement = 100;
		Settings.pensionUpdate = System.currentTimeMillis() - 30 * 60 * 1000;
		game.setScreen(new TitleScreen(game));
		// Half an hour at 100 per hour gives 50.
		assertEquals(50, Settings.pensionAmount, 0.5);
	}

	@Test
	public void pensionStopsAtItsCapAndCountsFromTheLastVisit() {
		Settings.pensionAmount = 900;
		// Ten hours away is expected to reach the cap from 900.
		Settings.pensionUpdate = System.currentTimeMillis() - 10 * 3600 * 1000;
		game.setScreen(new TitleScreen(game));
		assertEquals(Settings.maxPension, Settings.pensionAmount, 0);
		// pensionUpdate now counts from the visit just made, so a second title built at once adds
		// about nothing.
		Settings.pensionAmount = 0;
		game.setScreen(new TitleScreen(game));
		assertEquals(0, Settings.pensionAmount, 0.1);
	}

	@Test
	public void optionsOverlaySwitchesSoundAndMusicAndHandsOnPrivacyAndConsent() {
		// The real audio is kept for the finally block, and the mocks hand the same Music and
		// Sound to every file loaded.
		Audio audio = Gdx.audio;
		Music music = mock(Music.class);
		Sound sound = mock(Sound.class);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		when(Gdx.audio.newSound(any())).thenReturn(sound);
		try {
			// Restarts so the game loads its sound and music through the mocked audio.
			startGame();
			tap(-70, -190);
			assertTrue(Settings.options);
			tap(155, 65);
			assertFalse(Settings.sounds);
			AVSound.getSoundPlayer().playSound(AVSound.click);
			// With sounds off, playSound must not reach Sound.play.
			verify(sound, never()).play();
			tap(25, 65);
			AVSound.getSoundPlayer().playSound(AVSound.click);
			verify(sound).play();
			tap(155, -8);
			assertFalse(Settings.music);
			verify(music, org.mockito.Mockito.atLeastOnce()).setVolume(0);
			tap(25, -80);
			tap(155, -80);
			// The host logs requests in the order they arrive.
			assertEquals("[privacy, consent]", host.calls.toString());
			tap(-315, -218);
			assertFalse(Settings.options);
			// soundEnabled saved as false must survive a new game; finally saves it as true again
			// for later tests.
			Settings.soundEnabled = false;
			Settings.save();
			startGame();
			assertFalse(Settings.soundEnabled);
		} finally {
			Gdx.audio = audio;
			Settings.soundEnabled = true;
			Settings.save();
		}
	}

	@Test
	public void backKeyReachesTheCurrentScreen() {
		// Back first closes the options overlay while the title stays. On stats, back returns to
		// the title.
		tap(-70, -190);
		game.keyDown(Keys.BACK);
		assertFalse(Settings.options);
		tap(-160, -190);
		assertTrue(screen() instanceof StatsScreen);
		game.keyDown(Keys.BACK);
		assertTrue(screen() instanceof TitleScreen);
	}
}
