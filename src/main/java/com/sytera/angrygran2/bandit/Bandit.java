/*
 * Runs the one-armed bandit bonus game: three reels of six prize symbols scroll down a window,
 * each reel stops on a randomly drawn symbol, and three matching symbols award that prize into
 * Settings and save it. A touch on the handle calls stop, which starts the timer and picks the
 * three landing symbols with odd. update, called every frame, arms the reels to stop at 1, 2 and 3
 * seconds, halts each one when its drawn symbol is centred, then pays out. popDown hides the parts
 * and resets the spin state, and popUp shows them again. addBandit must run first because it
 * builds every sprite.
 */
package com.sytera.angrygran2.bandit;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.useful.PopupSprite;
import com.sytera.core.AVGame;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;

public class Bandit {

    AVSprite banditBack;

    AVSprite banditCover1;
    AVSprite banditCover2;
    AVSprite banditCover3;

    AVSprite banditTint1;
    AVSprite banditTint2;
    AVSprite banditTint3;

    AVSprite stopButton;

    Lever lever;

    AVSprite prizeButton;
    AVSprite prizeList;
    AVSprite exitButton;

    PopupSprite youWon;

    AVTextObject timeText;
    AVSprite spinAgain;
    AVTextObject prizeNames[];

    /**
     * pos1 to pos3 hold the symbol index each reel finally showed, and land1 to land3 hold the
     * index drawn for it by odd. Indices follow spriteList, from 0 bottle to 5 jar.
     */
    int pos1;
    int pos2;
    int pos3;
    int land1;
    int land2;
    int land3;

    AVSprite prizes[];

    Arrows arrows1;
    Arrows arrows2;

    boolean prized = false;

    /**
     * Prize ids in the same order as spriteList, so a landed index compares straight against them.
     */
    int bottle = 0;
    int coin = 1;
    int costume = 2;
    int footCoin = 3;
    int horseshoe = 4;
    int recipe = 5;

    /**
     * Symbols are 110 apart and the first starts at y 260, so each reel strip is 6 * 110 = 660
     * tall.
     */
    int divideDistance;
    int initialPos;

    /**
     * Per-frame scroll distance of each reel: 16 while spinning freely, 0 once the reel has
     * landed.
     */
    float rotateSpeed1;
    float rotateSpeed2;
    float rotateSpeed3;

    long stopTime;

    /**
     * stopN is set once the reel's turn to stop has come. slowN is set when, after that, its
     * landing trigger symbol wraps, which starts the speed decay.
     */
    boolean stop1;
    boolean stop2;
    boolean stop3;

    boolean slow1;
    boolean slow2;
    boolean slow3;

    AVSprite[] reel1;
    AVSprite[] reel2;
    AVSprite[] reel3;

    /**
     * Limits the debug print to the first finished play of this object; popDown does not reset it.
     */
    boolean printed = false;

    /**
     * True from a handle pull until a triple match pays out or popDown runs. While it is true,
     * further pulls are ignored.
     */
    boolean stop = false;


