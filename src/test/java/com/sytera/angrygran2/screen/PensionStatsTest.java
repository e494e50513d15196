/*
 * Checks the pension screen's collect and level buttons. Also checks that the stats and
 * achievements screens show saved figures and free their GL programs when the back key leaves
 * them.
 */
package com.sytera.angrygran2.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.sytera.angrygran2.Settings;
import com.sytera.core.GameTest;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class PensionStatsTest extends GameTest {

	@Test
	public void pensionIsCollectedAndItsLevelBoughtWithCash() {
		tap(-295, -195);
		assertTrue(screen() instanceof PensionScreen);
		Settings.pensionLevel = 0;
		Settings.pensionAmount = 500;
		// Collecting moves all 500 into cash, which startGame set to 0.
		tap(175, 150);
		assertEquals(500, Settings.cash);
		assertEquals(0, Settings.pensionAmount, 0.1);
		Settings.pensionAmount = Settings.maxPension;
		// The pension is at its maximum with an hour away, yet after collecting and one frame the
		// amount must still be 0.
		Settings.pensionUpdate = System.currentTimeMillis() - 3600 * 1000;
		tap(175, 150);
		frames(1);
		assertEquals(0, Settings.pensionAmount, 0.1);
		Settings.cash = 7500;
		// Level 1 costs 7000 of the 7500 and raises the increment to 200 and the cap to 2000. The
		// next tap, with only 500 left, can't pay and opens the packs.
		tap(175, -80);
		assertEquals(1, Settings.pensionLevel);
		assertEquals(500, Settings.cash);
		assertEquals(200, Settings.pensionIncrement, 0);
		assertEquals(2000, Settings.maxPension, 0);
		tap(175, -80);
		assertEquals(1, Settings.pensionLevel);
		assertTrue(screen() instanceof InAppScreen);
	}

	@Test
	public void statsAndAchievementsShowTheSavedFigures() throws Exception {
		Settings.coinsEarned = 1234;
		Settings.achivementProgress[Settings.policeEscape] = 3;
		// Drops earlier GL calls so the count below covers only this test.
		clearInvocations(Gdx.gl);
		tap(-160, -190);
		assertEquals("1234", text(((StatsScreen) screen()).amount[0]));
		game.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		tap(40, -190);
		assertEquals("3/10", text(((AchievmentsScreen) screen()).amount[Settings.policeEscape]));
		game.keyDown(com.badlogic.gdx.Input.Keys.BACK);
		// Each screen left frees the shaders of its two sprite batches.
		verify(Gdx.gl, times(8)).glDeleteProgram(anyInt());
	}
}
