/*
 * Checks purchases against GameTest's recording Host: tapping a pack hands it to makePurchase, and
 * handleNewPurchases credits only those units of each product's reported count that it has not
 * credited yet.
 */
package com.sytera.angrygran2;

import static org.junit.Assert.assertEquals;

import com.sytera.angrygran2.screen.InAppScreen;
import com.sytera.core.GameTest;

import org.junit.Test;

public class PurchasesTest extends GameTest {

	@Test
	public void aPackGoesToBillingAndOnlyPurchasesNotYetCreditedAddCash() {
		game.setScreen(new InAppScreen(game));
		tap(-260, 130);
		assertEquals(Settings.IN_APPS[0], host.purchases.get(0));
		// Two units of the first pack at 65000 each make 130000, and a second call with the same
		// count adds nothing.
		host.bought.put(Settings.LOOSE_CHANGE, 2);
		game.handleNewPurchases();
		assertEquals(130000, Settings.cash);
		game.handleNewPurchases();
		assertEquals(130000, Settings.cash);
		// When the count rises from 2 to 3, only the new unit is credited: 130000 + 65000 =
		// 195000.
		host.bought.put(Settings.LOOSE_CHANGE, 3);
		game.handleNewPurchases();
		assertEquals(195000, Settings.cash);
	}

	@Test
	public void eachPackIsCreditedAtItsOwnPriceInItsOwnSlot() {
		for (int i = 0; i < Settings.IN_APPS.length; i++)
			host.bought.put(Settings.IN_APPS[i].googleID, 1);
		game.handleNewPurchases();
		assertEquals(65000 + 122500 + 250000 + 650000 + 6600000 + 1300000, Settings.cash);
		for (int slot = 0; slot < 6; slot++)
			assertEquals(1, host.getInApp(slot));
	}

	@Test
	public void aWatchedVideoGivesASpinOrCashByItsZone() {
		Settings.spinNumber = 0;
		host.listeners.get(0).videoWatched("rewardedVideoZone");
		assertEquals(1, Settings.spinNumber);
		// Both spellings of the zone pay, so cash ends at twice videoAdCash; an unknown zone pays
		// nothing and gives no spin.
		host.listeners.get(0).videoWatched("rewardedVideo2");
		host.listeners.get(0).videoWatched("RewardedVideo2");
		assertEquals(2 * Settings.videoAdCash, Settings.cash);
		host.listeners.get(0).videoWatched("someOtherZone");
		assertEquals(1, Settings.spinNumber);
		assertEquals(2 * Settings.videoAdCash, Settings.cash);
	}
}