    public void addBandit(Entity mainBack) {

        pos1 = 1;
        pos2 = 2;
        pos3 = 3;

        divideDistance = 110;
        initialPos = 260;

        banditBack = new AVSprite(Assets.bandit.getTextureRegion("main-panel2"));
        banditCover1 = new AVSprite(Assets.bandit.getTextureRegion("white-bg"));
        banditCover2 = new AVSprite(Assets.bandit.getTextureRegion("white-bg"));
        banditCover3 = new AVSprite(Assets.bandit.getTextureRegion("white-bg"));

        mainBack.addChild(banditCover1);
        mainBack.addChild(banditCover2);
        mainBack.addChild(banditCover3);

        reel1 = new AVSprite[6];
        reel2 = new AVSprite[6];
        reel3 = new AVSprite[6];

        //for loop to start adding items to the reels
        String spriteList[] = {"icon-bottle",
                "icon-coin",
                "icon-costume",
                "icon-footcoin",
                "icon-horseshoe",
                "icon-jar"};

        String spriteNames[] = {"5 Drinks",
                "20000 Gold",
                "A Costume",
                "5 Massages",
                "5 Horseshoes",
                "5 Recipes"};

        prizes = new AVSprite[spriteList.length];
        prizeNames = new AVTextObject[spriteList.length];


        int i;
        for (i = 0; i < reel1.length; i++) {

            reel1[i] = new AVSprite(Assets.bandit.getTextureRegion(spriteList[i]));
            reel2[i] = new AVSprite(Assets.bandit.getTextureRegion(spriteList[i]));
            reel3[i] = new AVSprite(Assets.bandit.getTextureRegion(spriteList[i]));

            // Symbol i starts 110 * i below y 260, offset by half its height. The reel x centres
            // are -270, -100 and 70, each using reel1's width because the three reels use the same
            // icon regions.
            reel1[i].setPosition(-270 - reel1[i].getWidth() / 2, initialPos - (divideDistance) * i - reel1[i].getHeight() / 2);
            reel2[i].setPosition(-100 - reel1[i].getWidth() / 2, initialPos - (divideDistance) * i - reel1[i].getHeight() / 2);
            reel3[i].setPosition(70 - reel1[i].getWidth() / 2, initialPos - (divideDistance) * i - reel1[i].getHeight() / 2);

            mainBack.addChild(reel1[i]);
            mainBack.addChild(reel2[i]);
            mainBack.addChild(reel3[i]);

        }

        banditTint1 = new AVSprite(Assets.bandit.getTextureRegion("grad"));
        banditTint2 = new AVSprite(Assets.bandit.getTextureRegion("grad"));
        banditTint3 = new AVSprite(Assets.bandit.getTextureRegion("grad"));

        mainBack.addChild(banditTint1);
        mainBack.addChild(banditTint2);
        mainBack.addChild(banditTint3);

        mainBack.addChild(banditBack);

        banditBack.setPosition(-370, -220);
        banditCover1.setPosition(-338, -144);
        banditCover2.setPosition(-172, -144);
        banditCover3.setPosition(-6, -144);

        banditTint1.setPosition(-338, -144);
        banditTint2.setPosition(-172, -144);
        banditTint3.setPosition(-6, -144);

        rotateSpeed1 = 16;
        rotateSpeed2 = 16;
        rotateSpeed3 = 16;

        stopTime = System.currentTimeMillis();

        Settings.banditShown = true;

        // An invisible copy of the first handle frame placed over the lever, used only as the
        // touch area for a pull.
        stopButton = new AVSprite(Assets.bandit.getTextureRegion("handle1"));
        mainBack.addChild(stopButton);
        stopButton.setPosition(220, -70);
        stopButton.visible = false;

        lever = new Lever();
        lever.addLever(mainBack);

        //arrows here
        arrows1 = new Arrows();
        arrows1.addArrows(mainBack);

        arrows2 = new Arrows();
        arrows2.addArrows(mainBack);
        arrows2.setPosition(300, -95);

        arrows1.setPosition(180, -95);

        prizeButton = new AVSprite(Assets.bandit.getTextureRegion("prize-list-closed"));
        prizeList = new AVSprite(Assets.bandit.getTextureRegion("prize-list-open"));
        exitButton = new AVSprite(Assets.bandit.getTextureRegion("close-button-normal"));

        mainBack.addChild(prizeButton);
        mainBack.addChild(exitButton);
        mainBack.addChild(prizeList);

        exitButton.setPosition(300, 160);
        prizeButton.setPosition(-310, -213);
        prizeList.setPosition(-310, -213);

        prizeList.visible = false;

        // Prize icons form a 3 by 2 grid with columns 150 apart. Entries 0 to 2 sit on row y -60,
        // and entries 3 to 5 reuse the columns through i % 3 on row y -170.
        for (i = 0; i < spriteList.length; i++) {

            prizes[i] = new AVSprite(Assets.bandit.getTextureRegion(spriteList[i]));
            prizeList.addChild(prizes[i]);

            if (i < 3) {

                prizes[i].setPosition(i * 150 - 260, -60);
            } else {

                prizes[i].setPosition((i % 3) * 150 - 260, -170);
            }
        }

        for (i = 0; i < spriteList.length; i++) {

            prizeNames[i] = new AVTextObject(Assets.whiteText, spriteNames[i]);
            prizeList.addChild(prizeNames[i]);

            if (i < 3) {

                prizeNames[i].setPosition(i * 150 - 300, -60);
            } else {

                prizeNames[i].setPosition((i % 3) * 150 - 300, -170);
            }
        }

        prizeNames[0].setPosition(-280, -90);
        prizeNames[1].setPosition(-140, -90);
        prizeNames[2].setPosition(10, -90);

        prizeNames[3].setPosition(-280, -200);
        prizeNames[4].setPosition(-150, -200);
        prizeNames[5].setPosition(10, -200);

        spinAgain = new AVSprite(Assets.bandit.getTextureRegion("spin-panel-sml"));
        mainBack.addChild(spinAgain);
        spinAgain.setPosition(195, -205);
        spinAgain.visible = false;

        timeText = new AVTextObject(Assets.whiteText);
        timeText.setPosition(230, -200);
        timeText.visible = false;
        mainBack.addChild(timeText);

        youWon = new PopupSprite(Assets.bandit.getTextureRegion("youwon"), 1f, 0.1f, 0.1f, 3000);

        mainBack.addChild(youWon);

        youWon.setPosition(-290, -80);

    }


