/*
 * Shows a pension that builds up cash over real time, lets the player collect it into
 * Settings.cash or buy the next of ten levels, and routes taps to the title, in-app and upgrade
 * paths. The constructor credits the time since the saved timestamp through updateTime. Each
 * update call then rederives rate, cap and cost from Settings.pensionLevel via updateLevel, keeps
 * the right-aligned labels placed, handles a press-then-release touch cycle and adds accrual at
 * most once per second. All of this state lives in static Settings fields and is written back
 * through the game.getBase() save calls.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.core.BannerControl;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class PensionScreen extends AVScreen {


    private SpriteBatch batcher;
    /**
     * Reused each frame to hold the touch converted to camera coordinates; the release branch
     * reads the last point stored while the finger was down.
     */
    private Vector3 touchPoint;

    AVSprite collectPension, upgradePension, backButton, cashHolder;

    AVTextObject cashAmount, pensionAmount, pensionUpgradeMax, pensionUpgradeIncrement, pensionUpgradeCost;

    private PensionRenderer renderer;
    /**
     * Root entity; every sprite and label is its child, so one renderer.render call draws the
     * whole screen.
     */
    Entity mainBack;
    /**
     * True while a finger is down; the first frame with no touch clears it and runs the button
     * action, so actions fire on release rather than on press.
     */
    boolean touching;

    public PensionScreen(AVGame game) {
        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("Pension");


        // Loads saved state before any Settings values are read below.
        game.getBase().load();
        game.getBase().restoreTransactions();
        if (!Settings.music) {
            AVSound.getSoundPlayer().musicOff();
        }
        Settings.scaleFactor = 1f;

        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);
        mainBack = new Entity();
        renderer = new PensionRenderer();

        backButton = new AVSprite(Assets.titleScreen.getTextureRegion("backButton"));
        mainBack.addChild(backButton);
        backButton.setPosition(-390, -230);


        collectPension = new AVSprite(Assets.options.getTextureRegion("collectPension"));
        mainBack.addChild(collectPension);

        upgradePension = new AVSprite(Assets.bandit.getTextureRegion("upgradePension"));
        mainBack.addChild(upgradePension);

        cashHolder = new AVSprite(Assets.options.getTextureRegion("cashHolder"));
        mainBack.addChild(cashHolder);
        cashHolder.setPosition(-340, 150);

        collectPension.setPosition(50, 100);
        upgradePension.setPosition(50, -130);


        cashAmount = new AVTextObject(Assets.whiteText);
        pensionAmount = new AVTextObject(Assets.whiteText);
        pensionUpgradeMax = new AVTextObject(Assets.whiteText);
        pensionUpgradeIncrement = new AVTextObject(Assets.whiteText);
        pensionUpgradeCost = new AVTextObject(Assets.whiteText);

        cashAmount.scaleX = 1.6f;
        cashAmount.scaleY = 1.6f;

        pensionAmount.scaleX = 1.6f;
        pensionAmount.scaleY = 1.6f;

        pensionUpgradeMax.scaleX = 1.6f;
        pensionUpgradeMax.scaleY = 1.6f;

        pensionUpgradeIncrement.scaleX = 1.6f;
        pensionUpgradeIncrement.scaleY = 1.6f;

        pensionUpgradeCost.scaleX = 1.6f;
        pensionUpgradeCost.scaleY = 1.6f;


        mainBack.addChild(cashAmount);
        mainBack.addChild(pensionAmount);
        mainBack.addChild(pensionUpgradeMax);
        mainBack.addChild(pensionUpgradeIncrement);
        mainBack.addChild(pensionUpgradeCost);


        cashAmount.setPosition(-230, 170);
        pensionAmount.setPosition(150, 120);
        pensionUpgradeIncrement.setPosition(50, -140);
        pensionUpgradeMax.setPosition(100, -110);
        pensionUpgradeCost.setPosition(100, -80);


        // The amount must be loaded first because updateTime adds the offline accrual to it;
        // saving afterwards stores the credited total.
        game.getBase().loadPensionAmount();
        updateTime();
        game.getBase().savePensionAmount();


        AVSound.getSoundPlayer().playMusic(AVSound.MENU);


        // The banner is centred at the bottom while this screen is shown; each way of leaving the
        // screen hides it first.
        game.getBase().getBannerManager().moveAdvertHorizontally(BannerControl.Gravity_Horizontal.CENTER);
        game.getBase().getBannerManager().moveAdvertVertically(BannerControl.Gravity_Vertical.BASE);
        game.getBase().getBannerManager().showAdvert();
    }

    /**
     * Rebuilds every label from Settings; the int casts drop the fraction, so 999.7 accrued shows
     * as $999.
     */
    public void updateText() {

        cashAmount.setText("$" + Settings.cash);
        pensionAmount.setText("$" + ((int) Settings.pensionAmount));
        pensionUpgradeMax.setText("Max Pension: $" + ((int) Settings.maxPension));

        // At level 9 there is no further upgrade, so the cost label reads MAX instead of a price.
        if (Settings.pensionLevel < 9)
            pensionUpgradeCost.setText("Upgrade: $" + (Settings.pensionUpgradeCost));
        else
            pensionUpgradeCost.setText("Upgrade: MAX");

        pensionUpgradeIncrement.setText("$" + ((int) Settings.pensionIncrement) + " per Hour");
    }

    /**
     * Each frame: refresh the level stats, realign the labels, handle touch, then add any pension
     * accrued since the last timestamp.
     */
    @Override
    public void update(float deltaTime) {
        // Runs every frame so increment, cap and cost always match the current level, even before
        // any upgrade.
        updateLevel();
        // Subtracting the width keeps each label's end at a fixed x as its number grows; e.g. a
        // 60-wide cash label is placed at x -330.
        cashAmount.setPosition(-270 - cashAmount.getWidth(), 145);
        pensionAmount.setPosition(180 - pensionAmount.getWidth(), 100);
        pensionUpgradeIncrement.setPosition(200 - pensionUpgradeIncrement.getWidth(), -170);
        pensionUpgradeMax.setPosition(200 - pensionUpgradeMax.getWidth(), -130);
        pensionUpgradeCost.setPosition(200 - pensionUpgradeCost.getWidth(), -80);
        if (Gdx.input.justTouched()) {
            if (!Settings.options && !Settings.showingTutorial) {

            }
        }
        if (Gdx.input.isTouched()) {
            touching = true;

            // Screen pixels have y pointing down; unproject maps them into the camera's world
            // space for the sprite hit tests.
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // While options or the tutorial are up, the buttons ignore the touch.
            if (!Settings.options && !Settings.showingTutorial) {
                if (backButton.contains(touchPoint.x, touchPoint.y)) {

                } else {
                    // Sprites not under the finger lose any highlight, so dragging off a button
                    // clears it.
                    backButton.deTint();
                }
                if (collectPension.contains(touchPoint.x, touchPoint.y)) {

                } else {
                    collectPension.deTint();
                }
                if (upgradePension.contains(touchPoint.x, touchPoint.y)) {

                } else {
                    upgradePension.deTint();
                }
                if (cashHolder.contains(touchPoint.x, touchPoint.y)) {

                } else {
                    cashHolder.deTint();
                }
            }
        } else if (!Gdx.input.isTouched() && touching) {
            // On release, the action depends on the last point recorded while pressed; the
            // branches are exclusive, so one release triggers at most one button.
            touching = false;

            if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.getBase().getBannerManager().hideAdvert();
                game.setScreen(new TitleScreen(game));
            } else if (cashHolder.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.getBase().getBannerManager().hideAdvert();
                game.setScreen(new InAppScreen(game));

            } else if (upgradePension.pullOffContains(touchPoint.x, touchPoint.y, game)) {

                // An upgrade needs enough cash and a level below 9; if either fails, the player is
                // sent to the in-app screen instead.
                if (Settings.cash >= Settings.pensionUpgradeCost && Settings.pensionLevel < 9) {
                    Settings.cash -= Settings.pensionUpgradeCost;

                    Settings.pensionLevel++;
                    // Recomputes the increment, cap and next cost for the new level before saving
                    // and relabelling.
                    updateLevel();
                    game.getBase().savePensionAmount();
                    game.getBase().saveCash();


                    updateText();

                } else {
                    game.getBase().getBannerManager().hideAdvert();
                    game.setScreen(new InAppScreen(game));
                }
                game.getBase().setUpUpdates();
            } else if (collectPension.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                // Collecting moves the whole accrued amount into cash and restarts accrual from
                // zero.
                Settings.cash += Settings.pensionAmount;
                Settings.pensionAmount = 0f;
                game.getBase().setUpUpdates();
                updateText();
                game.getBase().saveCash();
            }
            // Runs after any release, including one that hit no button.
            updateText();
        }
        // Accrual is added only once at least 1000 ms have passed, so it arrives in steps rather
        // than every frame.
        if (System.currentTimeMillis() - Settings.pensionUpdate >= 1000) {
            if (Settings.pensionAmount < Settings.maxPension) {
                // The hourly rate divided by 3600 gives a per-second rate, which is multiplied by
                // the elapsed seconds; e.g. a rate of 3600 over a 2500 ms gap adds 2.5.
                Settings.pensionAmount += (Settings.pensionIncrement / 3600) * ((System.currentTimeMillis() - Settings.pensionUpdate) / 1000f);
                if (Settings.pensionAmount > Settings.maxPension) {
                    // Clamps so the last step cannot overshoot the cap.
                    Settings.pensionAmount = Settings.maxPension;
                }
                // The timestamp is saved when pension is added. While the amount sits at the cap it
                // moves on without saving, so time spent at the cap is never credited later.
                game.getBase().savePensionUpdate(System.currentTimeMillis());
                game.getBase().savePensionAmount();
                game.getBase().saveCash();
                Settings.pensionUpdate = System.currentTimeMillis();

                System.out.println("PENSION: " + Settings.pensionAmount);
                updateText();
            } else {
                Settings.pensionUpdate = System.currentTimeMillis();
            }
        }
    }

    /**
     * Maps pensionLevel 0 to 9 to its hourly increment, cap and next upgrade cost; any other level
     * leaves the previous values in place.
     */
    public void updateLevel() {
        if (Settings.pensionLevel == 0) {
            Settings.pensionIncrement = 100;
            Settings.maxPension = 1000;
            Settings.pensionUpgradeCost = 7000;
        } else if (Settings.pensionLevel == 1) {
            Settings.pensionIncrement = 200;
            Settings.maxPension = 2000;
            Settings.pensionUpgradeCost = 16000;
        } else if (Settings.pensionLevel == 2) {
            Settings.pensionIncrement = 300;
            Settings.maxPension = 3000;
            Settings.pensionUpgradeCost = 28000;
        } else if (Settings.pensionLevel == 3) {
            Settings.pensionIncrement = 400;
            Settings.maxPension = 5000;
            Settings.pensionUpgradeCost = 50000;
        } else if (Settings.pensionLevel == 4) {
            Settings.pensionIncrement = 500;
            Settings.maxPension = 8000;
            Settings.pensionUpgradeCost = 75000;
        } else if (Settings.pensionLevel == 5) {
            Settings.pensionIncrement = 625;
            Settings.maxPension = 15000;
            Settings.pensionUpgradeCost = 100000;
        } else if (Settings.pensionLevel == 6) {
            Settings.pensionIncrement = 750;
            Settings.maxPension = 36000;
            Settings.pensionUpgradeCost = 125000;
        } else if (Settings.pensionLevel == 7) {
            Settings.pensionIncrement = 1000;
            Settings.maxPension = 48000;
            Settings.pensionUpgradeCost = 200000;
        } else if (Settings.pensionLevel == 8) {
            Settings.pensionIncrement = 1500;
            Settings.maxPension = 108000;
            Settings.pensionUpgradeCost = 500000;
        } else if (Settings.pensionLevel == 9) {
            Settings.pensionIncrement = 2500;
            Settings.maxPension = 180000;
            Settings.pensionUpgradeCost = 16000;
        }
    }

    /**
     * Credits the time passed since the saved timestamp, then stamps the current time both in
     * memory and in storage so the same span is not counted twice; it runs once, from the
     * constructor.
     */
    public void updateTime() {
        game.getBase().loadPensionUpdate();
        // Uses whatever increment and cap Settings holds at this point; below 1000 ms nothing is
        // added, but the timestamp is still reset.
        if (System.currentTimeMillis() - Settings.pensionUpdate >= 1000) {
            if (Settings.pensionAmount < Settings.maxPension) {
                Settings.pensionAmount += (Settings.pensionIncrement / 3600) * ((System.currentTimeMillis() - Settings.pensionUpdate) / 1000f);
            }
        }
        // Unlike in update, this clamp runs whether or not time was added, so a stored amount
        // above the cap is cut down to it.
        if (Settings.pensionAmount > Settings.maxPension) {
            Settings.pensionAmount = Settings.maxPension;
        }

        game.getBase().savePensionUpdate(System.currentTimeMillis());
        Settings.pensionUpdate = System.currentTimeMillis();

        System.out.println("PENSION: " + Settings.pensionAmount);
        updateText();
    }

    /**
     * Clears the colour buffer, then hands the entity tree to the renderer.
     */
    @Override
    public void present(float deltaTime) {

        GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL20.GL_TEXTURE_2D);

        renderer.render(mainBack);
    }

    /**
     * Music stops on pause and restarts on resume.
     */
    @Override
    public void pause() {
        AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
    }

    @Override
    public void resume() {
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);
    }

    /**
     * Frees both sprite batches; the screen must not be drawn after this.
     */
    @Override
    public void dispose() {
        batcher.dispose();
        renderer.batch.dispose();
    }

    /**
     * The device back key behaves like the back button: the banner is hidden and the title screen
     * is shown.
     */
    @Override
    public void backPressed() {
        game.getBase().getBannerManager().hideAdvert();
        game.setScreen(new TitleScreen(game));
    }
}
