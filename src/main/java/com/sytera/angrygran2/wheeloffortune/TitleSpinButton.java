/*
 * Animated daily-spin button: two alternating frame sprites plus a circle and a half-scale text
 * showing Settings.spinNumber, all on the parent. Tint reaches all parts, touch checks only the
 * frames, and update swaps frames at frameRate frames per second.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.text.AVTextObject;
import com.sytera.scene.Entity;

public class TitleSpinButton {

    int visibleFrame = 0;
    float lastFrame;
    float frameRate = 10f;
    float frameCount;
    int animCount;

    AVSprite[] freeSpins;
    AVSprite affordCircle;
    AVTextObject affordText;

    public TitleSpinButton(Entity mainBack) {

        freeSpins = new AVSprite[2];

        for (int i = 0; i < freeSpins.length; i++) {
            freeSpins[i] = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-button-dailyspin0" + (i + 1)));
            mainBack.addChild(freeSpins[i]);
            freeSpins[i].visible = false;
            freeSpins[i].setPosition(60, -220);
        }
        freeSpins[0].visible = true;

        affordCircle = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-shop-circle"));
        mainBack.addChild(affordCircle);
        affordText = new AVTextObject(Assets.heliFont, "");
        affordCircle.setPosition(160, -125);

        // A negative spin count hides the circle, though the text is still added.
        if (Settings.spinNumber < 0) {
            affordCircle.visible = false;
        }

        affordText.scaleX = 0.5f;
        affordText.scaleY = 0.5f;
        affordText.setText("" + Settings.spinNumber);
        // Subtracting half the scaled width centres the count at x 357. For example, text 40 wide
        // at scale 0.5 starts at 347.
        affordText.setPosition(357 - affordText.getWidth() * (affordText.scaleX) / 2, 192);

        mainBack.addChild(affordCircle);
        mainBack.addChild(affordText);
    }


    /**
     * Sets the same tint on both frames and the circle, and the same colour on the count text.
     */
    public void setTint(float r, float g, float b, float a) {
        for (int i = 0; i < freeSpins.length; i++) {
            freeSpins[i].setTint(r, g, b, a);
        }
        affordCircle.setTint(r, g, b, a);
        affordText.setColor(r, g, b, a);
    }

    public void setPosition(float x, float y) {
        for (int i = 0; i < freeSpins.length; i++) {
            freeSpins[i].setPosition(x, y);
        }
        // The circle follows the first frame, offset by (210, 30).
        affordCircle.setPosition(freeSpins[0].getX() + 210, freeSpins[0].getY() + 30);
    }

    /**
     * A press calls contains on each frame and returns false. A release returns true if any
     * frame's pullOffContains matches, with every frame checked.
     */
    public boolean touch(boolean down, float x, float y, AVGame game) {
        if (down) {
            for (int i = 0; i < freeSpins.length; i++) {
                freeSpins[i].contains(x, y, game);
            }
            return false;
        } else {
            boolean pulled = false;
            for (int i = 0; i < freeSpins.length; i++) {
                if (freeSpins[i].pullOffContains(x, y, game)) {
                    pulled = true;
                }
            }
            return pulled;
        }
    }

    public void update(float timeStep) {

        frameCount += timeStep;

        // Leftover time carries over, so one long step can advance several frames.
        while (frameCount >= 1f / Math.abs(frameRate)) {
            freeSpins[animCount].visible = false;

            animCount = (animCount + 1) % freeSpins.length;

            freeSpins[animCount].visible = true;

            frameCount -= 1f / Math.abs(frameRate);
        }
    }
}
