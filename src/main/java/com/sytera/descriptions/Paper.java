/*
 * Drives a pop-up panel that shows the title, description, stats and price of one shop entry, then
 * sells or equips it when the player confirms. addPaper must run first: it builds the panel under
 * a holder entity and sets Settings.costumeType and Settings.weaponType from the saved equipped
 * indices. popup(pos) selects an entry and fills the text, touch() handles back and buy presses
 * once the panel is fully open, and update() animates the holder's scale each frame. Purchases
 * change the shared Settings fields (cash, levels, ownership, item counts) and save them through
 * game.getBase().
 */
package com.sytera.descriptions;

import com.sytera.agt.libgdxparts.Game;
import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;

import screen.InAppScreen;

public class Paper {

	/**
	 * back, buy and equip are drawn inside holder and scale with it, while backTest and buyTest
	 * are attached to mainBack, stay invisible and serve only as touch targets in touch().
	 */
	AVSprite back, backTest, buy, buyTest, paper, equip;
	Entity holder;
	/**
	 * Index into the WeaponScreenDescriptions arrays and Settings.prices for the entry shown;
	 * addPaper also uses it briefly while mapping the equipped costume and weapon.
	 */
	int selected;
	WeaponScreenDescriptions descriptions;
	AVTextObject stats, title, price, description;

	/**
	 * update() adds popSpeed per call until maxScale, so opening from 0 takes 8 calls (0.8 is
	 * clamped back to 0.75).
	 */
	float maxScale = 0.75f, popSpeed = .1f;
	/**
	 * popup is the requested open or closed state; popped stays true from popup() until update()
	 * finds the panel fully shrunk.
	 */
	boolean popup = false;
	/**
	 * Set while a finger is down on the open panel, so that the release action runs once per
	 * press.
	 */
	boolean touch;
	/**
	 * True when the shown weapon or costume is already owned or is the free index 0, so confirming
	 * equips it without charging.
	 */
	boolean equipIt = false;
	boolean popped = false;

