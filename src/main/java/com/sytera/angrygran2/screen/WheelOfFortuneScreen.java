/*
 * Runs the wheel-of-fortune screen. The constructor builds one Entity tree: the spin counter
 * texts, the free-spin button, the wheel, the pointer, the exit button and two popups, and the
 * renderer draws that tree in present. update advances every part, then routes input by phase
 * (first press, hold, release), with the touching flag making release actions run once per press.
 * A visible popup takes input in place of the wheel and free-spin button. getPrize turns a prize
 * index into cash or an item and shows the win popup. Leaving saves progress and is refused while
 * the wheel spins.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.wheeloffortune.FreeSpinButton;
import com.sytera.angrygran2.wheeloffortune.OutOfSpinsPopup;
import com.sytera.angrygran2.wheeloffortune.Pointer;
import com.sytera.angrygran2.wheeloffortune.Wheel;
import com.sytera.angrygran2.wheeloffortune.WinPopup;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class WheelOfFortuneScreen extends AVScreen {

    /**
     * Reused for every frame's touch, holding the screen position unprojected into camera
     * coordinates.
     */
    private Vector3 touchPoint;
    private SpriteBatch batcher;
    private WheelOfFortuneRenderer renderer;
    /**
     * Set on the first frame of a press and cleared on the first frame without a touch, so release
     * handling runs once per press.
     */
    private boolean touching = false;
    Entity mainBack;
    Wheel wheel;
    Pointer pointer;
    AVSprite exitButton;
    WinPopup winPopup;
    FreeSpinButton freeSpins;
    AVTextObject spinCounter, spinsLeft;
    OutOfSpinsPopup noSpinsPopup;


    public WheelOfFortuneScreen(AVGame game) {

        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("wheel of fortune screen");
        game.getBase().load();

        // Music is switched off on entry when the music setting is off.
        if (!Settings.music) {

            AVSound.getSoundPlayer().musicOff();

        }


        touching = false;
        game.getBase().getBannerManager().hideAdvert();
        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);


        mainBack = new Entity();
        renderer = new WheelOfFortuneRenderer();

        spinCounter = new AVTextObject(Assets.heliFont, "" + Settings.spinNumber);
        spinsLeft = new AVTextObject(Assets.heliFont, "SPINS LEFT");
        spinCounter.setPosition(200, -6);
        // Centres the label horizontally on x=230.
        spinsLeft.setPosition(230 - (spinsLeft.getWidth() / 2f), -66);


        mainBack.addChild(spinCounter);
        mainBack.addChild(spinsLeft);

        freeSpins = new FreeSpinButton(mainBack);
        wheel = new Wheel(mainBack);
        pointer = new Pointer(mainBack);

        exitButton = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-button-spin-close"));
        mainBack.addChild(exitButton);
        // The origin is the screen centre, so this puts the button 10 units in from the left edge
        // and 5 below the top; with an 800x480 camera x is -390 and y is 235 minus the button
        // height.
        exitButton.setPosition(-renderer.CAMERA_WIDTH / 2f + 10, WheelOfFortuneRenderer.CAMERA_HEIGHT / 2f - exitButton.getHeight() - 5);

        // The win popup is the only part given the renderer.
        winPopup = new WinPopup(mainBack, renderer);

        noSpinsPopup = new OutOfSpinsPopup(mainBack);
    }

    public void showNoSpins() {
        noSpinsPopup.show();
    }

    /**
     * Indices 0-5 and 10 add cash and use prize sprite slot 0 or 1; indices 6-9 add one of an item
     * and use slots 2-5. Any other index adds nothing, but the sound still plays and the popup
     * still opens with an empty string and slot 0. Example: prize 4 adds 10000 to Settings.cash
     * and shows "10,000" with slot 0.
     */
    public void getPrize(int prize) {

        String prizeString = "";
        int prizeSpritePos = 0;

        if (prize == 0) {

            prizeString = "2,000";
            prizeSpritePos = 0;
            Settings.cash += 2000;
        } else if (prize == 1) {

            prizeString = "3,000";
            prizeSpritePos = 0;
            Settings.cash += 3000;
        } else if (prize == 2) {

            prizeString = "4,000";
            prizeSpritePos = 0;
            Settings.cash += 4000;
        } else if (prize == 3) {

            prizeString = "5,000";
            prizeSpritePos = 0;
            Settings.cash += 5000;
        } else if (prize == 4) {

            prizeString = "10,000";
            prizeSpritePos = 0;
            Settings.cash += 10000;
        } else if (prize == 5) {

            prizeString = "20,000";
            prizeSpritePos = 0;
            Settings.cash += 20000;
        } else if (prize == 6) {

            prizeString = "1";
            prizeSpritePos = 2;
            Settings.itemAmounts[Settings.SECRET_RECIPE]++;
        } else if (prize == 7) {

            prizeString = "1";
            prizeSpritePos = 3;
            Settings.itemAmounts[Settings.PILL]++;

        } else if (prize == 8) {

            prizeString = "1";
            prizeSpritePos = 4;
            Settings.itemAmounts[Settings.HOOCH]++;

        } else if (prize == 9) {

            prizeString = "1";
            prizeSpritePos = 5;
            Settings.itemAmounts[Settings.HORSE_SHOE]++;

        } else if (prize == 10) {

            prizeString = "50,000";
            prizeSpritePos = 1;
            Settings.cash += 50000;

        }

        AVSound.getSoundPlayer().playSound(AVSound.woohoo);

        winPopup.show(prizeString, prizeSpritePos);

    }

    @Override
    public void update(float deltaTime) {


        // The components advance before input is read, so each touch acts on this frame's updated
        // state.
        freeSpins.update(deltaTime);

        wheel.update(deltaTime, this, game);
        pointer.update(deltaTime, wheel);
        winPopup.update(deltaTime);
        noSpinsPopup.update(deltaTime);

        if (Gdx.input.justTouched()) {
            touching = true;
            // The screen pixel is unprojected through the renderer's camera, so hit tests use the
            // same centred coordinates the entities are placed in.
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // While either popup is open the wheel and free-spin button ignore the press.
            if (!winPopup.getVisible() && !noSpinsPopup.getVisible()) {
                wheel.touch(true, true, touchPoint.x, touchPoint.y);
                freeSpins.touch(true, touchPoint.x, touchPoint.y, game);
            }

        } else if (Gdx.input.isTouched()) {
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (!winPopup.getVisible() && !noSpinsPopup.getVisible()) {
                // The first flag is false on held frames, so the wheel can tell the initial press
                // apart from a continued drag.
                wheel.touch(false, true, touchPoint.x, touchPoint.y);
                freeSpins.touch(true, touchPoint.x, touchPoint.y, game);
            }
            // The win popup takes priority; the out-of-spins popup only gets the touch when the
            // win popup is hidden.
            if (winPopup.getVisible()) {
                winPopup.touch(touchPoint.x, touchPoint.y, true, game);
            } else if (noSpinsPopup.getVisible()) {
                noSpinsPopup.touch(touchPoint.x, touchPoint.y, true, game);
            }

            exitButton.contains(touchPoint.x, touchPoint.y);
        } else if (!Gdx.input.isTouched()) {
            // This branch runs on every frame without a touch; the wheel hears of it each time,
            // but the release actions below are gated by touching.
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            wheel.touch(false, false, touchPoint.x, touchPoint.y);

            if (touching) {

                if (winPopup.getVisible()) {
                    winPopup.touch(touchPoint.x, touchPoint.y, false, game);
                } else if (noSpinsPopup.getVisible()) {
                    noSpinsPopup.touch(touchPoint.x, touchPoint.y, false, game);
                }

                touching = false;

                // Exiting is refused while the wheel spins. Cash and one-use data are saved before
                // the screen changes, and the target screen depends on where the wheel was opened
                // from.
                if (exitButton.pullOffContains(touchPoint.x, touchPoint.y, game) && !wheel.getSpinning()) {
                    game.getBase().saveCash();
                    game.getBase().saveOneUse();
                    if (!Settings.wheelFromGame) {
                        game.setScreen(new TitleScreen(game));
                    } else {
                        // The flag is cleared so the next visit from the title screen returns to
                        // the title screen.
                        Settings.wheelFromGame = false;
                        game.setScreen(new WeaponScreenScreen(game));
                    }
                }
                if (!winPopup.getVisible() && !noSpinsPopup.getVisible()) {
                    // A completed free-spin tap shows a rewarded video only after consent;
                    // otherwise the consent form is shown.
                    if (freeSpins.touch(false, touchPoint.x, touchPoint.y, game) && !wheel.getSpinning()) {

                        if (game.getBase().consentGiven())
                            game.getBase().getVideoAdManager().showVideo("rewardedVideoZone");
                        else
                            game.getBase().ShowConsentForm();

                    }
                }
            }
        }

        // The counter is refreshed and re-centred on x=225 every frame, because the text width
        // changes with the number of digits.
        spinCounter.setText("" + Settings.spinNumber);

        spinCounter.setPosition(225 - (spinCounter.getWidth() / 2f), -6);

    }


    @Override
    public void present(float deltaTime) {


        GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL20.GL_TEXTURE_2D);


        renderer.render(mainBack);


    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Both batches are disposed, the renderer's through its package-visible field.
        batcher.dispose();
        renderer.batch.dispose();
    }

    @Override
    public void backPressed() {

        // This takes the same exit path as the exit button, including the save and the refusal
        // while spinning.
        if (!wheel.getSpinning()) {
            game.getBase().saveCash();
            game.getBase().saveOneUse();
            if (!Settings.wheelFromGame) {
                game.setScreen(new TitleScreen(game));
            } else {
                Settings.wheelFromGame = false;
                game.setScreen(new WeaponScreenScreen(game));
            }
        }


    }


}
