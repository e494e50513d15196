/*
 * Drives whole runs through scripted touches and rendered frames. The tests cover quick play from
 * the title, a held-then-released attack on a spawned enemy, a self-hit from a swing at nothing,
 * and the spin offered after a first death. They also check the height at which each enemy type
 * stands in the original location.
 */
package com.sytera.angrygran2.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.enemies.Enemy;
import com.sytera.scene.Entity;
import com.sytera.core.GameTest;

import org.junit.Test;

public class GameScreenTest extends GameTest {

	@Test
	public void quickPlayRunsAGameWhereGranHitsAnEnemyAndTheCashIsBanked() throws Exception {
		Settings.currentLocation = Settings.newYork;
		Settings.firstDeath = false;
		Settings.normalAttaks = Settings.selfHits = Settings.cashGained = 0;
		tap(315, -195);
		GameScreen game = (GameScreen) screen();
		assertEquals(Settings.newYork, Settings.location);
		// Waits in wall-clock time, which frames() can't give, since each render advances only a
		// fixed 1/60 s.
		Thread.sleep(600);
		game.enemyArray[0].spawn();
		// 172 frames is about 2.9 s of game time for the spawned enemy to come near.
		frames(172);
		// half a charge, let go as the enemy walks into reach
		press(0, 0);
		// The press is held 59 frames, just under a second.
		frames(59);
		release();
		int earned = Settings.cashGained;
		assertTrue(earned > 0);
		Thread.sleep(600);
		frames(2);
		assertEquals(1, Settings.normalAttaks);
		assertEquals(0, Settings.selfHits);
		// With finish set, the next frame is expected to end the run, bank cashGained into cash
		// (which starts at 0) and open the shop.
		Settings.finish = true;
		frames(1);
		assertEquals(earned, Settings.cash);
		assertTrue(screen() instanceof WeaponScreenScreen);
	}

	@Test
	public void eachEnemyStandsAtTheHeightOfItsOwnType() throws Exception {
		Settings.location = Settings.original;
		GameScreen screen;
		// Keeps building screens until originalChoice % 3 == 1, the layout whose heights the
		// assertion lists.
		do {
			screen = new GameScreen(game);
		} while (Settings.originalChoice % 3 != 1);
		float[] heights = new float[4];
		for (int i = 0; i < 4; i++)
			heights[i] = ((Entity) field(Enemy.class, screen.enemyArray[i], "enemy")).y;
		// enemy3 and enemy4 sit 10 lower, enemy5 25 and enemy6 18 higher than the city's -60
		assertArrayEquals(new float[] { -70, -70, -35, -42 }, heights, 0.01f);
	}

	@Test
	public void aSwingAtNothingHurtsGran() throws Exception {
		Settings.selfHits = 0;
		// Zeroed so that pills left over from another test can't change the result.
		Settings.itemAmounts[Settings.PILL] = 0;
		tap(315, -195);
		Thread.sleep(600);
		tap(0, 0);
		Thread.sleep(600);
		frames(2);
		assertEquals(1, Settings.selfHits);
	}

	@Test
	public void theEndOfAFirstRunOffersASpinOnTheWheel() {
		Settings.firstDeath = true;
		Settings.spinNumber = 3;
		tap(315, -195);
		Settings.showWheel = true;
		frames(1);
		assertTrue(Settings.paused);
		tap(0, 0);
		assertEquals(4, Settings.spinNumber);
		assertTrue(screen() instanceof WheelOfFortuneScreen);
	}
}
