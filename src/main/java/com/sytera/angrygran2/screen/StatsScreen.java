/*
 * Shows the player's lifetime counters as a vertical list of 38 rows, each made of a cell
 * background, a label and a value read from Settings when the screen is built. The cell sprites
 * and labels are handed to a NoPopScrollSprite. The value texts sit directly on mainBack, so each
 * update moves every value onto its label's current height. Touch input reaches the scroller as a
 * press, drag and release sequence. A release on the back button, like the hardware back key,
 * hides the banner and returns to TitleScreen.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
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

public class StatsScreen extends AVScreen {

    /**
     * Reused for each touch to hold the screen position after the renderer camera's unproject
     * turns it into world coordinates.
     */
    private Vector3 touchPoint;
    private SpriteBatch batcher;

    Entity mainBack;
    private StatsRenderer renderer;

    AVSprite backButton;

    AVSprite[] statHold;
    AVTextObject[] info;
    AVTextObject[] amount;
    Entity holder;

    NoPopScrollSprite scroller;

    AVSprite statsBack;

    /**
     * True from a press until the frame its release is handled, so the release branch runs once
     * per touch.
     */
    boolean touching;

    public StatsScreen(AVGame game) {
        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("Stats screen");
        game.getBase().load();


        if (!Settings.music) {
            AVSound.getSoundPlayer().musicOff();
        }

        Settings.scaleFactor = 1f;

        touchPoint = new Vector3();
        batcher = new SpriteBatch(20);

        mainBack = new Entity();
        renderer = new StatsRenderer();

        backButton = new AVSprite(Assets.bandit.getTextureRegion("backButton"));

        // All three arrays share one index per row, and 38 must match the loop bounds below and
        // the length of the values array.
        statHold = new AVSprite[38];
        info = new AVTextObject[38];
        amount = new AVTextObject[38];

        holder = new Entity();

        // Row labels, matched by index to the values array below.
        String[] strings = {"Coins Earned", "Coins Spent", "Coins Purchased", "Commoners Hit", "Aristocrats Hit", "Objects Hit", "Normal Attacks", "Super Attacks",
                "Paper Poundings", "Umbrella Uppercuts", "Flyswat Floggings", "Skateboard Slaps", "Bread Bashings", "Sabre Slashings", "Sign Swipes", "Tree Thumpings",
                "Chicken Clobberings", "Pan Peltings", "Hammer Hits", "Rolling Pin Rammings", "Wand Whippings", "Toothbrush Thumpings", "Sausage Savagings", "Mobile Mashings",
                "Guitar Gashes", "Golf Clubbings", "Fish Flailings", "Cat Clawings", "Meat Mashings", "Headaches", "Wheelchairs Needed", "Times Arrested", "Headaches Relieved",
                "Power Drinks Drank", "Times Got Lucky", "Bribes Used", "Bunions Massaged", "Recipes Concocted", "Pension Collected"};
        // Snapshot of the counters at construction, so later changes only show in a newly built
        // StatsScreen; weapon rows read weaponHits through the Settings index constants in label
        // order.
        int ints[] = {Settings.coinsEarned, Settings.coinsSpent, Settings.coinsPurchased, Settings.commonersHit, Settings.aristocratsHit, Settings.objectsHit, Settings.normalAttaks, Settings.superAttacks,
                Settings.weaponHits[Settings.NEWSPAPER], Settings.weaponHits[Settings.UMBRELLA], Settings.weaponHits[Settings.FLYSWAT], Settings.weaponHits[Settings.SKATEBOARD],
                Settings.weaponHits[Settings.BREAD], Settings.weaponHits[Settings.SABRE], Settings.weaponHits[Settings.STOP_SIGN], Settings.weaponHits[Settings.CHRISTMAS_TREE],
                Settings.weaponHits[Settings.CHICKEN], Settings.weaponHits[Settings.PAN], Settings.weaponHits[Settings.HAMMER], Settings.weaponHits[Settings.ROLLINGPIN],
                Settings.weaponHits[Settings.WAND], Settings.weaponHits[Settings.TOOTHBRUSH], Settings.weaponHits[Settings.SAUSAGE], Settings.weaponHits[Settings.MOBILE],
                Settings.weaponHits[Settings.GUITAR], Settings.weaponHits[Settings.GOLF_CLUB], Settings.weaponHits[Settings.FISH], Settings.weaponHits[Settings.CAT], Settings.weaponHits[Settings.MEAT],
                Settings.selfHits, Settings.superSelfHits, Settings.arrests, Settings.pillsUsed, Settings.drinksUsed, Settings.cloverUsed, Settings.getOutOfJailUsed, Settings.footMassageUsed, Settings.recipesUsed};


        for (int i = 0; i < 38; i++) {
            statHold[i] = new AVSprite(Assets.interfaceImages.getTextureRegion("cellBackground"));
            // Rows are 72 units apart going down, all at x -300: row 0 at y 0, row 1 at -72, row
            // 37 at -2664.
            statHold[i].setPosition(-300, i * -72);

            info[i] = new AVTextObject(Assets.whiteText, strings[i]);
            // Each label sits 20 units right of its cell's x and 15 above its y, so the row 2
            // label is at (-280, -129).
            info[i].setPosition(-280, i * -72 + 15);
            info[i].scaleX = 1.3f;
            info[i].scaleY = 1.3f;

            // Concatenating with an empty string turns the int into its decimal text.
            amount[i] = new AVTextObject(Assets.whiteText, ints[i] + "");
            // This starting x puts the value half its width left of -130, but update moves every
            // value to x 150 on the first frame.
            amount[i].setPosition(-130 - amount[i].getWidth() / 2, i * -72);
            amount[i].scaleX = 1.3f;
            amount[i].scaleY = 1.3f;
        }

        scroller = new NoPopScrollSprite(Assets.interfaceImages.getTextureRegion("cellBackground"), false, true, true, 2512, 45, statHold, info);
        scroller.setPos(-300, 0);
        mainBack.addChild(scroller);

        scroller.addExtras(mainBack);

        // Values are added to mainBack rather than passed to the scroller, which is why update
        // realigns them with their labels.
        for (int i = 0; i < 38; i++) {
            mainBack.addChild(amount[i]);
        }


        // The frame art is scaled 2x with its origin placed at (-400, -240).
        statsBack = new AVSprite(Assets.statsScreen.getTextureRegion("stats"));
        statsBack.setScale(2f, 2f);
        mainBack.addChild(statsBack);
        statsBack.setPosition(-400, -240);

        mainBack.addChild(backButton);
        backButton.setPosition(-390, -230);
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);

        // The banner is centred at the bottom and shown here, and both exits hide it again before
        // switching screens.
        game.getBase().getBannerManager().moveAdvertHorizontally(BannerControl.Gravity_Horizontal.CENTER);
        game.getBase().getBannerManager().moveAdvertVertically(BannerControl.Gravity_Vertical.BASE);
        game.getBase().getBannerManager().showAdvert();

    }


    @Override
    public void pause() {
        AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
    }

    @Override
    public void backPressed() {
        game.getBase().getBannerManager().hideAdvert();
        game.setScreen(new TitleScreen(game));
    }

    /**
     * Disposes both sprite batches, reaching the renderer's batch through its field.
     */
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

    /**
     * Each call keeps menu music playing, turns the touch state into scroller calls, then lines
     * the value texts up with their labels.
     */
    @Override
    public void update(float deltaTime) {
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);


        // A new press unprojects the touch and starts a drag with both flags true.
        if (Gdx.input.justTouched()) {
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            scroller.touch(touchPoint.x, touchPoint.y, true, true);
            touching = true;
        } else if (Gdx.input.isTouched()) {
            scroller.touch(touchPoint.x, touchPoint.y, false, true);
            touching = true;
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (!Settings.options && !Settings.showingTutorial) {
                if (!backButton.contains(touchPoint.x, touchPoint.y)) {
                    backButton.deTint();
                }
            }
        } else if (!Gdx.input.isTouched() && touching) {
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            scroller.touch(touchPoint.x, touchPoint.y, false, false);
            touching = false;
            if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                game.getBase().getBannerManager().hideAdvert();
                game.setScreen(new TitleScreen(game));
            }
        }

        scroller.update(deltaTime);
        // Keeps each value at x 150 on its label's current y, so the values follow the labels as
        // they scroll.
        for(int i = 0; i < 38; i++) {
            amount[i].setPosition(150, info[i].getY());
        }
    }

}
