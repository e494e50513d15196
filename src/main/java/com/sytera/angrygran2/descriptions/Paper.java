/*
 * Shows a shop pop-up sheet for one item, with its title, description, stats and price, and lets
 * the player upgrade, buy or equip it. addPaper must run first: it builds the sprite tree under
 * one scalable holder, fills the text tables and sets the weapon and costume types from the saved
 * equipped indices. popup fills the sheet for an item index and starts it opening. update moves
 * the holder's scale toward open or closed each frame, and touch handles taps on the back and buy
 * areas once the sheet is fully open. Each purchase changes the shared Settings fields and saves
 * them through the game's base object before the sheet closes.
 */
package com.sytera.angrygran2.descriptions;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.screen.InAppScreen;
import com.sytera.core.AVGame;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;

/**
 * The flags popup, popped, equipIt and touch, plus selected, carry state between popup, touch and
 * update, so these methods expect to be called on the same instance from one game loop.
 */
public class Paper {

    /**
     * Built and filled in addPaper; popup reads its title, description and stat arrays by item
     * index, so it must exist before the first popup call.
     */
    WeaponScreenDescriptions descriptions;

    /**
     * back, buy and equip are the visible art inside holder and shrink and grow with it. backTest
     * and buyTest are hidden copies attached to the parent instead, so touch tests taps against
     * fixed, unscaled rectangles whatever the animation is doing.
     */
    AVSprite paper, back, buy, backTest, buyTest, equip;

    /**
     * Parent of every visible part of the sheet, so changing its scale in update opens or closes
     * the whole sheet at once.
     */
    Entity holder;

    /**
     * With these values the sheet opens in eight update calls from scale 0. The values run 0.1,
     * 0.2 … 0.7, then 0.8, which update clamps back to 0.75.
     */
    float maxScale = 0.75f, popSpeed = 0.1f;
    AVTextObject description, stats, title, price;

    /**
     * Item index of the sheet being shown. addPaper also uses it as scratch for the equipped
     * costume and weapon indices, so it holds the weapon index until the first popup call.
     */
    int selected;

    /**
     * popup is the requested open state. popped stays true from popup until the close animation
     * reaches scale zero. equipIt marks the shown item as an owned weapon or costume. touch
     * records that a press happened, so the next release is treated as a tap.
     */
    boolean popup = false, equipIt = false, popped = false, touch;

    public Paper() {
    }

