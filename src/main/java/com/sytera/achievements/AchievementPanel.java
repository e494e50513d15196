/*
 * Queues achievement titles and shows them one at a time in a bar. showAchievement records a newly
 * earned title in preferences and queues it; update, called every frame, takes the next title when
 * none is showing, fits and centres its text in the bar, then fades bar and text in, holds and
 * fades them out.
 */
package com.sytera.achievements;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.sytera.sounds.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.PriorityQueue;
import java.util.Queue;

public class AchievementPanel extends Entity {

    private Queue<String> achs;
    private AVSprite back;
    private AVTextObject text;
    private float startTime;
    private String currentAch;
    private Preferences prefs;

    public AchievementPanel() {

        startTime = 0;

        back = new AVSprite(Assets.weaponScreen4.getTextureRegion("achievementBar"));
        back.setAlpha(0f);
        addChild(back);
        back.setPosition(-back.getWidth() / 2, (AG2.SCREEN_HEIGHT / 2 - back.getHeight()) - 105);

        text = new AVTextObject(Assets.whiteText, "");
        addChild(text);

        // A PriorityQueue hands titles out in natural string order, not in the order they were
        // earned.
        achs = new PriorityQueue<String>();

    }

    public void showAchievement(String title, SoundPlayer sound, int pos) {
        prefs = Gdx.app.getPreferences("Angry Gran Global Assault");

        Settings.have[pos] = prefs.getBoolean(title, false);
        if (!Settings.have[pos]) {
            sound.playSound(36);
            achs.add(title);
            // Flushing at once means a later call with the same title reads true and is skipped,
            // so a title is queued at most once per preferences store.
            prefs.putBoolean(title, true);
            prefs.flush();
        }
    }

    public void update(float deltaTime) {

        if (text.getAlpha() == 0)
            text.visible = false;
        else
            text.visible = true;

        if (currentAch == null && !achs.isEmpty()) {
            currentAch = achs.poll();

            text.scaleX = 1;
            text.setText(currentAch);
            if (text.getWidth() > back.getWidth() - 30) {
                // Shrinks text that would leave less than 15 pixels each side: a 400-wide bar and
                // 500-wide text give scaleX 370 / 500 = 0.74.
                text.scaleX = (back.getWidth() - 30) / text.getWidth();
            }
            text.setPosition(back.getX() + back.getWidth() / 2 - (text.getWidth() / 2) * text.scaleX,
                    back.getY() + 18);
            startTime = 0;
            text.scaleY = text.scaleX;

        } else if (currentAch != null) {
            startTime += deltaTime;

            // Timing starts on the frame after the dequeue: alpha is 2t up to 0.5 s, 1 until 3 s,
            // then 1 - 2(t - 3), so t = 3.25 gives 0.5; past 3.5 s the slot is freed.
            if (startTime < 0.5f) {
                back.setAlpha(startTime * 2);
            } else if (startTime < 3f) {
                back.setAlpha(1);
            } else if (startTime < 3.5f) {
                back.setAlpha(1 - ((startTime - 3f) * 2));
            } else {
                currentAch = null;
                back.setAlpha(0);
            }
            text.setAlpha(back.getAlpha());
        }
    }

    @Override
    public boolean contains(float pX, float pY, boolean win) {
        return back.contains(pX, pY, win);
    }

    public boolean showingAchievement() {
        return back.getAlpha() > 0.1f;
    }
}
