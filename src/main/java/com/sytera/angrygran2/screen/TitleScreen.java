/*
 * Runs the main menu. The constructor loads saved data, restores purchases, adds the pension
 * earned since the last save and saves it. It then builds the gran figure, menu buttons, spin
 * wheel, options overlay, achievement panel and, if it can be created, a full-screen advert, all
 * under mainBack, which TitleRenderer draws each frame. update tilts the gran with the device
 * pitch and reads touch as press, hold and release. Holding clears the tint from buttons the
 * finger is not over, or feeds taps to the open options overlay, and releasing closes or opens the
 * advert or acts on the button under the finger. The Settings flags options, showingTutorial,
 * showingBig and banditShown decide which of these paths may run.
 */
package com.sytera.angrygran2.screen;

import com.sytera.ads.AVFullScreenAdvert;
import com.sytera.ads.DynamicAdLoader;
import com.sytera.ads.Slot;
import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.achievements.AchievementPanel;
import com.sytera.angrygran2.descriptions.Achievements;
import com.sytera.angrygran2.descriptions.Paper;
import com.sytera.angrygran2.ui.OptionsOverlay;
import com.sytera.angrygran2.wheeloffortune.TitleSpinButton;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class TitleScreen extends AVScreen {


    /**
     * rotationMod is the gran's rotation step per frame, starting at 0.2 until a pitch reading
     * replaces it.
     */
    float rotationMod, pitch, waitTime;
    /**
     * consentDown lets the consent tap test run only once per press, and it resets once no touch
     * is held.
     */
    boolean firstUpdate, consentDown;

    private Vector3 touchPoint;
    private SpriteBatch batcher;

    Entity mainBack;
    private TitleRenderer renderer;

    AVSprite shadow;
    AVSprite gran;
    AVSprite pensionButton;
    AVSprite allModesButton;
    AVSprite quickPlayButton;
    AVSprite statsButton;
    AVSprite achievmentsButton;
    AVSprite settingsButton;
    TitleSpinButton wheelButton;

    OptionsOverlay options;
    AchievementPanel panel;

    /**
     * Set only on a press that starts with options hidden, so only such presses reach the release
     * branch in update.
     */
    private boolean touching = false;

    Achievements achie;

    /**
     * Stays null if building the advert throws, and is set back to null once closed or clicked;
     * each use checks for null.
     */
    private AVFullScreenAdvert ad;

    public TitleScreen(AVGame game) {
        super(game);
        rotationMod = 0.2f;
        pitch = 0;
        // 4 * 60 * 60 * 1000 gives 14,400,000 milliseconds, which fits in an int before widening
        // to float.
        waitTime = 4 * 60 * 60 * 1000; //four hours
        firstUpdate = true;
        consentDown = false;

        game.getBase().getAnalyticsManager().sendScreenView("TitleScreen");

        System.out.println("LOADING 1");

        achie = new Achievements();

        game.getBase().load();

        game.getBase().restoreTransactions();

        if (!Settings.music) {
            AVSound.getSoundPlayer().musicOff();
        }

        Settings.scaleFactor = 1f;

        touching = false;

        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);

        mainBack = new Entity();
        renderer = new TitleRenderer();

        shadow = new AVSprite(Assets.titleScreen.getTextureRegion("titleShadow"));
        mainBack.addChild(shadow);
        shadow.setPosition(-110, -235);
        // The shadow scales about its bottom middle and the gran rotates about hers, so the tilt
        // in update pivots at the base.
        shadow.setScaleCenter(shadow.getWidth() / 2, 0);

        gran = new AVSprite(Assets.titleScreen.getTextureRegion("titleGran"));
        mainBack.addChild(gran);
        gran.setPosition(-110, -220);
        gran.setRotationCenter(gran.getWidth() / 2, 0);

        pensionButton = new AVSprite(Assets.titleScreen.getTextureRegion("pension"));
        allModesButton = new AVSprite(Assets.titleScreen.getTextureRegion("allModes"));
        quickPlayButton = new AVSprite(Assets.titleScreen.getTextureRegion("quickPlay"));
        statsButton = new AVSprite(Assets.titleScreen.getTextureRegion("stats"));
        achievmentsButton = new AVSprite(Assets.titleScreen.getTextureRegion("achievementButtons"));
        settingsButton = new AVSprite(Assets.titleScreen.getTextureRegion("settings"));
        mainBack.addChild(settingsButton);
        mainBack.addChild(statsButton);
        mainBack.addChild(achievmentsButton);
        mainBack.addChild(quickPlayButton);
        mainBack.addChild(allModesButton);
        mainBack.addChild(pensionButton);

        System.out.println("LOADING 2");

        // The spin button is built on mainBack, and its update and touch calls are driven from
        // this screen's update.
        wheelButton = new TitleSpinButton(mainBack);
        wheelButton.setPosition(125, 150);

        pensionButton.setPosition(-370, -230);
        allModesButton.setPosition(110, -230);
        quickPlayButton.setPosition(250, -230);
        statsButton.setPosition(-200, -220);
        achievmentsButton.setPosition(-20, -220);
        settingsButton.setPosition(-110, -220);

        // The pension is loaded, topped up by updateTime and saved again, in that order, so the
        // stored amount includes the time spent away.
        game.getBase().loadPensionAmount();
        updateTime();
        game.getBase().savePensionAmount();

        // Stores the current time through the base, and most buttons call it again before leaving
        // this screen.
        game.getBase().saveTime();

        game.getBase().setUpUpdates();


        AVSound.getSoundPlayer().playMusic(AVSound.MENU);
        int hours = (int) (4 - (((System.currentTimeMillis() - Settings.timeSincePlayed) / 1000f) / 60f) / 60f);
        if (hours < 1) {

        }
        int mins = (int) (240 - (((System.currentTimeMillis() - Settings.timeSincePlayed) / 1000f) / 60f));

        while ((mins - 60) >= 0 && mins <= 240) {
            mins -= 60;
        }

        // The overlay's parts are added to mainBack and then hidden straight away, so the menu
        // opens without it.
        options = new OptionsOverlay();
        options.addOptions(mainBack);
        options.hideOptions(game);


        panel = new AchievementPanel();
        mainBack.addChild(panel);

        System.out.println("LOADING 3");

        game.getBase().showRateQuestion("Angry Gran 2", "com.sytera.ag2");

        System.out.println("LOADING 4");

        Slot avAd = DynamicAdLoader.getSlot("TitleScreen");

        // Any exception while building the advert is printed, and the screen carries on without an
        // advert.
        try {
            ad = new AVFullScreenAdvert(avAd, new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-button-spin-close")));
            mainBack.addChild(ad);
        } catch (Exception e) {
            System.out.println("AD FAIL " + e.toString());
        }
    }


    /**
     * Adds pension for the time since the last saved update. pensionIncrement is an hourly rate
     * spread over seconds, so an increment of 360 over 20 seconds adds 360 / 3600 * 20 = 2. Gaps
     * under one second add nothing, and the new timestamp is saved either way.
     */
    public void updateTime() {
        game.getBase().loadPensionUpdate();
        if (System.currentTimeMillis() - Settings.pensionUpdate >= 1000) {
            if (Settings.pensionAmount < Settings.maxPension) {
                Settings.pensionAmount += Settings.pensionIncrement / 3600f * ((System.currentTimeMillis() - Settings.pensionUpdate) / 1000f);
            }
        }
        // Capping runs even when nothing was added, so an amount already over maxPension is pulled
        // back to it.
        if (Settings.pensionAmount > Settings.maxPension) {
            Settings.pensionAmount = Settings.maxPension;
        }

        game.getBase().savePensionUpdate(System.currentTimeMillis());
        System.out.println("PENSION: " + Settings.pensionAmount);
    }

    public void showAchievement(int pos) {
        panel.showAchievement(Achievements.titles[pos], pos);
    }

    @Override
    public void pause() {
        AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
    }

    /**
     * Back closes the options overlay if it is open. Otherwise it leaves the game after saving the
     * time and stopping the music, or, while a tutorial is showing, only hides the tutorial.
     */
    @Override
    public void backPressed() {
        if (Settings.options) {
            options.hideOptions(game);
        } else if (!Settings.showingTutorial) {
            game.getBase().saveTime();
            AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
            game.endGame();
        } else {
            game.getBase().hideTutorial();
        }
    }

    @Override
    public void dispose() {
        batcher.dispose();
        renderer.batch.dispose();
    }

    @Override
    public void present(float deltaTime) {

        GL20 gl = Gdx.gl;

        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL20.GL_TEXTURE_2D);

        renderer.render(mainBack);

    }

    @Override
    public void resume() {
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);
    }

    @Override
    public void update(float deltaTime) {
        wheelButton.update(deltaTime);
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);

        // Shows the oldBird achievement once its progress reaches 1 while it is not yet owned, and
        // this check repeats every frame until have is set.
        if (Settings.achivementProgress[Settings.oldBird] >= 1 && !Settings.have[Settings.oldBird]) {
            showAchievement(Settings.oldBird);
        }

        // Pitch readings outside -40 to 40 are ignored, which leaves the last step in place;
        // inside that range, a pitch of 10 gives a step of 0.5 degrees per frame.
        if (Gdx.input.getPitch() > -40 && Gdx.input.getPitch() < 40) {
            rotationMod = Gdx.input.getPitch() / 20;
        }


        // Rotation only moves while the result stays strictly between -13 and 20. Each step also
        // takes a hundredth of itself off the shadow's x scale, so a 0.5 step removes 0.005.
        if (gran.getRotation() + rotationMod > -13 && gran.getRotation() + rotationMod < 20) {
            gran.setRotation(gran.getRotation() + rotationMod);
            shadow.setScaleX(shadow.getScaleX() - (rotationMod / 100));
        }

        // Presses are ignored while showingBig is set, and a press with options open does not set
        // touching, so its release does nothing here.
        if (Gdx.input.justTouched() && !Settings.showingBig) {
            if (!Settings.options) {
                touching = true;
            }
        }
        // The held branch unprojects every frame, so touchPoint still holds the last held position
        // when the release branch reads it.
        if (Gdx.input.isTouched() && !Settings.showingBig) {
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (!Settings.options && !Settings.showingTutorial) {

                if (!Settings.banditShown) {
                    System.out.println("TINTY");
                    if (!pensionButton.contains(touchPoint.x, touchPoint.y)) {
                        pensionButton.deTint();
                    }
                    if (!allModesButton.contains(touchPoint.x, touchPoint.y)) {
                        allModesButton.deTint();
                    }
                    if (!quickPlayButton.contains(touchPoint.x, touchPoint.y)) {
                        quickPlayButton.deTint();
                    }
                    if (!statsButton.contains(touchPoint.x, touchPoint.y)) {
                        statsButton.deTint();
                    }
                    if (!achievmentsButton.contains(touchPoint.x, touchPoint.y)) {
                        achievmentsButton.deTint();
                    }

                    // The wheel button gets the held touch with true as its first argument; on
                    // release it gets false, and its result decides whether the wheel screen
                    // opens.
                    wheelButton.touch(true, touchPoint.x, touchPoint.y, game);


                    if (!settingsButton.contains(touchPoint.x, touchPoint.y)) {
                        settingsButton.deTint();
                    }
                }
            } else if (Settings.options) {
                options.backTapTest(touchPoint.x, touchPoint.y, game, true);
                options.moreGamesTapTest(touchPoint.x, touchPoint.y, game);
                options.soundOnTapTest(touchPoint.x, touchPoint.y, game);
                options.soundOffTapTest(touchPoint.x, touchPoint.y, game);
                options.musicOnTapTest(touchPoint.x, touchPoint.y, game);
                options.musicOffTapTest(touchPoint.x, touchPoint.y, game);
                options.privacyTapTest(touchPoint.x, touchPoint.y, game);
                if (!consentDown) {
                    options.consentTapTest(touchPoint.x, touchPoint.y, game);
                    consentDown = true;
                }
            }
        } else if (!Gdx.input.isTouched() && touching && !Settings.showingBig) {
            touching = false;
            if (!Settings.options) {
                if (!Settings.banditShown) {
                    // The close button is checked before the advert body, so a release on it
                    // removes the advert without calling onClick.
                    if (ad != null && ad.m_CloseButton.contains(touchPoint.x, touchPoint.y)) {
                        ad.parent.removeChild(ad);
                        ad = null;
                    } else if (ad != null && ad.contains(touchPoint.x, touchPoint.y)) {
                        ad.onClick(game);
                        ad.parent.removeChild(ad);
                        ad = null;
                    } else {

                        // Each button is tested on its own, and a match saves the time before
                        // switching screens.
                        if (pensionButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                            game.getBase().saveTime();
                            game.setScreen(new PensionScreen(game));
                        }

                        if (allModesButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                            game.getBase().saveTime();
                            game.setScreen(new GameSelectScreen(game));
                        }
                        if (quickPlayButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                            game.getBase().saveTime();

                            // Quick play adds a paper with null, sets the location to the current
                            // one and shows the tutorial before starting GameScreen.
                            Paper paper = new Paper();
                            paper.addPaper(null);
                            Settings.location = Settings.currentLocation;
                            game.getBase().showTutorial();
                            game.setScreen(new GameScreen(game));
                        }
                        if (statsButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                            game.getBase().saveTime();
                            game.setScreen(new StatsScreen(game));
                        }
                        if (achievmentsButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                            game.getBase().saveTime();
                            game.setScreen(new AchievmentsScreen(game));
                        }
                        // Settings opens the overlay at (0, 0), shows it and removes its home
                        // control.
                        if (settingsButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                            options.show(0, 0);
                            options.showOptions(game);
                            options.removeHome();
                        }
                        // The wheel saves cash rather than the time before switching screens.
                        if (wheelButton.touch(false, touchPoint.x, touchPoint.y, game)) {
                            game.getBase().saveCash();
                            game.setScreen(new WheelOfFortuneScreen(game));
                        }
                    }
                }
            }

        }

        // Clearing consentDown once nothing is touched lets the consent test run again on the next
        // press.
        if (!Gdx.input.isTouched()) {
            consentDown = false;
        }

        int hours = (int) (4 - (((System.currentTimeMillis() - Settings.timeSincePlayed) / 1000f) / 60f) / 60f);
        int mins = (int) (240 - (((System.currentTimeMillis() - Settings.timeSincePlayed) / 1000f) / 60f));

        while ((mins - 60) >= 0 && mins <= 240) {
            mins -= 60;
        }
    }


}
