/*
 * Walks the shop (WeaponScreenScreen) by taps on the 800x480 world. The tests reach it through
 * mode and city select, buy an upgrade, meet a maxed one and buy an item. They also check that a
 * weapon is paid for once and after that only equipped. Most purchases go through buy(), so its
 * frame counts apply to every slot.
 */
package com.sytera.angrygran2.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.descriptions.Paper;
import com.sytera.scene.AVSprite;
import com.sytera.core.GameTest;

import org.junit.Test;

public class ShopTest extends GameTest {

	@Test
	public void allModesLeadThroughACityAndTheShopToAGame() {
		tap(175, -195);
		assertTrue(screen() instanceof GameSelectScreen);
		tap(-240, 0);
		assertTrue(screen() instanceof StageSelectScreen);
		tap(60, 35);
		assertTrue(screen() instanceof WeaponScreenScreen);
		assertEquals(Settings.paris, Settings.location);
		frames(1);
		tap(350, -200);
		assertTrue(screen() instanceof GameScreen);
	}

	private void openShop() {
		game.setScreen(new WeaponScreenScreen(game));
		frames(1);
	}

	/** Taps a shop slot, waits for its paper to open, taps its buy or equip button, waits for it to close. */
	private void buy(float x, float y) {
		tap(x, y);
		frames(8);
		tap(165, -145);
		frames(10);
	}

	@Test
	public void anUpgradeCostsCashAndTooLittleCashLeadsToThePacks() {
		Settings.cash = 1500;
		Settings.strengthLevel = 0;
		openShop();
		// Level 1 costs 1000, leaving 1500 - 1000 = 500. The next level costs more than the 500
		// left, so the second buy leads to InAppScreen instead.
		buy(20, 120);
		assertEquals(1, Settings.strengthLevel);
		assertEquals(500, Settings.cash);
		buy(20, 120);
		assertEquals(1, Settings.strengthLevel);
		assertTrue(screen() instanceof InAppScreen);
	}

	@Test
	public void aMaxedUpgradeShowsNoBuyButtonAndItsButtonLeadsNowhere() throws Exception {
		Settings.cash = 0;
		Settings.discountLevel = 5;
		openShop();
		WeaponScreenScreen shop = (WeaponScreenScreen) screen();
		// Taps just inside the discount title's corner to open its paper.
		tap(shop.discountTitle.getX() + 20, shop.discountTitle.getY() + 10);
		frames(8);
		assertFalse(((AVSprite) field(Paper.class, shop.paper, "buy")).visible);
		// A tap where the buy button would sit changes neither the screen nor the level.
		tap(165, -145);
		frames(10);
		assertTrue(screen() instanceof WeaponScreenScreen);
		assertEquals(5, Settings.discountLevel);
	}

	@Test
	public void itemsAddToTheirCountAndWeaponsAreBoughtOnceThenEquipped() throws Exception {
		Settings.cash = 5000;
		Settings.itemAmounts[Settings.HORSE_SHOE] = 0;
		Settings.weaponsOwned[1] = false;
		openShop();
		buy(320, 140);
		assertEquals(1, Settings.itemAmounts[Settings.HORSE_SHOE]);
		assertEquals(5000 - Settings.prices[3], Settings.cash);
		// drag the shop to the left, holding still before letting go so it hardly flings
		press(300, 0);
		for (int x = 280; x >= -280; x -= 20)
			move(x, 0);
		Thread.sleep(60);
		frames(1);
		release();
		int cash = Settings.cash;
		WeaponScreenScreen shop = (WeaponScreenScreen) screen();
		// After the drag the flyswat slot is in reach, and the tap lands 50 right of its x.
		buy(shop.flyswat.getX() + 50, 100);
		assertEquals(Settings.FLYSWAT, Settings.weaponType);
		assertEquals(cash - Settings.prices[10], Settings.cash);
		Settings.weaponType = Settings.NEWSPAPER;
		// Already owned, the weapon is only equipped again, and cash stays where the first
		// purchase left it.
		buy(shop.flyswat.getX() + 50, 100);
		assertEquals(Settings.FLYSWAT, Settings.weaponType);
		assertEquals(cash - Settings.prices[10], Settings.cash);
	}
}
