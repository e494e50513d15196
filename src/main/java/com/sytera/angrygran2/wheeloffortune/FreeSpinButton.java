/*
 * Animated free-spin button made of two frame sprites fixed at (60, -220) on the parent, with only
 * the first visible at start. update alternates the frames, and touch reports whether a release
 * lands on the button.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class FreeSpinButton {
    int visibleFrame = 0;
    float lastFrame;
    float frameRate = 10f;
    float frameCount;
    int animCount;

    AVSprite[] freeSpins;

    public FreeSpinButton(Entity mainBack) {

        freeSpins = new AVSprite[2];

        for (int i = 0; i < freeSpins.length; i++) {
            freeSpins[i] = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-button-freespin0" + (i + 1)));
            mainBack.addChild(freeSpins[i]);
            freeSpins[i].visible = false;
            freeSpins[i].setPosition(60, -220);
        }
        freeSpins[0].visible = true;
    }

    /**
     * A press only calls contains on each frame and returns false. A release returns true when any
     * frame's pullOffContains matches, and every frame is checked without stopping early.
     */
    public boolean touch(boolean down, float x, float y, AVGame game){
        if (down) {
            for (int i = 0; i < freeSpins.length; i++) {
                freeSpins[i].contains(x, y, game);
            }
            return false;
        }else{
            boolean pulled = false;
            for (int i = 0; i < freeSpins.length; i++) {
                if(freeSpins[i].pullOffContains(x, y, game)){
                    pulled = true;
                }
            }
            return pulled;
        }
    }

    public void update(float timeStep) {

        frameCount += timeStep;

        // At 10 frames per second the two frames swap every 0.1 seconds. Leftover time carries
        // into the next call.
        while (frameCount >= 1f / Math.abs(frameRate)) {
            freeSpins[animCount].visible = false;

            animCount = (animCount + 1) % freeSpins.length;

            freeSpins[animCount].visible = true;

            frameCount -= 1f / Math.abs(frameRate);
        }
    }
}