    public void backTouchTest(float x, float y, AVGame game) {

        // Short-circuit order matters. lever.pull, which starts the handle animation, only runs
        // for a touch on the handle while no spin is in progress. A pull refused because the
        // handle is still moving starts nothing.
        if (stopButton.contains(x, y) && !stop && lever.pull()) {

            stop();
            Settings.timeSincePlayed = System.currentTimeMillis();

        } else {

            stopButton.deTint();
        }

        if (!exitButton.contains(x, y)) {
            exitButton.deTint();
        }
    }

    public void backUpTouchTest(float x, float y, AVGame game) {

        // A release over the handle does nothing here. Otherwise a release switches between the
        // closed prize button and the open list, or leaves the game through the exit button.
        if (!stopButton.pullOffContains(x, y, game)) {

            if (prizeButton.pullOffContains(x, y, game) && !prizeList.isVisible()) {

                prizeButton.visible = false;
                prizeList.visible = true;

            } else if (prizeList.pullOffContains(x, y, game) && !prizeButton.isVisible()) {

                prizeButton.visible = true;
                prizeList.visible = false;

            } else if (exitButton.pullOffContains(x, y, game)) {

                popDown();
            }
        }
    }

    /**
     * Per-frame driver, in this order: animations, stop schedule, speed decay, payout check, reel
     * wrap and landing, scroll, then window clipping. text is shown as given in timeText.
     */
    public void update(float dt, AVGame game, String text) {

        arrows1.update();
        arrows2.update();

        lever.update();

        timeText.setText(text);
        youWon.update();


        if (stop) {

            // Reels are armed in turn 1, 2 and 3 seconds after the pull set stopTime. Arming does
            // not slow a reel; slowing waits until its landing trigger symbol wraps.
            if (System.currentTimeMillis() - stopTime > 1000) {
                stop1 = true;
            }
            if (System.currentTimeMillis() - stopTime > 2000) {
                stop2 = true;
            }
            if (System.currentTimeMillis() - stopTime > 3000) {
                stop3 = true;
            }
        }

        if (slow1) {

            // Speed decays by 0.2 per frame from 16 down to 4 (about 60 frames), then by 0.05 per
            // frame down to 1, where it holds. Only the landing test below sets a speed to exactly
            // 0.
            if (rotateSpeed1 > 4) {
                rotateSpeed1 -= 0.2f;
            } else if (rotateSpeed1 > 1) {
                rotateSpeed1 -= 0.05f;
            }

            if (rotateSpeed1 < 0) {
                rotateSpeed1 = 0;
            }
        }

        if (slow2) {
            if (rotateSpeed2 > 4) {
                rotateSpeed2 -= 0.2f;
            } else if (rotateSpeed2 > 1) {
                rotateSpeed2 -= 0.05f;
            }

            if (rotateSpeed2 < 0) {
                rotateSpeed2 = 0;
            }
        }

        if (slow3) {
            if (rotateSpeed3 > 4) {
                rotateSpeed3 -= 0.2f;
            } else if (rotateSpeed3 > 1) {
                rotateSpeed3 -= 0.05f;
            }

            if (rotateSpeed3 < 0) {
                rotateSpeed3 = 0;
            }
        }

        if (stop) {

            // Speeds reach exactly 0 only through the landing code, so this waits until all three
            // reels have landed.
            if (rotateSpeed3 == 0 && rotateSpeed2 == 0 && rotateSpeed1 == 0) {
                if (!prized) {

                    prized = true;

                    spinAgain.visible = true;
                    timeText.visible = true;

                    if (!printed) {
                        System.out.println("POS 1 " + pos1);
                        System.out.println("POS 2 " + pos2);
                        System.out.println("POS 3 " + pos3);
                        printed = true;
                    }

                    // Pays only when all three reels landed on the same index. Each reel is drawn
                    // independently by odd, so a triple comes up in about 7.8% of plays, and a
                    // bottle triple alone in 0.4^3 = 6.4%.
                    if (pos1 == pos2 && pos1 == pos3) {

                        youWon.popUp();


                        if (pos1 == bottle) {
                            Settings.itemAmounts[Settings.HOOCH] += 5;
                        } else if (pos1 == coin) {
                            Settings.cash += 20000;
                        } else if (pos1 == costume) {

                            // unlock the first costume not yet owned
                            for (int i = 1; i < Settings.costumesOwned.length; i++) {

                                if (!Settings.costumesOwned[i]) {

                                    Settings.costumesOwned[i] = true;

                                    i = 1000;
                                }
                            }
                        } else if (pos1 == footCoin) {
                            Settings.itemAmounts[Settings.FOOT_MASSAGE] += 5;
                        } else if (pos1 == horseshoe) {
                            Settings.itemAmounts[Settings.HORSE_SHOE] += 5;
                        } else if (pos1 == recipe) {
                            Settings.itemAmounts[Settings.SECRET_RECIPE] += 5;
                        }

                        // Only a win clears stop here. After a loss stop stays true, so
                        // backTouchTest and stop ignore pulls until popDown resets it.
                        stop = false;

                        game.getBase().saveCash();
                        game.getBase().saveOneUse();
                        game.getBase().saveCostumes();

                        System.out.println("PRIZE " + pos1);
                    }

                }

            }
        }

        // When symbol i reaches the wrap line, symbol (i + 3) % 6 sits 3 * 110 = 330 above it,
        // near y -70, the middle of the three rows drawn in the -220 to 130 window. So i - 3 ==
        // land or i - 3 + 6 == land picks the i that leaves the drawn symbol centred; for example,
        // land1 = 0 matches i = 3.
        for (int i = 0; i < reel1.length; i++) {

            // This is the wrap point, y <= -400. Above speed 4 every sprite moves up by the whole
            // strip, so the spacing between symbols is kept.
            if (reel1[i].getY() <= initialPos - (reel1.length * divideDistance)) {

                // Once this reel is armed, the next wrap of its landing trigger symbol starts the
                // decay, so slowing begins at the same point of the strip.
                if (stop1) {
                    if ((i - 3 + 6 == land1) || (i - 3 == land1)) {
                        slow1 = true;
                    }
                }

                if (rotateSpeed1 > 4) {
                    reel1[i].setPosition(reel1[i].getX(), reel1[i].getY() + reel1.length * divideDistance);
                } else {

                    // At speed 4 or below, the trigger symbol is not wrapped when it reaches the
                    // wrap line. Its speed is zeroed and it stays below the window, which freezes
                    // the reel with the drawn symbol in the middle row.
                    if ((i - 3 + 6 == land1) || (i - 3 == land1)) {
                        rotateSpeed1 = 0;


                        if (i - 3 < 0) {
                            pos1 = (i - 3) + 5;
                        } else {
                            pos1 = i - 3;
                        }

                        // Records the drawn landing index as the shown symbol; the payout check
                        // compares these values.
                        pos1 = land1;
                    } else {

                        reel1[i].setPosition(reel1[i].getX(), reel1[i].getY() + reel1.length * divideDistance);
                    }
                }
            }

            // Reels 2 and 3 follow the same wrap, slow and landing steps as reel 1, each with its
            // own flags.
            if (reel2[i].getY() <= initialPos - (reel2.length * divideDistance)) {

                if (stop2) {
                    if ((i - 3 + 6 == land2) || (i - 3 == land2)) {
                        slow2 = true;
                    }
                }

                if (rotateSpeed2 > 4) {
                    reel2[i].setPosition(reel2[i].getX(), reel2[i].getY() + reel2.length * divideDistance);
                } else {

                    if ((i - 3 + 6 == land2) || (i - 3 == land2)) {
                        rotateSpeed2 = 0;

                        if (i - 3 < 0) {
                            pos2 = (i - 3) + 5;
                        } else {
                            pos2 = i - 3;
                        }

                        pos2 = land2;
                    } else {

                        reel2[i].setPosition(reel2[i].getX(), reel2[i].getY() + reel2.length * divideDistance);
                    }
                }
            }

            if (reel3[i].getY() <= initialPos - (reel3.length * divideDistance)) {

                if (stop3) {
                    if ((i - 3 + 6 == land3) || (i - 3 == land3)) {

                        slow3 = true;
                    }
                }

                if (rotateSpeed3 > 4) {
                    reel3[i].setPosition(reel3[i].getX(), reel3[i].getY() + reel3.length * divideDistance);
                } else {

                    if ((i - 3 + 6 == land3) || (i - 3 == land3)) {
                        rotateSpeed3 = 0;

                        if (i - 3 < 0) {
                            pos3 = (i - 3) + 5;
                        } else {
                            pos3 = i - 3;
                        }

                        pos3 = land3;
                    } else {

                        reel3[i].setPosition(reel3[i].getX(), reel3[i].getY() + reel3.length * divideDistance);
                    }
                }
            }

            // Every symbol scrolls down by its reel's current speed, including one that wrapped
            // earlier in this frame.
            reel1[i].setPosition(reel1[i].getX(), reel1[i].getY() - rotateSpeed1);
            reel2[i].setPosition(reel2[i].getX(), reel2[i].getY() - rotateSpeed2);
            reel3[i].setPosition(reel3[i].getX(), reel3[i].getY() - rotateSpeed3);
        }

        for (int i = 0; i < reel1.length; i++) {

            // Only symbols with y between -220 and 130 are drawn, which limits each reel to its
            // three window rows.
            if (reel1[i].getY() < -220 || reel1[i].getY() > 130) {
                reel1[i].visible = false;
            } else {
                reel1[i].visible = true;
            }

            if (reel2[i].getY() < -220 || reel2[i].getY() > 130) {
                reel2[i].visible = false;
            } else {
                reel2[i].visible = true;
            }

            if (reel3[i].getY() < -220 || reel3[i].getY() > 130) {
                reel3[i].visible = false;
            } else {
                reel3[i].visible = true;
            }
        }
    }

