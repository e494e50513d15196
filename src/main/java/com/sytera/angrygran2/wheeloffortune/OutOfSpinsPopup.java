/*
 * Shows an out-of-spins notice: a flashing panel and three text lines grouped under one holder,
 * plus a separate OK button, all hidden until show. update animates the panel and rewrites the
 * time text with the countdown to the next spin. A press followed by a release on OK hides
 * everything and saves cash and special data through the game's base.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.text.AVTextObject;
import com.sytera.scene.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OutOfSpinsPopup {

    /**
     * Parent of the panel frames and texts, so one visibility flag shows or hides them together.
     * ok sits on mainBack and is toggled separately.
     */
    Entity holder;
    FlashyPopup flashy;
    AVSprite ok;
    boolean closeable = false;
    SimpleDateFormat sdf;
    AVTextObject outOfSpins, getMore, time;

    public OutOfSpinsPopup(Entity mainBack) {
        holder = new Entity();
        flashy = new FlashyPopup(holder);
        ok = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-button-ok"));

        mainBack.addChild(holder);
        mainBack.addChild(ok);

        holder.visible = false;
        ok.visible = false;
        // Offsets the holder by half the panel size so the panel is centred on the parent's
        // origin.
        holder.setPosition(-flashy.getWidth() / 2, -flashy.getHeight() / 2);
        ok.setPosition(-ok.getWidth() / 2, -flashy.getHeight() / 2 + ok.getHeight());

        sdf = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps the local offset out, so a millisecond duration prints as plain hours, minutes
        // and seconds. For example, 5400000 becomes 01:30:00, and hours wrap after 24.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String text = sdf.format(new Date(System.currentTimeMillis() - Settings.timeSinceSpun));

        outOfSpins = new AVTextObject(Assets.heliFont, "OUT OF SPINS!");
        // Each text line is centred horizontally within the panel, at its own height.
        outOfSpins.setPosition(flashy.getWidth() / 2 - outOfSpins.getWidth() / 2, 210);

        holder.addChild(outOfSpins);

        getMore = new AVTextObject(Assets.heliFont, "GET MORE IN");
        getMore.setPosition(flashy.getWidth() / 2 - getMore.getWidth() / 2, 165);

        holder.addChild(getMore);

        time = new AVTextObject(Assets.heliFont, "" + text);
        time.setPosition(flashy.getWidth() / 2 - time.getWidth() / 2, 120);

        holder.addChild(time);
    }

    public void show() {

        holder.visible = true;
        ok.visible = true;
        String text = sdf.format(new Date(System.currentTimeMillis() - Settings.timeSinceSpun));

        time.setText("" + text);
    }

    public void update(float timeStep) {
        flashy.update(timeStep);
        if (outOfSpins != null) {
            // time left until a full day has passed since the last spin
            String text = sdf.format(new Date(3600000 * 24 - (System.currentTimeMillis() - Settings.timeSinceSpun)));

            time.setText("" + text);
        }
    }

    public boolean getVisible() {
        return holder.visible;
    }

    /**
     * Any press arms closing, whether or not it hits OK. Only a later release on OK while armed
     * hides the popup and saves.
     */
    public void touch(float x, float y, boolean down, AVGame game) {
        if (down) {
            ok.contains(x, y, game);
            closeable = true;
        } else {
            if (closeable && ok.pullOffContains(x, y, game)) {
                closeable = false;
                holder.visible = false;
                ok.visible = false;
                game.getBase().saveCash();
                game.getBase().saveSpecial();
            }
        }
    }
}
