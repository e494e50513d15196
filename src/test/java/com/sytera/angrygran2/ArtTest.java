/*
 * Runs the headless game through every menu screen, and through a game screen for each weapon,
 * while a logger collects every message that starts with "could not find". The test passes only if
 * nothing was collected. The previous logger is put back in finally so that later tests log
 * normally.
 */
package com.sytera.angrygran2;

import static org.junit.Assert.assertEquals;

import com.sytera.angrygran2.screen.AchievmentsScreen;
import com.sytera.angrygran2.screen.GameScreen;
import com.sytera.angrygran2.screen.GameSelectScreen;
import com.sytera.angrygran2.screen.GetJarScreen;
import com.sytera.angrygran2.screen.GetJarSpinScreen;
import com.sytera.angrygran2.screen.InAppScreen;
import com.sytera.angrygran2.screen.PensionScreen;
import com.sytera.angrygran2.screen.StageSelectScreen;
import com.sytera.angrygran2.screen.StatsScreen;
import com.sytera.angrygran2.screen.WeaponScreenScreen;
import com.sytera.angrygran2.screen.WheelOfFortuneScreen;
import com.sytera.core.GameTest;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ArtTest extends GameTest {

	@Test
	public void everyScreenFindsAllItsRegionsAndGlyphs() {
		final List<String> missing = new ArrayList<String>();
		ApplicationLogger logger = Gdx.app.getApplicationLogger();
		Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
			public void log(String tag, String message) {
				// Only matching lines are kept, as tag and message; every other log line is
				// dropped while this logger is in place.
				if (message.startsWith("could not find"))
					missing.add(tag + " " + message);
			}
		});
		try {
			startGame();
			game.setScreen(new GameSelectScreen(game));
			game.setScreen(new StageSelectScreen(game));
			game.setScreen(new WeaponScreenScreen(game));
			game.setScreen(new InAppScreen(game));
			game.setScreen(new PensionScreen(game));
			game.setScreen(new StatsScreen(game));
			game.setScreen(new AchievmentsScreen(game));
			game.setScreen(new WheelOfFortuneScreen(game));
			game.setScreen(new GetJarScreen(game));
			// setScreen pauses and disposes the screen before, so only GetJarSpinScreen is still
			// current when frames(1) runs.
			game.setScreen(new GetJarSpinScreen(game));
			frames(1);
			// every weapon, every costume and every location once
			for (int w = 0; w < Settings.weapons.length; w++) {
				Settings.weaponType = w;
				// Costume runs from 1 to 9 and location from 0 to 6. Weapon 10, for example, gives
				// costume 2 and location 3.
				Settings.costumeType = w % 9 + 1;
				Settings.location = w % 7;
				game.setScreen(new GameScreen(game));
				frames(1);
			}
		} finally {
			Gdx.app.setApplicationLogger(logger);
		}
		// Comparing against "[]" makes a failure print every missing name.
		assertEquals("[]", missing.toString());
	}
}