	/**
	 * Every other method reads holder and the sprites created here, so this must be called before
	 * them; with a null mainBack the objects are still built but attached to no parent.
	 */
	public void addPaper(Entity mainBack) {
		holder = new Entity();
		paper = new AVSprite(
				Assets.weaponScreen1.getTextureRegion("weaponSelectionPaper"));
		paper.setPosition(-paper.getWidth(), -paper.getHeight() + 10);
		paper.setScale(2, 2);
		back = new AVSprite(
				Assets.weaponScreen4
						.getTextureRegion("weaponSelectionPaperBackButton"));
		holder.addChild(paper);
		holder.addChild(back);
		back.setPosition(-310, -210);

		buy = new AVSprite(
				Assets.weaponScreen4
						.getTextureRegion("weaponSelectionPaperBuyButton"));
		holder.addChild(buy);
		buy.setPosition(150, -220);

		equip = new AVSprite(
				Assets.weaponScreen4
						.getTextureRegion("weaponSelectionPaperEquipButton"));
		holder.addChild(equip);
		equip.setPosition(150, -220);

		backTest = new AVSprite(
				Assets.weaponScreen4
						.getTextureRegion("weaponSelectionPaperBackButton"));
		backTest.setPosition(-250, -180);
		buyTest = new AVSprite(
				Assets.weaponScreen4
						.getTextureRegion("weaponSelectionPaperBuyButton"));
		buyTest.setPosition(90, -180);

		price = new AVTextObject(Assets.orangeTextSmall);
		title = new AVTextObject(Assets.orangeTextSmall);
		title.scaleX = 1.5f;
		title.scaleY = 1.5f;
	
		description = new AVTextObject(Assets.greyText);
		stats = new AVTextObject(Assets.greyText);
		
	
		
		holder.addChild(price);
		holder.addChild(title);
		holder.addChild(description);
		holder.addChild(stats);
		
		// With no parent entity the panel exists but is not placed in any scene tree.
		if (mainBack != null){
			mainBack.addChild(holder);
		}

		descriptions = new WeaponScreenDescriptions();
		// These setters run before any popup() reads the static titleArray, descriptionArray and
		// statArray.
		descriptions.setDescriptions();
		descriptions.setStats();
		descriptions.setTitles();
		
		if (mainBack != null){
			mainBack.addChild(backTest);
			mainBack.addChild(buyTest);
		}
		// The test copies only need their bounds for contains checks, so they are never shown.
		backTest.visible = false;
		buyTest.visible = false;

		// costumes start at index 31 of the description arrays
		selected = Settings.costumeEquipped + 31;
		// Maps the saved costume index to Settings.costumeType; if no constant matches,
		// costumeType keeps its previous value.
		if (selected == WeaponScreenDescriptions.BANANAGRAN) {
			Settings.costumeType = Settings.BANANA_GRAN;
		} else if (selected == WeaponScreenDescriptions.DINOGRAN) {
			Settings.costumeType = Settings.DINO_GRAN;
		} else if (selected == WeaponScreenDescriptions.YETIGRAN) {
			Settings.costumeType = Settings.YETI_GRAN;
		} else if (selected == WeaponScreenDescriptions.KILLBILLGRAN) {
			Settings.costumeType = Settings.KILL_BILL_GRAN;
		} else if (selected == WeaponScreenDescriptions.WONDERGRAN) {
			Settings.costumeType = Settings.WONDER_GRAN;
		} else if (selected == WeaponScreenDescriptions.THRILLERGRAN) {
			Settings.costumeType = Settings.THRILLER_GRAN;
		} else if (selected == WeaponScreenDescriptions.PENGUINGRAN) {
			Settings.costumeType = Settings.PENGUIN_GRAN;
		} else if (selected == WeaponScreenDescriptions.DISCOGRAN) {
			Settings.costumeType = Settings.DISCO_GRAN;
		} else if (selected == WeaponScreenDescriptions.PLAINGRAN) {
			Settings.costumeType = Settings.NORMAL_GRAN;
		}

		// weapons start at index 9 of the description arrays
		selected = Settings.weaponEquipped + 9;

		if (selected == WeaponScreenDescriptions.NEWSPAPER) {
			Settings.weaponType = Settings.NEWSPAPER;
		} else if (selected == WeaponScreenDescriptions.FLYSWAT) {
			Settings.weaponType = Settings.FLYSWAT;
		} else if (selected == WeaponScreenDescriptions.WALKINGSTICK) {
			Settings.weaponType = Settings.STICK;
		} else if (selected == WeaponScreenDescriptions.UMBRELLA) {
			Settings.weaponType = Settings.UMBRELLA;
		} else if (selected == WeaponScreenDescriptions.SKATEBOARD) {
			Settings.weaponType = Settings.SKATEBOARD;
		} else if (selected == WeaponScreenDescriptions.BREAD) {
			Settings.weaponType = Settings.BREAD;
		} else if (selected == WeaponScreenDescriptions.TREE) {
			Settings.weaponType = Settings.CHRISTMAS_TREE;
		} else if (selected == WeaponScreenDescriptions.HAMMER) {
			Settings.weaponType = Settings.HAMMER;
		} else if (selected == WeaponScreenDescriptions.CHICKEN) {
			Settings.weaponType = Settings.CHICKEN;
		} else if (selected == WeaponScreenDescriptions.ROLLINGPIN) {
			Settings.weaponType = Settings.ROLLINGPIN;
		} else if (selected == WeaponScreenDescriptions.STOPSIGN) {
			Settings.weaponType = Settings.STOP_SIGN;
		} else if (selected == WeaponScreenDescriptions.PAN) {
			Settings.weaponType = Settings.PAN;
		} else if (selected == WeaponScreenDescriptions.SABRE) {
			Settings.weaponType = Settings.SABRE;
		} else if (selected == WeaponScreenDescriptions.FISH) {
			Settings.weaponType = Settings.FISH;
		} else if (selected == WeaponScreenDescriptions.CAT) {
			Settings.weaponType = Settings.CAT;
		} else if (selected == WeaponScreenDescriptions.PHONE) {
			Settings.weaponType = Settings.MOBILE;
		} else if (selected == WeaponScreenDescriptions.GOLFCLUB) {
			Settings.weaponType = Settings.GOLF_CLUB;
		} else if (selected == WeaponScreenDescriptions.GUITAR) {
			Settings.weaponType = Settings.GUITAR;
		} else if (selected == WeaponScreenDescriptions.MEAT) {
			Settings.weaponType = Settings.MEAT;
		} else if (selected == WeaponScreenDescriptions.TOOTHBRUSH) {
			Settings.weaponType = Settings.TOOTHBRUSH;
		} else if (selected == WeaponScreenDescriptions.WAND) {
			Settings.weaponType = Settings.WAND;
		} else if (selected == WeaponScreenDescriptions.SAUSAGE) {
			Settings.weaponType = Settings.SAUSAGE;
		}

	}

