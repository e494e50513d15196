/*
 * Shows a city map for picking a stage. Each city sprite becomes selectable only when its
 * Settings.unlockedLevels flag is set, and a release over a selectable city opens
 * WeaponScreenScreen and records that city in Settings.location. The constructor builds the
 * sprites under one root entity and applies the lock visuals once. update then runs a
 * press-then-release cycle, tracking the finger while it is down and acting on the last point when
 * it lifts. The on-screen back button and the device back key both return to GameSelectScreen.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class StageSelectScreen extends AVScreen {


    private SpriteBatch batcher;
    private Vector3 touchPoint;

    /**
     * City sprites are the tap targets; each Arrow sprite is hidden when the city after it is
     * locked.
     */
    AVSprite cairo, cairoArrow, newYork, newYorkArrow, rome, romeArrow, moscow, backButton, paris, parisArrow, pickACity;

    private StageSelectRenderer renderer;
    Entity mainBack;
    /**
     * Set while a finger is down; the first frame without a touch clears it and runs the release
     * actions.
     */
    boolean touching;

    public StageSelectScreen(AVGame game) {
        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("Stage Select");


        // Loads saved state before the Settings values below are read.
        game.getBase().load();
        if (!Settings.music) {
            AVSound.getSoundPlayer().musicOff();
        }
        Settings.scaleFactor = 1f;

        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);
        mainBack = new Entity();
        renderer = new StageSelectRenderer();


        moscow = new AVSprite(Assets.stageSelect.getTextureRegion("moscow"));
        mainBack.addChild(moscow);
        moscow.setPosition(230, 50);


        cairoArrow = new AVSprite(Assets.stageSelect.getTextureRegion("cairoArrow"));
        mainBack.addChild(cairoArrow);
        cairoArrow.setPosition(200, -160);

        cairo = new AVSprite(Assets.stageSelect.getTextureRegion("cairo"));
        mainBack.addChild(cairo);
        cairo.setPosition(200, -150);

        romeArrow = new AVSprite(Assets.stageSelect.getTextureRegion("romeArrow"));
        mainBack.addChild(romeArrow);
        romeArrow.setPosition(40, -250);

        rome = new AVSprite(Assets.stageSelect.getTextureRegion("rome"));
        mainBack.addChild(rome);
        rome.setPosition(80, -70);

        parisArrow = new AVSprite(Assets.stageSelect.getTextureRegion("parisArrow"));
        mainBack.addChild(parisArrow);
        parisArrow.setPosition(-40, -100);

        paris = new AVSprite(Assets.stageSelect.getTextureRegion("paris"));
        mainBack.addChild(paris);
        paris.setPosition(10, 0);

        newYorkArrow = new AVSprite(Assets.stageSelect.getTextureRegion("newYorkArrow"));
        mainBack.addChild(newYorkArrow);
        newYorkArrow.setPosition(-300, -80);

        newYork = new AVSprite(Assets.stageSelect.getTextureRegion("newYork"));
        mainBack.addChild(newYork);
        newYork.setPosition(-320, -80);

        pickACity = new AVSprite(Assets.stageSelect.getTextureRegion("pickACity"));
        mainBack.addChild(pickACity);
        pickACity.setPosition(-370, -200);


        backButton = new AVSprite(Assets.titleScreen.getTextureRegion("backButton"));
        mainBack.addChild(backButton);
        backButton.setPosition(-390, 150);


        AVSound.getSoundPlayer().playMusic(AVSound.MENU);

        // A locked city is dimmed to 30% alpha and the arrow leading to it is hidden; e.g. a
        // locked paris hides newYorkArrow. New York has no check, so it is always open.
        if (!Settings.unlockedLevels[Settings.paris]) {
            newYorkArrow.visible = false;
            paris.setAlpha(.3f);
        }
        if (!Settings.unlockedLevels[Settings.rome]) {
            parisArrow.visible = false;
            rome.setAlpha(.3f);
        }
        if (!Settings.unlockedLevels[Settings.cairo]) {
            romeArrow.visible = false;
            cairo.setAlpha(.3f);
        }
        if (!Settings.unlockedLevels[Settings.moscow]) {
            cairoArrow.visible = false;
            moscow.setAlpha(.3f);
        }
    }

    @Override
    public void update(float deltaTime) {

        AVSound.getSoundPlayer().playMusic(AVSound.MENU);

        if (Gdx.input.justTouched()) {
            if (!Settings.options && !Settings.showingTutorial) {

            }
        }
        if (Gdx.input.isTouched()) {
            touching = true;

            // Converts screen pixels to camera world coordinates for the sprite hit tests.
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // An options or tutorial overlay blocks hit testing.
            if (!Settings.options && !Settings.showingTutorial) {
                if (backButton.contains(touchPoint.x, touchPoint.y)) {

                } else {
                    // Sprites not under the finger lose their highlight.
                    backButton.deTint();
                }
                if (newYork.contains(touchPoint.x, touchPoint.y)) {

                } else {
                    newYork.deTint();
                }
                // Locked cities are skipped, so they neither react to the touch nor get their tint
                // reset.
                if (Settings.unlockedLevels[Settings.paris]) {
                    if (paris.contains(touchPoint.x, touchPoint.y)) {

                    } else {
                        paris.deTint();
                    }
                }
                if (Settings.unlockedLevels[Settings.rome]) {
                    if (rome.contains(touchPoint.x, touchPoint.y)) {

                    } else {
                        rome.deTint();
                    }
                }
                if (Settings.unlockedLevels[Settings.cairo]) {
                    if (cairo.contains(touchPoint.x, touchPoint.y)) {

                    } else {
                        cairo.deTint();
                    }
                }
                if (Settings.unlockedLevels[Settings.moscow]) {
                    if (moscow.contains(touchPoint.x, touchPoint.y)) {

                    } else {
                        moscow.deTint();
                    }
                }
            }
        } else if (!Gdx.input.isTouched() && touching) {
            // The release checks are separate ifs rather than an else chain, and each tests the
            // last point stored while pressed.
            touching = false;

            if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.setScreen(new GameSelectScreen(game));
            }
            // New York needs no unlock check.
            if (newYork.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.setScreen(new WeaponScreenScreen(game));
                Settings.location = Settings.newYork;
            }
            // This is the same gate as in the press phase: a locked city ignores a release over
            // it, even though it is still drawn, dimmed.
            if (Settings.unlockedLevels[Settings.paris]) {
                if (paris.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.setScreen(new WeaponScreenScreen(game));
                    Settings.location = Settings.paris;
                }
            }
            if (Settings.unlockedLevels[Settings.rome]) {
                if (rome.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.setScreen(new WeaponScreenScreen(game));
                    Settings.location = Settings.rome;
                }
            }

            if (Settings.unlockedLevels[Settings.cairo]) {
                if (cairo.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.setScreen(new WeaponScreenScreen(game));
                    Settings.location = Settings.cairo;
                }
            }

            if (Settings.unlockedLevels[Settings.moscow]) {
                if (moscow.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.setScreen(new WeaponScreenScreen(game));
                    Settings.location = Settings.moscow;
                }
            }

        }
    }

    /**
     * Clears the screen, then lets the renderer draw the map background and the entity tree.
     */
    @Override
    public void present(float deltaTime) {

        GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL20.GL_TEXTURE_2D);

        renderer.render(mainBack);
    }

    /**
     * Menu music stops on pause and restarts on resume.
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
     * Frees both sprite batches; renderer.batch can be reached here because both classes share a
     * package.
     */
    @Override
    public void dispose() {
        batcher.dispose();
        renderer.batch.dispose();
    }

    /**
     * Goes to the same screen as the on-screen back button.
     */
    @Override
    public void backPressed() {
        game.setScreen(new GameSelectScreen(game));
    }


}
