/*
 * Round-trips progress through SharedPreferences. Values are set in Settings, written by the
 * activity's save methods, zeroed, and then read back by a newly built activity's load. The other
 * tests pin down the daily extra spin, Moscow's separate furthest flag, and a purchase turning
 * adverts off.
 */
package com.sytera.ag2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytera.angrygran2.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProgressTest extends AndroidTest {

	@Test
	public void whatTheBaseSavesComesBackOnTheNextLoad() {
		Settings.cash = 4321;
		Settings.spinNumber = 7;
		Settings.spinsDone = 12;
		// The last spin is now, so the load below finds less than a day gone and spinNumber comes
		// back as 7, not 8.
		Settings.timeSinceSpun = System.currentTimeMillis();
		Settings.weaponsOwned[5] = true;
		Settings.weaponEquipped = 5;
		Settings.costumesOwned[3] = true;
		Settings.itemAmounts[Settings.PILL] = 4;
		Settings.coinsEarned = 99;
		Settings.strengthLevel = 2;
		Settings.pensionAmount = 321;
		Settings.pensionLevel = 1;
		Settings.achivementProgress[Settings.policeEscape] = 6;
		activity.saveCash();
		activity.saveWeapons();
		activity.saveCostumes();
		activity.saveOneUse();
		activity.saveStats();
		activity.savePowers();
		activity.savePensionAmount();
		activity.saveAchievemnts();
		activity.saveInApps(3, 2);
		activity.saveTime();

		// Zeroing the statics first makes the asserts prove that the values came from storage, not
		// from memory.
		Settings.cash = Settings.spinNumber = Settings.spinsDone = Settings.weaponEquipped = 0;
		Settings.weaponsOwned[5] = Settings.costumesOwned[3] = false;
		Settings.itemAmounts[Settings.PILL] = Settings.coinsEarned = Settings.strengthLevel = Settings.pensionLevel = 0;
		Settings.pensionAmount = 0;
		Settings.achivementProgress[Settings.policeEscape] = 0;
		AngryGran2AndroidActivity restarted = Robolectric.buildActivity(AngryGran2AndroidActivity.class).setup().get();
		restarted.load();
		// The pension amount has its own load, separate from load().
		restarted.loadPensionAmount();

		assertEquals(4321, Settings.cash);
		assertEquals(7, Settings.spinNumber);
		assertEquals(12, Settings.spinsDone);
		assertTrue(Settings.weaponsOwned[5]);
		assertEquals(5, Settings.weaponEquipped);
		assertTrue(Settings.costumesOwned[3]);
		assertEquals(4, Settings.itemAmounts[Settings.PILL]);
		assertEquals(99, Settings.coinsEarned);
		assertEquals(2, Settings.strengthLevel);
		assertEquals(321, Settings.pensionAmount, 0);
		// pensionIncrement is never set by this test, yet it is expected to be 200 after the
		// loads.
		assertEquals(200, Settings.pensionIncrement, 0);
		assertEquals(6, Settings.achivementProgress[Settings.policeEscape]);
		assertEquals(3, restarted.getInApp(2));
	}

	@Test
	public void aDayAfterTheLastSpinTheLoadGivesOneMoreSpin() {
		Settings.spinNumber = 2;
		// saveCash is what this test relies on to store spinNumber 2.
		activity.saveCash();
		// 86,400,001 ms is one day plus one millisecond, so the last spin is just over a day old
		// when load runs.
		activity.getSharedPreferences(Settings.PREFS_NAME, 0).edit()
				.putLong(Settings.SAVE_TIME_SINCE_SPUN, System.currentTimeMillis() - 86400001L).commit();
		activity.load();
		assertEquals(3, Settings.spinNumber);
		// A second load must not add another spin, so spinNumber stays 3.
		activity.load();
		assertEquals(3, Settings.spinNumber);
	}

	@Test
	public void moscowKeepsItsOwnFurthestFlag() {
		Settings.location = Settings.moscow;
		Settings.furthestMoscowFlag = 4;
		Settings.furthestFlag = 9;
		activity.saveFurthestFlag();
		Settings.location = Settings.paris;
		// The second save runs while in Paris. Moscow's 4 and the general 9 must both survive the
		// load, so neither save overwrites the other's value.
		activity.saveFurthestFlag();
		Settings.furthestMoscowFlag = Settings.furthestFlag = 0;
		activity.load();
		assertEquals(4, Settings.furthestMoscowFlag);
		assertEquals(9, Settings.furthestFlag);
	}

	@Test
	public void aPurchaseTurnsTheAdvertsOff() {
		Settings.adverts = true;
		activity.saveInApps(1, 0);
		assertFalse(Settings.adverts);
		// The stored flag is read with a default of true, so a missing key fails the test instead
		// of passing it.
		assertFalse(activity.getSharedPreferences(Settings.PREFS_NAME, 0).getBoolean(Settings.ADS, true));
	}
}