	/**
	 * For entries 0 to 2 the price doubles per owned level: cost = 2^level * prices[pos], so level
	 * 3 with a base price of 100 shows "$800", and level 5 or more shows "MAX" and hides buy.
	 * Every other entry shows its flat price. The text is then centred horizontally, and the buy
	 * or equip buttons are chosen from ownership.
	 */
	public void popup(int pos) {
		selected = pos;
		popup = true;
		popped = true;
		buy.visible = true;
		if (pos == 0) {// strength
			if (Settings.strengthLevel >= 5) {
				price.setText("MAX");
				buy.visible = false;
			} else {
				// The cast truncates the double from Math.pow, so any fraction of the price is
				// dropped.
				price.setText("$"
						+ (int) ((Math.pow(2, Settings.strengthLevel)) * Settings.prices[selected]));
			}
		} else if (pos == 1) {// discount
			if (Settings.discountLevel >= 5) {
				price.setText("MAX");
				buy.visible = false;
			} else {
				price.setText("$"
						+ (int) ((Math.pow(2, Settings.discountLevel)) * Settings.prices[selected]));
			}
		} else if (pos == 2) {// recovery
			if (Settings.recoveryLevel >= 5) {
				price.setText("MAX");
				buy.visible = false;
			} else {
				price.setText("$"
						+ (int) ((Math.pow(2, Settings.recoveryLevel)) * Settings.prices[selected]));
			}
		} else {
			price.setText("$" + Settings.prices[pos]);
		}
		title.setText(WeaponScreenDescriptions.titleArray[pos]);
		description.setText(WeaponScreenDescriptions.descriptionArray[pos]);
		description.setPosition(-description.getWidth() / 2, 80);
		stats.setText(WeaponScreenDescriptions.statArray[pos]);
		stats.setPosition(-stats.getWidth() / 2, -80);
		// Dividing by 1.3 rather than 2 moves the title left of centre; a title 130 wide sits at x
		// = -100.
		title.setPosition(-title.getWidth() / 1.3f, 140);
		price.setPosition(-price.getWidth() / 2, -180);
		// The equip state is reset on every popup so that a flag from the previous entry never
		// carries over.
		equip.visible = false;
		equipIt = false;
		// Weapon entries map to weaponsOwned with an offset of 9; weapon 0 counts as owned even if
		// its flag is false.
		if (pos >= WeaponScreenDescriptions.NEWSPAPER
				&& pos <= WeaponScreenDescriptions.SAUSAGE) {
			if (Settings.weaponsOwned[pos - 9]
					|| pos - 9 == 0) {
				equip.visible = true;
				buy.visible = false;
				equipIt = true;
			}
		}

		// Costume entries use an offset of 31 in the same way, with costume 0 always equippable.
		if (pos >= WeaponScreenDescriptions.PLAINGRAN
				&& pos <= WeaponScreenDescriptions.BANANAGRAN) {
			if (Settings.costumesOwned[pos - 31]
					|| pos - 31 == 0) {
				equip.visible = true;
				buy.visible = false;
				equipIt = true;
			}
		}
	}

	/**
	 * Only clears the request; update() then shrinks the panel and clears popped once it reaches
	 * zero.
	 */
	public void popDown() {
		popup = false;
	}