    /**
     * Must be called once before popup, touch or update, because those methods use holder, the
     * sprites and descriptions built here. If mainBack is null, everything is still built but
     * nothing is attached to a scene.
     */
    public void addPaper(Entity mainBack) {
        holder = new Entity();
        paper = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponSelectionPaper"));
        paper.setPosition(-paper.getWidth(), -paper.getHeight() + 10);
        paper.setScale(2, 2);

        back = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionPaperBackButton"));


        holder.addChild(paper);
        holder.addChild(back);
        // These offsets are in holder space, so the button moves toward the centre as holder
        // scales down.
        back.setPosition(-310, -210);

        buy = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionPaperBuyButton"));

        holder.addChild(buy);
        buy.setPosition(150, -220);
        equip = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionPaperEquipButton"));
        holder.addChild(equip);
        // Equip sits exactly over buy; popup makes at most one of the two visible for any item.
        equip.setPosition(150, -220);

        backTest = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionPaperBackButton"));
        // The hit-test copies use their own coordinates because they live in the parent's unscaled
        // space, not in holder's space.
        backTest.setPosition(-250, -180);

        buyTest = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionPaperBuyButton"));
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

        // Attaching holder only when a parent exists lets the sheet be built without a scene.
        if (mainBack != null)
            mainBack.addChild(holder);

        descriptions = new WeaponScreenDescriptions();

        // All three tables must be filled before popup indexes them with the item position.
        descriptions.setDescriptions();
        descriptions.setStats();
        descriptions.setTitles();

        if (mainBack != null) {

            mainBack.addChild(backTest);

            mainBack.addChild(buyTest);
        }

        // These stay invisible, but touch still calls contains and pullOffContains on them, so
        // they work purely as tap areas.
        backTest.visible = false;
        buyTest.visible = false;

        // Adds 31 to turn the saved costume index into the item index the description constants
        // use; popup and touch subtract the same 31. If no constant matches, costumeType is left
        // as it was.
        selected = Settings.costumeEquipped + 31;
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
        // Same mapping for weapons with an offset of 9, so weaponEquipped 0 becomes item index 9.
        // An unmatched index leaves weaponType unchanged.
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
     * Loads the item at pos into the texts and buttons and sets popup and popped. update then
     * grows the sheet, and touch ignores taps until it reaches full size.
     */
    public void popup(int pos) {
        selected = pos;
        popup = true;
        popped = true;
        // Default to the buy button. A maxed upgrade hides it below, and owned weapons and
        // costumes switch to equip.
        buy.visible = true;
        // Positions 0, 1 and 2 are the levelled upgrades. Their price doubles with each level:
        // level 3 with a base price of 50 shows $400. At level 5 or higher the sheet shows MAX and
        // the buy button is hidden. The int cast drops any fraction from the double product.
        if (pos == 0) {
            if (Settings.strengthLevel >= 5) {
                price.setText("MAX");
                buy.visible = false;
            } else {
                price.setText("$" + (int) (Math.pow(2, Settings.strengthLevel) * Settings.prices[selected]));
            }
        } else if (pos == 1) {
            if (Settings.discountLevel >= 5) {
                price.setText("MAX");
                buy.visible = false;
            } else {
                price.setText("$" + (int) (Math.pow(2, Settings.discountLevel) * Settings.prices[selected]));
            }
        } else if (pos == 2) {
            if (Settings.recoveryLevel >= 5) {
                price.setText("MAX");
                buy.visible = false;
            } else {
                price.setText("$" + (int) (Math.pow(2, Settings.recoveryLevel) * Settings.prices[selected]));
            }
        } else {
            // Every other position shows its flat base price from Settings.prices.
            price.setText("$" + Settings.prices[pos]);
        }

        title.setText(descriptions.titleArray[pos]);

        description.setText(descriptions.descriptionArray[pos]);
        // Setting x to minus half the width centres each text line on holder's origin.
        description.setPosition(-description.getWidth() / 2, 80);

        stats.setText(descriptions.statArray[pos]);
        stats.setPosition(-stats.getWidth() / 2, -80);

        // Dividing the title's width by 1.3 rather than 2 moves it further left than the other
        // lines, in step with its 1.5 scale.
        title.setPosition(-title.getWidth() / 1.3f, 140);

        price.setPosition(-price.getWidth() / 2, -180);

        // Reset on every call so the equip state of the previous item cannot carry over to this
        // one.
        equip.visible = false;
        equipIt = false;
        if (pos >= WeaponScreenDescriptions.NEWSPAPER && pos <= WeaponScreenDescriptions.SAUSAGE) {
            // Weapon index 0 counts as owned even when its flag is false. An owned weapon shows
            // equip instead of buy, and touch then skips the cash check and the charge.
            if (Settings.weaponsOwned[pos - 9] || pos - 9 == 0) {
                equip.visible = true;
                buy.visible = false;
                equipIt = true;
            }
        }
        // Same rule for costumes: index 0 always counts as owned, and the index is the item
        // position minus 31.
        if (pos >= WeaponScreenDescriptions.PLAINGRAN && pos <= WeaponScreenDescriptions.BANANAGRAN) {
            if (Settings.costumesOwned[pos - 31] || pos - 31 == 0) {
                equip.visible = true;
                buy.visible = false;
                equipIt = true;
            }
        }
    }

    /**
     * Only clears the request; update shrinks the holder over the following frames, and popped
     * stays true until the sheet is fully closed.
     */
    public void popDown() {
        popup = false;
    }

    /**
     * Tracks a press while the finger is down and acts on release through pullOffContains, so a
     * tap counts on lift, not on touch-down.
     */
    public void touch(float touchX, float touchY, boolean justTouched, boolean fingerDown, AVGame game) {

        // The literal 0.75 matches maxScale. update clamps the scale to exactly maxScale, so this
        // threshold is reached; if maxScale changes, this check must change with it.
        if (popup && holder.scaleX >= 0.75f) {
            // While held, the back button is dimmed only while the finger is over its hit area.
            // Any release is handled in the branch below.
            if (fingerDown) {
                touch = true;
                if (backTest.contains(touchX, touchY)) {
                    back.setTint(0.3f, 0.3f, 0.3f, 1);
                } else {
                    back.deTint();
                }
            } else if (touch) {
                touch = false;
                if (backTest.pullOffContains(touchX, touchY, game)) {
                    back.deTint();
                    popDown();
                } else if (buyTest.pullOffContains(touchX, touchY, game)) {
                    // Upgrades share one pattern: close if maxed; otherwise charge 2 to the power
                    // of the current level times the base price and raise the level; if cash is
                    // short, open the in-app store instead.
                    if (selected == WeaponScreenDescriptions.STRENGTH) {
                        if (Settings.strengthLevel >= 5) {
                            popDown();
                        } else if (Settings.cash >= Math.pow(2, Settings.strengthLevel)
                                * Settings.prices[selected]
                                && Settings.strengthLevel < 5) {
                            // Cost example: strengthLevel 2 and a base price of 100 take 400 from
                            // cash and add 400 to coinsSpent, then the level becomes 3. The next
                            // price shown by popup is 800.
                            Settings.cash -= Math
                                    .pow(2, Settings.strengthLevel) * Settings.prices[selected];
                            Settings.coinsSpent += Math
                                    .pow(2, Settings.strengthLevel) * Settings.prices[selected];
                            Settings.strengthLevel++;
                            game.getBase().saveStats();
                            game.getBase().saveCash();
                            game.getBase().savePowers();
                            popDown();
                        } else {
                            // Cash too low: the banner ad is hidden, altInApp is set and the
                            // screen switches to the store. popup is not cleared, so the sheet is
                            // still requested open.
                            game.getBase().getBannerManager().hideAdvert();
                            Settings.altInApp = true;
                            game.setScreen(new InAppScreen(game));
                        }
                    } else if (selected == WeaponScreenDescriptions.DISCOUNT) {
                        if (Settings.discountLevel >= 5) {
                            popDown();
                        } else if (Settings.cash >= Math.pow(2, Settings.discountLevel)
                                * Settings.prices[selected]) {
                            Settings.cash -= Math
                                    .pow(2, Settings.discountLevel) * Settings.prices[selected];
                            Settings.coinsSpent += Math
                                    .pow(2, Settings.discountLevel) * Settings.prices[selected];
                            Settings.discountLevel++;
                            game.getBase().saveCash();
                            game.getBase().saveStats();
                            game.getBase().savePowers();
                            popDown();
                        } else {
                            game.getBase().getBannerManager().hideAdvert();
                            Settings.altInApp = true;
                            game.setScreen(new InAppScreen(game));
                        }
                    } else if (selected == WeaponScreenDescriptions.RECOVERY) {
                        if (Settings.recoveryLevel >= 5) {
                            popDown();
                        } else if (Settings.cash >= Math.pow(2, Settings.recoveryLevel)
                                * Settings.prices[selected]) {
                            Settings.cash -= Math
                                    .pow(2, Settings.recoveryLevel) * Settings.prices[selected];
                            Settings.coinsSpent += Math
                                    .pow(2, Settings.recoveryLevel) * Settings.prices[selected];
                            Settings.recoveryLevel++;
                            game.getBase().saveCash();
                            game.getBase().saveStats();
                            game.getBase().savePowers();
                            popDown();
                        } else {
                            game.getBase().getBannerManager().hideAdvert();
                            Settings.altInApp = true;
                            game.setScreen(new InAppScreen(game));
                        }
                    } else {
                        // equipIt is set only for owned weapons and costumes, so equipping one
                        // never needs cash. Any other item leaves for the store when cash is below
                        // its price.
                        if (Settings.cash < Settings.prices[selected] && !equipIt) {
                            game.getBase().getBannerManager().hideAdvert();
                            Settings.altInApp = true;
                            game.setScreen(new InAppScreen(game));
                        } else {
                            // Each consumable adds one to its stored count and saves the counts.
                            // equipIt stays false for them, so the charge below always applies.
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
                            } else if (selected >= WeaponScreenDescriptions.NEWSPAPER && selected <= WeaponScreenDescriptions.SAUSAGE) {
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
                                    // Buying or equipping the sabre also sets its achievement
                                    // progress to 1.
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
                            // Costumes follow the weapon pattern with the offset of 31, marking
                            // ownership and setting costumeType from the same table as addPaper.
                            if (selected >= WeaponScreenDescriptions.PLAINGRAN && selected <= WeaponScreenDescriptions.BANANAGRAN) {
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
                            // Cash is taken only for real purchases, after ownership or counts are
                            // already updated; re-equipping an owned item is free and leaves cash
                            // unsaved.
                            if (!equipIt) {
                                Settings.cash -= Settings.prices[selected];
                                Settings.coinsSpent += Settings.prices[selected];
                                game.getBase().saveCash();
                            }

                            popDown();
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns popped, not popup, so callers still see the sheet as active during its closing
     * animation, until update finishes shrinking it.
     */
    public boolean getPopup() {
        return popped;
    }

    /**
     * Each call moves the holder's scale by popSpeed toward maxScale when popup is set, or toward
     * zero when it is not. Closing from 0.75 takes eight steps: 0.65, 0.55 … 0.05, then -0.05,
     * which is clamped to 0.
     */
    public void update() {
        if (popup && holder.scaleX < maxScale) {
            holder.scaleX += popSpeed;
            holder.scaleY += popSpeed;
        } else if (!popup && holder.scaleX > 0) {
            holder.scaleX -= popSpeed;
            holder.scaleY -= popSpeed;
        } else if (!popup) {
            popped = false;
        }

        // Clamping keeps the scale exactly at 0 or maxScale, so touch's full-size check and the
        // closed test above both see exact end values.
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
