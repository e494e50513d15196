/*
 * Checks onCreate's wiring: Gdx.app is the activity, and Settings.game is an AG2 whose base is the
 * activity and whose sound player is an AndroidSound.
 */
package com.sytera.ag2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.Settings;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class LaunchTest extends AndroidTest {

	@Test
	public void theActivityStartsTheGameWithItselfAsTheBase() {
		assertSame(activity, Gdx.app);
		assertTrue(Settings.game instanceof AG2);
		assertSame(activity, Settings.game.getBase());
		assertTrue(Settings.game.getSoundPlayer() instanceof AndroidSound);
	}
}
