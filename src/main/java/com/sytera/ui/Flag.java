/*
 * Runs the checkpoint flags: a checkered pair, a "best" pair shown at the player's furthest flag,
 * and an optional zombie marker. update() scrolls them at path speed. When the main flag passes x
 * -200, it counts the flag, checks the cash target and updates achievements, records, pass state
 * and the next cash target. The flags then shrink to nothing and rewind to x 4800 for the next
 * pass. placeFlag and placeSecondFlag must both run before update, which uses all four sprites;
 * zombieFlag may be null.
 */
package com.sytera.ui;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

import screen.gameRenderer;

public class Flag {

	AVSprite flag;
	AVSprite flag2;

	AVSprite flagBest;
	AVSprite flagBest2;

	AVSprite zombieFlag;

	boolean scaleDown = false;
	boolean firework = false;
	boolean shownBest = false;
	boolean shownHigh = false;

	public Flag() {

	}

	public void placeFlag(Entity mainBack) {
		flag = new AVSprite(Assets.interfaceImages.getTextureRegion("checkeredFlag"));
		mainBack.addChild(flag);
		flag.setPosition(4800, -200);

		flagBest = new AVSprite(Assets.interfaceImages.getTextureRegion("flag"));
		mainBack.addChild(flagBest);
		flagBest.visible = false;
		flagBest.setPosition(4800, -200);

		flag.setScale(0.75f, 0.75f);
		flagBest.setScale(0.75f, 0.75f);

		// At the zombie location the checkered flag starts hidden and the best flag is already
		// hidden, so nothing shows until update swaps them.
		if (Settings.location == Settings.zombie) {
			flag.visible = false;
		}

	}

	public void placeSecondFlag(Entity mainBack) {
		// flagsPassed is reset to 0, so the best pair shows right away only when the stored
		// furthest count for this location is 0; shownBest allows this swap once per Flag.
		Settings.flagsPassed = 0;
		flag2 = new AVSprite(Assets.interfaceImages.getTextureRegion("checkeredFlag"));
		mainBack.addChild(flag2);
		flag2.setPosition(4850, -200);

		flagBest2 = new AVSprite(Assets.interfaceImages.getTextureRegion("flag"));
		mainBack.addChild(flagBest2);
		flagBest2.visible = false;
		flagBest2.setPosition(4850, -200);

		flag2.setScale(0.75f, 0.75f);
		flagBest2.setScale(0.75f, 0.75f);

		if (Settings.location == Settings.zombie) {
			flag2.visible = false;
		}

		if ((Settings.flagsPassed == Settings.furthestFlag && Settings.location == Settings.original && shownBest == false)
				|| Settings.flagsPassed == Settings.furthestMoscowFlag && Settings.location == Settings.moscow
				&& shownBest == false) {
			flagBest.visible = true;
			flagBest2.visible = true;

			flag.visible = false;
			flag2.visible = false;

			shownBest = true;
		} else {

			if (Settings.location != Settings.zombie) {
				flagBest.visible = false;
				flagBest2.visible = false;

				flag.visible = true;
				flag2.visible = true;
			}
		}

	}

	public void placeZombieFlag(Entity mainBack) {
		zombieFlag = new AVSprite(Assets.interfaceImages.getTextureRegion("zombieFlag"));
		mainBack.addChild(zombieFlag);

		zombieFlag.setScale(0.75f, 0.75f);

		// The zombie marker sits 200 units before zombieBest; the main flag moves to the same x,
		// but update puts its y back to -200 on the next call.
		zombieFlag.setPosition(Settings.zombieBest - 200, -200);
		flag.setPosition(zombieFlag.getX(), 0);

	}

