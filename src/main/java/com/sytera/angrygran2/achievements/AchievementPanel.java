/*
 * Shows each newly earned achievement title in a bar near the top of the screen, one at a time.
 * showAchievement saves the title in the game's preferences and queues it only the first time it
 * is earned. update, called every frame, takes the next queued title when the bar is idle. It then
 * runs a fade-in, hold and fade-out on that title before freeing the bar.
 */
package com.sytera.angrygran2.achievements;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.PriorityQueue;
import java.util.Queue;

public class AchievementPanel extends Entity {

    private AVSprite back;
    private AVTextObject text;

    /**
     * A PriorityQueue, so waiting titles come out in natural String order rather than in the order
     * they were earned.
     */
    private Queue<String> achs;
    private String currentAch;

    private float startTime = 0f;

    private Preferences prefs;

    public AchievementPanel() {

        back = new AVSprite(Assets.weaponScreen4.getTextureRegion("achievementBar"));
        back.setAlpha(0f);
        addChild(back);

        back.setPosition(-back.getWidth() / 2, AG2.SCREEN_HEIGHT / 2 - back.getHeight() - 105);

        text = new AVTextObject(Assets.whiteText, "");
        addChild(text);


        achs = new PriorityQueue<String>();


    }

    public void showAchievement(String title, int pos) {

        prefs = Gdx.app.getPreferences("Angry Gran Global Assault");
        // Settings.have[pos] is refreshed from storage before the check, so a title already saved
        // as earned is neither sounded nor queued again.
        Settings.have[pos] = prefs.getBoolean(title, false);
        if (!Settings.have[pos]) {
            AVSound.getSoundPlayer().playSound(AVSound.woohoo);
            achs.add(title);
            prefs.putBoolean(title, true);
            prefs.flush();
        }
    }

    public void update(float deltaTime) {

        if (text.getAlpha() == 0f) {

            text.visible = false;
        } else {

            text.visible = true;
        }


        if (currentAch == null && !achs.isEmpty()) {

            currentAch = achs.poll();
            text.scaleX = 1f;
            text.setText(currentAch);

            // Titles wider than the bar minus a 30 unit margin are squeezed. With a 400 wide bar
            // and 500 wide text, scaleX becomes 370 / 500 = 0.74, and the centring below uses the
            // scaled width.
            if (text.getWidth() > back.getWidth() - 30) {

                text.scaleX = (back.getWidth() - 30) / text.getWidth();
            }

            text.setPosition(back.getX() + back.getWidth() / 2 - (text.getWidth() / 2) * text.scaleX, back.getY() + 18);

            startTime = 0;

            text.scaleY = text.scaleX;

        } else if(currentAch != null){
            //SHOW ACH

            startTime += deltaTime;

            // Timeline in seconds: fade in from 0 to 0.5, full until 3, fade out until 3.5, then
            // release the bar. At 3.25 the alpha is 1 - 0.25 * 2 = 0.5.
            if (startTime < 0.5) {

                back.setAlpha(startTime * 2f);
            } else if (startTime < 3f) {

                back.setAlpha(1f);
            } else if (startTime < 3.5) {

                back.setAlpha(1f - (startTime-3f)*2f);
            } else {

                currentAch = null;
                back.setAlpha(0f);
            }

            text.setAlpha(back.getAlpha());
        }
    }

    public boolean contains(float pX, float pY, boolean win) {

        return back.contains(pX, pY);
    }

    public boolean showingAchievement(){

        return back.getAlpha() > 0.1f;
    }
}
