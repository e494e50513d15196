/*
 * Shows a mode-select menu: the normal, zombie and classic buttons each lead to a different next
 * screen, and a back button returns to the title screen. The constructor reports the screen view,
 * loads the base, applies the music setting and builds all sprites under one root entity, which a
 * GameSelectRenderer draws. update tracks a touch while the finger is down but acts only on
 * release, at the last touched point.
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

public class GameSelectScreen extends AVScreen {

    AVSprite backButton;
    AVSprite normalButton;
    AVSprite zombieButton, classicButton;
    AVSprite selectAMode;
    Entity mainBack;
    boolean touching;
    private GameSelectRenderer renderer;
    private SpriteBatch batcher;
    private Vector3 touchPoint;

    public GameSelectScreen(AVGame game) {

        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("Game Select");
        game.getBase().load();
        if (!Settings.music) {
            AVSound.getSoundPlayer().musicOff();
        }
        Settings.scaleFactor = 1.0f;

        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);

        // make the scene aka all the actors
        mainBack = new Entity();
        // make the renderer
        renderer = new GameSelectRenderer();

        // make inputs

        backButton = new AVSprite(Assets.titleScreen.getTextureRegion("backButton"));
        normalButton = new AVSprite(Assets.titleScreen.getTextureRegion("normalButton"));
        zombieButton = new AVSprite(Assets.titleScreen.getTextureRegion("zombieButton"));
        classicButton = new AVSprite(Assets.titleScreen.getTextureRegion("classicButton"));
        selectAMode = new AVSprite(Assets.titleScreen.getTextureRegion("selectAMode"));

        // set the postions
        selectAMode.setPosition(-340f, -230f);
        normalButton.setPosition(-340f, -190f);
        zombieButton.setPosition(-100f, -190f);
        classicButton.setPosition(140f, -190f);

        // add inputs
        mainBack.addChild(normalButton);
        mainBack.addChild(zombieButton);
        mainBack.addChild(classicButton);
        mainBack.addChild(selectAMode);
        mainBack.addChild(backButton);

        // position the back button
        backButton.setPosition(-390f, -230f);

    }

    @Override
    public void update(float deltaTime) {

        // play the music
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);
        if (Gdx.input.justTouched()) {

        }

        // The screen position is unprojected through the renderer's camera into world coordinates
        // and kept in touchPoint, because the release branch tests buttons against this last
        // position.
        if (Gdx.input.isTouched()) {
            touching = true;
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // While options or the tutorial is showing, no button is de-tinted, but the release
            // branch below still runs.
            if (!Settings.options && !Settings.showingTutorial) {
                // Each button not under the touch is de-tinted: this chain handles back and
                // normal, and the two checks below handle classic and zombie.
                if (backButton.contains(touchPoint.x, touchPoint.y)) {
                    normalButton.deTint();

                } else if (normalButton.contains(touchPoint.x, touchPoint.y)) {
                    backButton.deTint();

                } else {
                    normalButton.deTint();
                    backButton.deTint();
                }

                if (!classicButton.contains(touchPoint.x, touchPoint.y))
                    classicButton.deTint();

                if (!zombieButton.contains(touchPoint.x, touchPoint.y))
                    zombieButton.deTint();

            }

        } else if (!Gdx.input.isTouched() && touching) {
            // The first match in the order back, normal, zombie, classic decides the next screen;
            // a release over none of them stays on this screen.
            touching = false;
            if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.setScreen(new TitleScreen(game));
            } else if (normalButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {

                game.setScreen(new StageSelectScreen(game));

            } else if (zombieButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {

                // Zombie mode sets location, costume and weapon itself and stops the menu music,
                // then goes straight to GameScreen, while normal goes to StageSelectScreen and
                // classic to WeaponScreenScreen.
                Settings.location = Settings.zombie;
                Settings.costumeType = Settings.THRILLER_GRAN;
                Settings.weaponType = Settings.CAT;
                AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
                game.getBase().showTutorial();
                game.setScreen(new GameScreen(game));
            } else if (classicButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                // Classic sets only the location here and leaves the weapon type as it was.
                Settings.location = Settings.original;
                game.setScreen(new WeaponScreenScreen(game));
            }

        }

    }

    @Override
    public void present(float deltaTime) {

        GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL20.GL_TEXTURE_2D);
        // draw the scene
        renderer.render(mainBack);

    }

    @Override
    public void pause() {
        // Menu music is stopped on pause and requested again on resume; update also requests it
        // every frame.
        AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
    }

    @Override
    public void resume() {
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);
    }

    @Override
    public void dispose() {
        // The renderer's batch is released here too, because GameSelectRenderer has no dispose of
        // its own.
        batcher.dispose();
        renderer.batch.dispose();
    }

    @Override
    public void backPressed() {
        // The device back action does the same as the on-screen back button.
        game.setScreen(new TitleScreen(game));
    }

}