    /**
     * Hides every part and returns the spin state to its start: no stop pending, speeds back to 16
     * and no payout made. The land and pos values are kept.
     */
    public void popDown() {

        Settings.banditShown = false;

        banditBack.visible = false;

        banditCover1.visible = false;
        banditCover2.visible = false;
        banditCover3.visible = false;

        banditTint1.visible = false;
        banditTint2.visible = false;
        banditTint3.visible = false;

        prizeButton.visible = false;
        prizeList.visible = false;
        exitButton.visible = false;

        lever.setVisible(false);

        arrows1.setVisible(false);
        arrows2.setVisible(false);

        for (int i = 0; i < reel1.length; i++) {

            reel1[i].visible = false;
            reel2[i].visible = false;
            reel3[i].visible = false;
        }

        stop = false;

        stop1 = false;
        stop2 = false;
        stop3 = false;

        slow1 = false;
        slow2 = false;
        slow3 = false;

        rotateSpeed1 = 16;
        rotateSpeed2 = 16;
        rotateSpeed3 = 16;

        prized = false;

        spinAgain.visible = false;
        timeText.visible = false;
    }

    /**
     * Shows the frame and controls again with the prize list closed. Reel visibility is left to
     * the window clipping in update.
     */
    public void popUp() {

        Settings.banditShown = true;
        Settings.banditShown = true;

        banditBack.visible = true;

        banditCover1.visible = true;
        banditCover2.visible = true;
        banditCover3.visible = true;

        banditTint1.visible = true;
        banditTint2.visible = true;
        banditTint3.visible = true;

        prizeButton.visible = true;
        prizeList.visible = false;
        exitButton.visible = true;

        lever.setVisible(true);

        arrows1.setVisible(true);
        arrows2.setVisible(true);
    }