	public void update(gameRenderer renderer, float delta) {
		// scaleDown is set here and cleared only after the shrink finishes, so this block runs
		// once for each pass of the flag.
		if (flag.getX() < -200 && scaleDown == false) {
			scaleDown = true;

			// If the cash target is not yet met outside the zombie location, one foot massage is
			// used while footUsed is false; otherwise the run is marked failed.
			if (Settings.cashNeeded - Settings.cashGained > 0 && Settings.location != Settings.zombie) {
				if (Settings.itemAmounts[Settings.FOOT_MASSAGE] > 0 && Settings.footUsed == false) {
					Settings.itemAmounts[Settings.FOOT_MASSAGE]--;

					Settings.footUsed = true;
					Settings.footMassageUsed++;
				} else {
					Settings.failed = true;
				}
			}

			Settings.flagsPassed++;
			// Centurion progress is capped at 100; imperialGran reaches 1 once 16 flags have been
			// passed.
			if (Settings.achivementProgress[Settings.centurion] < 100) {
				Settings.achivementProgress[Settings.centurion]++;
			}

			if (Settings.flagsPassed >= 16) {
				if (Settings.achivementProgress[Settings.imperialGran] < 1) {
					Settings.achivementProgress[Settings.imperialGran]++;
				}
			}

			// The firework and newHighScore fire once per Flag through shownHigh, even on a failed
			// run; the record below is saved only when the run has not failed.
			if ((Settings.flagsPassed > Settings.furthestFlag && shownHigh == false && Settings.location == Settings.original)
					|| Settings.flagsPassed > Settings.furthestMoscowFlag && shownHigh == false
					&& Settings.location == Settings.moscow) {

				shownHigh = true;
				// get firework
				Settings.newHighScore = true;
				renderer.startFirework();
			}

			if (Settings.flagsPassed > Settings.furthestFlag && Settings.location == Settings.original
					&& Settings.failed == false) {
				Settings.furthestFlag = Settings.flagsPassed;
			}

			if (Settings.flagsPassed > Settings.furthestMoscowFlag && Settings.location == Settings.moscow
					&& Settings.failed == false) {
				Settings.furthestMoscowFlag = Settings.flagsPassed;
			}

			// Sets passed once the gate count for the location is reached, except at the zombie
			// and original locations and when that location's gate count is 0.
			if (Settings.flagsPassed >= Settings.gateNumbers[Settings.location] && Settings.location != Settings.zombie
					&& Settings.location != Settings.original && Settings.failed == false
					&& Settings.gateNumbers[Settings.location] > 0) {

				Settings.passed = true;
			}

			// The next target is 500 minus 20 for each discount step, and an active recipe adds
			// one step. With discountLevel 2 and discountMod 1 the target is cashGained+420 with a
			// recipe and cashGained+440 without one.
			if (Settings.recipeActive) {
				Settings.cashNeeded = Settings.cashGained
						+ (500 - (((Settings.discountLevel + 1) + Settings.discountMod) * 20));
			} else {
				Settings.cashNeeded = Settings.cashGained
						+ (500 - (((Settings.discountLevel) + Settings.discountMod) * 20));
			}

		}

		if (scaleDown == true && flag.getScaleX() > 0) {
			// Each update removes 0.05 scale from every flag, so a flag shrinks from 0.75 in about
			// 15 updates; the zombie firework fires once, and only when zombieBest is above 80.
			flag.setScale(flag.getScaleX() - 0.05f, flag.getScaleY() - 0.05f);
			flag2.setScale(flag2.getScaleX() - 0.05f, flag2.getScaleY() - 0.05f);

			flagBest.setScale(flagBest.getScaleX() - 0.05f, flagBest.getScaleY() - 0.05f);
			flagBest2.setScale(flagBest2.getScaleX() - 0.05f, flagBest2.getScaleY() - 0.05f);

			if (zombieFlag != null) {
				zombieFlag.setScale(zombieFlag.getScaleX() - 0.05f, zombieFlag.getScaleY() - 0.05f);

				if (firework == false) {
					firework = true;

					if (Settings.zombieBest > 80) {
						renderer.startFirework();

						Settings.newHighScore = true;
					}

				}

			}

		} else if (scaleDown == true) {
			// When the shrink ends, both pairs rewind to 4800/4850 at scale 0.75, and either the
			// best pair or the checkered pair is chosen again by the same rule used at placement.
			scaleDown = false;

			flag.setPosition(4800, -200);
			flag.setScale(0.75f, 0.75f);
			flag2.setPosition(4850, -200);
			flag2.setScale(0.75f, 0.75f);

			flagBest.setPosition(4800, -200);
			flagBest.setScale(0.75f, 0.75f);
			flagBest2.setPosition(4850, -200);
			flagBest2.setScale(0.75f, 0.75f);

			if ((Settings.flagsPassed == Settings.furthestFlag && Settings.location == Settings.original && shownBest == false)
					|| Settings.flagsPassed == Settings.furthestMoscowFlag && Settings.location == Settings.moscow
					&& shownBest == false) {
				flagBest.visible = true;

				flagBest2.visible = true;

				flag.visible = false;

				flag2.visible = false;

				shownBest = true;
			} else {
				if (Settings.location != Settings.zombie) {
					flagBest.visible = false;
					flagBest2.visible = false;

					flag.visible = true;
					flag2.visible = true;
				}
			}

		}
		// The second flag of each pair is drawn 30 units lower, and every flag moves by
		// pathSpeed*60*delta per update.
		flag.setPosition(flag.getX() - Settings.pathSpeed * 60f * delta, -200);
		flag2.setPosition(flag2.getX() - Settings.pathSpeed * 60f * delta, -230);

		flagBest.setPosition(flagBest.getX() - Settings.pathSpeed * 60f * delta, -200);
		flagBest2.setPosition(flagBest2.getX() - Settings.pathSpeed * 60f * delta, -230);

		if (zombieFlag != null) {
			zombieFlag.setPosition(zombieFlag.getX() - Settings.pathSpeed * 60f * delta, -230);
		}

		// The distance counts 48-unit steps, truncated: x 960 gives 20, and any x at or below 0
		// gives 0.
		if (flag.getX() > 0) {
			Settings.flagDistance = (int) (flag.getX() / 48);
		} else {
			Settings.flagDistance = 0;
		}
	}
}
