/*
 * Cycles three stacked panel sprites, added hidden to the given parent, to make a flashing popup.
 * Position and visibility calls reach every frame, while size and hit testing read only the first
 * frame. Each update call adds elapsed time and steps the shown frame at frameRate frames per
 * second.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class FlashyPopup {

    int visibleFrame = 0;
    float lastFrame;
    float frameRate = 10f;
    float frameCount;
    int animCount;

    AVSprite[] popupFrames;

    public FlashyPopup(Entity mainBack) {

        popupFrames = new AVSprite[3];
        popupFrames[0] = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-spin-panel01"));
        popupFrames[1] = new AVSprite(Assets.wheelOfFortune2.getTextureRegion("a-spin-panel02"));
        popupFrames[2] = new AVSprite(Assets.wheelOfFortune2.getTextureRegion("a-spin-panel03"));

        for (int i = 0; i < popupFrames.length; i++) {
            popupFrames[i].visible = false;
            mainBack.addChild(popupFrames[i]);
        }
    }

    public void setPosition(float x, float y) {
        for (int i = 0; i < popupFrames.length; i++) {
            popupFrames[i].setPosition(x, y);
        }
    }

    /**
     * Only the first frame is hit tested, because setPosition puts every frame at the same point.
     */
    public boolean pullOffContains(float x, float y, AVGame game) {
        return popupFrames[0].pullOffContains(x, y, game);
    }

    public void setVisible(boolean visibility) {
        for (int i = 0; i < popupFrames.length; i++) {
            popupFrames[i].visible = visibility;
        }
    }

    public float getWidth() {
        return popupFrames[0].getWidth();
    }

    public float getHeight(){
        return popupFrames[0].getHeight();
    }

    /**
     * True when at least one frame is visible, so a popup caught mid-cycle still counts as shown.
     */
    public boolean getVisible() {
        boolean visible = false;
        for (int i = 0; i < popupFrames.length; i++) {
            if (popupFrames[i].visible) {
                visible = true;
            }
        }

        return visible;
    }

    /**
     * With frameRate 10 each frame lasts 0.1 seconds. The loop catches up on long steps, so a
     * timeStep of 0.25 advances two frames and carries 0.05 over. Math.abs keeps the interval
     * positive for a negative rate.
     */
    public void update(float timeStep) {

        frameCount += timeStep;

        while (frameCount >= 1f / Math.abs(frameRate)) {
            popupFrames[animCount].visible = false;

            animCount = (animCount + 1) % popupFrames.length;

            popupFrames[animCount].visible = true;

            frameCount -= 1f / Math.abs(frameRate);
        }
    }
}
