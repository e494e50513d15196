/*
 * The achievements screen builds fifteen panels, each with a title, a description and a progress
 * text. It puts the panels in a vertical scroller and adds a frame image and a back button on top.
 * update turns touch input into scroller drags and handles the back button on release. It also
 * re-places each progress text beside its description as the list moves. present clears the screen
 * and draws everything through AchievementsRenderer. Leaving through the back button or the back
 * key hides the banner and opens TitleScreen.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.descriptions.Achievements;
import com.sytera.angrygran2.useful.NoPopScrollSprite;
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

public class AchievmentsScreen extends AVScreen {

    private SpriteBatch batcher;
    private AchievementsRenderer renderer;
    Entity mainBack;
    private Vector3 touchPoint;
    AVSprite backButton, statsBack;
    NoPopScrollSprite scroller;
    AVSprite[] statHold;
    AVTextObject[] title, description, amount;
    Entity holder;
    Achievements achie;
    /**
     * Records whether the previous update saw a touch, so a release is handled only once.
     */
    boolean touching;

    public AchievmentsScreen(AVGame game) {
        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("Achievements");
        game.getBase().load();

        if (!Settings.music)
            AVSound.getSoundPlayer().musicOff();

        Settings.scaleFactor = 1.0f;
        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);
        mainBack = new Entity();

        renderer = new AchievementsRenderer();

        backButton = new AVSprite(Assets.bandit.getTextureRegion("backButton"));

        statHold = new AVSprite[15];
        title = new AVTextObject[15];
        description = new AVTextObject[15];
        amount = new AVTextObject[15];

        holder = new Entity();
        achie = new Achievements();

        // Counts the owned dinosaurs and stores the total as progress for the adventureSaurus
        // achievement before the list is built.
        int dinosOwned = 0;
        for (int i = 0; i < Settings.dinoAmount.length; i++) {

            if (Settings.dinoAmount[i])
                dinosOwned++;

        }

        Settings.achivementProgress[Settings.adventureSaurus] = dinosOwned;

        for (int i = 0; i < 15; i++) {

            statHold[i] = new AVSprite(
                    Assets.interfaceImages.getTextureRegion("achievementPanel"));
            // Panels are 112 units apart going down. Each title sits 65 above its panel's base and
            // each description 15 above it.
            statHold[i].setPosition(-300, -112 * i);

            title[i] = new AVTextObject(Assets.whiteText, Achievements.titles[i]);
            title[i].setPosition(-280, -112 * i + 65);
            title[i].scaleX = 1.3f;
            title[i].scaleY = 1.3f;

            description[i] = new AVTextObject(Assets.whiteText,
                    Achievements.descriptions[i]);
            description[i].setPosition(-280, -112 * i + 15);

            // Progress is capped at the target and written back to Settings, so 20 against a
            // target of 15 shows and stores 15/15.
            if (Settings.achivementProgress[i] > Achievements.amounts[i])
                Settings.achivementProgress[i] = Achievements.amounts[i];
            amount[i] = new AVTextObject(Assets.whiteText,
                    Settings.achivementProgress[i] + "/" + Achievements.amounts[i]);
            // This position lasts only until the first update, which moves each amount to x=200 on
            // its description's row.
            amount[i].setPosition(-230 - amount[i].getWidth() / 2,
                    -72 * i);

        }

        // The amount texts are not handed to the scroller, which is why update moves them by hand.
        scroller = new NoPopScrollSprite(
                Assets.interfaceImages.getTextureRegion("achievementPanel"), false,
                true, true, 1402 + 0, 0, statHold, title,
                description);
        scroller.setPos(-300, 0);
        mainBack.addChild(scroller);
        scroller.addExtras(mainBack);

        for (int i = 0; i < 15; i++) {

            mainBack.addChild(amount[i]);

        }

        statsBack = new AVSprite(Assets.statsScreen.getTextureRegion("achievementsBack"));

        // At scale 2 and position (-400, -240) the frame's corner sits at the bottom-left of the
        // 800 by 480 view.
        statsBack.setScale(2, 2);

        mainBack.addChild(statsBack);

        statsBack.setPosition(-400, -240);

        mainBack.addChild(backButton);
        backButton.setPosition(-390, -230);

        AVSound.getSoundPlayer().startMusic(AVSound.MENU);

        // Centres the banner along the bottom edge while this screen is shown.
        game.getBase().getBannerManager().moveAdvertHorizontally(BannerControl.Gravity_Horizontal.CENTER);
        game.getBase().getBannerManager().moveAdvertVertically(BannerControl.Gravity_Vertical.BASE);
    }

    @Override
    public void update(float deltaTime) {
        AVSound.getSoundPlayer().startMusic(AVSound.MENU);

        if (Gdx.input.justTouched()) {
            // A new press is converted from screen to camera coordinates and starts a scroller
            // drag.
            renderer.cam
                    .unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            scroller.touch(touchPoint.x, touchPoint.y, true, true);
            touching = true;
        } else if (Gdx.input.isTouched()) {
            // While the finger is held the drag continues. The back button loses its tint once the
            // finger leaves it, unless options or a tutorial are showing.
            scroller.touch(touchPoint.x, touchPoint.y, false, true);
            touching = true;

            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (!(Settings.options || Settings.showingTutorial)
                    && !backButton.contains(touchPoint.x, touchPoint.y))
                backButton.deTint();

        } else if (!Gdx.input.isTouched() && touching) {
            // On release the drag ends at the release point. If pullOffContains accepts the point,
            // the banner is hidden before switching to TitleScreen.
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            scroller.touch(touchPoint.x, touchPoint.y, false, false);
            touching = false;
            if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.getBase().getBannerManager().hideAdvert();
                game.setScreen(new TitleScreen(game));
            }

        }

        scroller.update(deltaTime);

        for (int i = 0; i < 15; i++) {

            // x is fixed at 200, and y copies the description, so each progress text scrolls with
            // its row.
            amount[i].setPosition(200, description[i].getY());
        }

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
        // Music stops on pause, and resume restarts it.
        AVSound.getSoundPlayer().stopMusic(AVSound.MENU);

    }

    @Override
    public void resume() {
        AVSound.getSoundPlayer().startMusic(AVSound.MENU);

    }

    @Override
    public void dispose() {
        // Frees both sprite batches: the screen's own and the renderer's.
        batcher.dispose();
        renderer.batch.dispose();
    }

    @Override
    public void backPressed() {
        // Does the same as releasing on the back button.
        game.getBase().getBannerManager().hideAdvert();
        game.setScreen(new TitleScreen(game));

    }

}