    /**
     * Starts a play, but does nothing while a play is in progress. It records stopTime for the
     * staggered stops and draws each reel's landing symbol independently.
     */
    public void stop() {

        if (!stop) {

            stop = true;
            stopTime = System.currentTimeMillis();
            // A play after a triple match starts from spinning reels, as after popDown.
            stop1 = stop2 = stop3 = slow1 = slow2 = slow3 = prized = false;
            rotateSpeed1 = rotateSpeed2 = rotateSpeed3 = 16;

            land1 = odd();
            land2 = odd();
            land3 = odd();
        }
    }

    /**
     * Maps a whole number from 0 to 99 to a symbol index: 0-10 gives 5 (11%), 11-50 gives 0 (40%),
     * 51-70 gives 1 (20%), 71-85 gives 2 (15%), 86-95 gives 3 (10%) and 96-99 gives 4 (4%). For
     * example, Math.random() returning 0.623 gives 62, which returns 1.
     */
    public int odd() {

        int number = (int) (Math.random() * 100);

        if (number <= 10) {

            return 5;
        }

        if (number <= 50) {

            return 0;
        }

        if (number <= 70) {

            return 1;
        }

        if (number <= 85) {

            return 2;
        }

        if (number <= 95) {

            return 3;
        }

        return 4;
    }
}