	public void touch(float touchX, float touchY, boolean justTouched,
			boolean fingerDown, Game game) {
		if (popup == true) {
			// Input is ignored until the panel has reached full size; this literal matches
			// maxScale and must change with it.
			if (holder.scaleX >= .75f) {

				if (fingerDown) {
					touch = true;

					// While held over the back target the button is darkened, and moving off
					// removes the tint.
					if (backTest.contains(touchX, touchY, game)) {
						back.setTint(0.3f, 0.3f, 0.3f, 1);
					} else {
						back.deTint();
					}
				} else {
					if (touch) {
						touch = false;

						// On release the back target closes the panel; the buy target starts a
						// purchase or equip, using pullOffContains for the check.
						if (backTest.pullOffContains(touchX, touchY, game)) {
							back.deTint();
							popDown();
						} else if (buyTest.pullOffContains(touchX, touchY, game)) {
							// Upgrade purchase: the cost uses the level before the increment, so
							// going from level 2 to 3 costs 4 * prices[selected]. If cash is too
							// low the ad is removed, altInApp is set and the game moves to
							// InAppScreen.
							if (selected == WeaponScreenDescriptions.STRENGTH) {
								if (Settings.strengthLevel >= 5) {
									popDown();
								} else if (Settings.cash >= (Math
										.pow(2, Settings.strengthLevel) * Settings.prices[selected])
										&& Settings.strengthLevel < 5) {

									Settings.cash -= Math
											.pow(2, Settings.strengthLevel)
											* Settings.prices[selected];
									game.getSoundPlayer().playSound(AVSound.cash);
									Settings.coinsSpent += Math
											.pow(2, Settings.strengthLevel)
											* Settings.prices[selected];
									// The level is incremented only after the cost has been
									// subtracted and added to coinsSpent, so both use the same
									// old-level price.
									Settings.strengthLevel++;
									game.getBase().saveStats();
									game.getBase().saveCash();
									game.getBase().savePowers();

									popDown();
								} else {
									game.getBase().removeAd();
									Settings.altInApp = true;
									game.setScreen(new InAppScreen(game));
								}
							} else if (selected == WeaponScreenDescriptions.DISCOUNT) {
								// Same doubling cost, level cap of 5 and save order as strength,
								// applied to discountLevel.
								if (Settings.discountLevel >= 5) {
									popDown();
								} else if (Settings.cash >= (Math
										.pow(2, Settings.discountLevel) * Settings.prices[selected])) {
									Settings.cash -= (Math
											.pow(2, Settings.discountLevel) * Settings.prices[selected]);
									game.getSoundPlayer().playSound(AVSound.cash);
									Settings.coinsSpent += Math
											.pow(2, Settings.discountLevel)
											* Settings.prices[selected];
									Settings.discountLevel++;
									game.getBase().saveCash();
									game.getBase().saveStats();
									game.getBase().savePowers();
									popDown();
								} else {
									game.getBase().removeAd();
									Settings.altInApp = true;
									game.setScreen(new InAppScreen(game));
								}
							} else if (selected == WeaponScreenDescriptions.RECOVERY) {
								// Same scheme again for recoveryLevel.
								if (Settings.recoveryLevel >= 5) {
									popDown();
								} else if (Settings.cash >= (Math
										.pow(2, Settings.recoveryLevel) * Settings.prices[selected])) {
									Settings.cash -= Math
											.pow(2, Settings.recoveryLevel)
											* Settings.prices[selected];
									game.getSoundPlayer().playSound(AVSound.cash);
									Settings.coinsSpent += Math
											.pow(2, Settings.recoveryLevel)
											* Settings.prices[selected];
									Settings.recoveryLevel++;
									game.getBase().saveCash();
									game.getBase().saveStats();
									game.getBase().savePowers();
									popDown();
								} else {
									game.getBase().removeAd();
									Settings.altInApp = true;
									game.setScreen(new InAppScreen(game));
								}
							} else {
								// A flat-price purchase goes ahead when the player can pay, or
								// without payment when equipIt marks an owned weapon or costume.
								if (Settings.cash >= Settings.prices[selected]
										|| equipIt) {

									// One-use items add one to their count in itemAmounts and are
									// saved at once.
									if (selected == WeaponScreenDescriptions.HORSESHOE) {
										Settings.itemAmounts[Settings.HORSE_SHOE]++;
										game.getBase().saveOneUse();
									} else if (selected == WeaponScreenDescriptions.GETOUTOFJAIL) {
										Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]++;
										game.getBase().saveOneUse();
									} else if (selected == WeaponScreenDescriptions.HOOCH) {
										Settings.itemAmounts[Settings.HOOCH]++;
										game.getBase().saveOneUse();
									} else if (selected == WeaponScreenDescriptions.FOOTMASSAGE) {
										Settings.itemAmounts[Settings.FOOT_MASSAGE]++;
										game.getBase().saveOneUse();
									} else if (selected == WeaponScreenDescriptions.PILL) {
										Settings.itemAmounts[Settings.PILL]++;
										game.getBase().saveOneUse();
									} else if (selected == WeaponScreenDescriptions.SECRETRECIPE) {
										Settings.itemAmounts[Settings.SECRET_RECIPE]++;
										game.getBase().saveOneUse();
									} else if (selected >= WeaponScreenDescriptions.NEWSPAPER
											&& selected <= WeaponScreenDescriptions.SAUSAGE) {
										// Buying or equipping a weapon marks it owned and equipped
										// at index selected - 9, then maps it to
										// Settings.weaponType.
										Settings.weaponsOwned[selected - 9] = true;
										Settings.weaponEquipped = selected - 9;
										game.getBase().saveWeapons();

										if (selected == WeaponScreenDescriptions.NEWSPAPER) {
											Settings.weaponType = Settings.NEWSPAPER;
										} else if (selected == WeaponScreenDescriptions.FLYSWAT) {
											Settings.weaponType = Settings.FLYSWAT;
										} else if (selected == WeaponScreenDescriptions.WALKINGSTICK) {
											Settings.weaponType = Settings.STICK;
										} else if (selected == WeaponScreenDescriptions.UMBRELLA) {
											Settings.weaponType = Settings.UMBRELLA;
										} else if (selected == WeaponScreenDescriptions.SKATEBOARD) {
											Settings.weaponType = Settings.SKATEBOARD;
										} else if (selected == WeaponScreenDescriptions.BREAD) {
											Settings.weaponType = Settings.BREAD;
										} else if (selected == WeaponScreenDescriptions.TREE) {
											Settings.weaponType = Settings.CHRISTMAS_TREE;
										} else if (selected == WeaponScreenDescriptions.HAMMER) {
											Settings.weaponType = Settings.HAMMER;
										} else if (selected == WeaponScreenDescriptions.CHICKEN) {
											Settings.weaponType = Settings.CHICKEN;
										} else if (selected == WeaponScreenDescriptions.ROLLINGPIN) {
											Settings.weaponType = Settings.ROLLINGPIN;
										} else if (selected == WeaponScreenDescriptions.STOPSIGN) {
											Settings.weaponType = Settings.STOP_SIGN;
										} else if (selected == WeaponScreenDescriptions.PAN) {
											Settings.weaponType = Settings.PAN;
										} else if (selected == WeaponScreenDescriptions.SABRE) {
											// Obtaining the sabre sets the progress of
											// Settings.abuseTheForce to 1; the achievement table
											// lists an amount of 1 for obtaining the sabre.
											Settings.achivementProgress[Settings.abuseTheForce] = 1;
											Settings.weaponType = Settings.SABRE;
										} else if (selected == WeaponScreenDescriptions.FISH) {
											Settings.weaponType = Settings.FISH;
										} else if (selected == WeaponScreenDescriptions.CAT) {
											Settings.weaponType = Settings.CAT;
										} else if (selected == WeaponScreenDescriptions.PHONE) {
											Settings.weaponType = Settings.MOBILE;
										} else if (selected == WeaponScreenDescriptions.GOLFCLUB) {
											Settings.weaponType = Settings.GOLF_CLUB;
										} else if (selected == WeaponScreenDescriptions.GUITAR) {
											Settings.weaponType = Settings.GUITAR;
										} else if (selected == WeaponScreenDescriptions.MEAT) {
											Settings.weaponType = Settings.MEAT;
										} else if (selected == WeaponScreenDescriptions.TOOTHBRUSH) {
											Settings.weaponType = Settings.TOOTHBRUSH;
										} else if (selected == WeaponScreenDescriptions.WAND) {
											Settings.weaponType = Settings.WAND;
										} else if (selected == WeaponScreenDescriptions.SAUSAGE) {
											Settings.weaponType = Settings.SAUSAGE;
										}

									}

									// Costumes are handled in a separate if, not an else-if, but
									// the index ranges for weapons and costumes do not overlap, so
									// only one branch runs.
									if (selected >= WeaponScreenDescriptions.PLAINGRAN
											&& selected <= WeaponScreenDescriptions.BANANAGRAN) {
										Settings.costumesOwned[selected - 31] = true;
										Settings.costumeEquipped = selected - 31;
										game.getBase().saveCostumes();

										if (selected == WeaponScreenDescriptions.BANANAGRAN) {
											Settings.costumeType = Settings.BANANA_GRAN;
										} else if (selected == WeaponScreenDescriptions.DINOGRAN) {
											Settings.costumeType = Settings.DINO_GRAN;
										} else if (selected == WeaponScreenDescriptions.YETIGRAN) {
											Settings.costumeType = Settings.YETI_GRAN;
										} else if (selected == WeaponScreenDescriptions.KILLBILLGRAN) {
											Settings.costumeType = Settings.KILL_BILL_GRAN;
										} else if (selected == WeaponScreenDescriptions.WONDERGRAN) {
											Settings.costumeType = Settings.WONDER_GRAN;
										} else if (selected == WeaponScreenDescriptions.THRILLERGRAN) {
											Settings.costumeType = Settings.THRILLER_GRAN;
										} else if (selected == WeaponScreenDescriptions.PENGUINGRAN) {
											Settings.costumeType = Settings.PENGUIN_GRAN;
										} else if (selected == WeaponScreenDescriptions.DISCOGRAN) {
											Settings.costumeType = Settings.DISCO_GRAN;
										} else if (selected == WeaponScreenDescriptions.PLAINGRAN) {
											Settings.costumeType = Settings.NORMAL_GRAN;
										}

									}

									// Cash is taken only for a real purchase; equipping an owned
									// weapon or costume costs nothing and plays no sound.
									if (!equipIt) {
										Settings.cash -= Settings.prices[selected];
										game.getSoundPlayer().playSound(AVSound.cash);
										Settings.coinsSpent += Settings.prices[selected];
										game.getBase().saveCash();
									}

									popDown();

								} else {
									// Not enough cash sends the player to the in-app purchase
									// screen in the same way as the upgrade branches.
									game.getBase().removeAd();
									Settings.altInApp = true;
									game.setScreen(new InAppScreen(game));
								}
							}
						}
					}

				}

			}
		}
	}

	/**
	 * Reports popped rather than popup, so it stays true while the closing animation is still
	 * running.
	 */
	public boolean getPopup() {
		return popped;
	}

	/**
	 * Call once per frame. Closing from 0.75 takes 8 steps down to about -0.05, which is clamped
	 * to 0, and the next call clears popped.
	 */
	public void update() {
		if (popup == true && holder.scaleX < maxScale) {
			holder.scaleX += popSpeed;
			holder.scaleY += popSpeed;
		} else if (popup == false && holder.scaleX > 0) {
			holder.scaleX -= popSpeed;
			holder.scaleY -= popSpeed;
		} else if (popup == false) {
			popped = false;
		}
		// The clamps keep the scale within 0 to maxScale, since the steps of 0.1 overshoot both
		// bounds.
		if (holder.scaleX < 0) {
			holder.scaleX = 0;
			holder.scaleY = 0;
		}
		if (holder.scaleX > maxScale) {
			holder.scaleX = maxScale;
			holder.scaleY = maxScale;
		}
	}

}
