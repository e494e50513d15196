/*
 * Checks the wheel of fortune. A fast circular drag spins it, and each spin uses one of spinNumber
 * and pays its prize. With no spins left the no-spins popup shows instead. A rewarded video adds a
 * spin through the host's listener.
 */
package com.sytera.angrygran2.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytera.angrygran2.Settings;
import com.sytera.core.GameTest;

import org.junit.Test;

public class WheelTest extends GameTest {

	/** Turns the wheel a third of the way round, fast, about its centre at (-115, 0). */
	private void spin() {
		// Starts 100 right of the centre, at angle 0, then moves to 30, 60, 90 and 120 degrees on
		// that circle, one frame each.
		press(-15, 0);
		for (int a = 30; a <= 120; a += 30)
			move((float) (-115 + 100 * Math.cos(Math.toRadians(a))), (float) (100 * Math.sin(Math.toRadians(a))));
		release();
		// 800 frames, about 13 s of game time, let the wheel come to rest.
		frames(800);
	}

	@Test
	public void aSpinCostsASpinAndPaysItsPrize() {
		Settings.spinNumber = 2;
		Settings.spinsDone = 0;
		tap(225, 185);
		WheelOfFortuneScreen wheel = (WheelOfFortuneScreen) screen();
		spin();
		assertEquals(1, Settings.spinNumber);
		assertEquals(1, Settings.spinsDone);
		// This drag is expected to land on the 5000 prize.
		assertEquals(5000, Settings.cash);
		assertTrue(wheel.winPopup.getVisible());
	}

	@Test
	public void withNoSpinsLeftTheWheelSaysSoAndPaysNothing() {
		Settings.spinNumber = 0;
		game.setScreen(new WheelOfFortuneScreen(game));
		spin();
		assertEquals(0, Settings.spinNumber);
		assertEquals(0, Settings.cash);
		assertTrue(((WheelOfFortuneScreen) screen()).noSpinsPopup.getVisible());
	}

	@Test
	public void aFreeSpinComesFromAWatchedVideo() {
		Settings.spinNumber = 0;
		game.setScreen(new WheelOfFortuneScreen(game));
		tap(160, -180);
		assertEquals("[video rewardedVideoZone]", host.calls.toString());
		host.listeners.get(0).videoWatched("rewardedVideoZone");
		assertEquals(1, Settings.spinNumber);
	}
}
