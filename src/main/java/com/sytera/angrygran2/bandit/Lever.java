/*
 * Animates the slot machine handle through five sprite frames, from 0 up to 4 and back to 0, after
 * pull starts it. pull refuses a new pull while an animation runs, and Bandit's touch handling
 * only starts a spin when pull accepts.
 */
package com.sytera.angrygran2.bandit;

import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class Lever {

    AVSprite[] levers;

    int frameRate;
    long lastFrame;
    int currentFrame;
    boolean pulled = false;

    int frameMod = 1;

    public void addLever(Entity mainBack) {

        levers = new AVSprite[5];

        for (int i = 1; i <= 5; i++) {

            levers[i - 1] = new AVSprite(Assets.bandit.getTextureRegion("handle" + i));
            mainBack.addChild(levers[i - 1]);
            levers[i - 1].visible = false;

            levers[i - 1].setPosition(219, -70);
        }

        levers[0].visible = true;
        currentFrame = 0;

        // The last two frames sit lower, at y -94 and -144, than the first three at y -70.
        levers[3].setPosition(levers[3].getX(), -94);
        levers[4].setPosition(levers[4].getX(), -144);


        frameRate = 27;
    }

    public void update() {

        if (pulled) {

            long time = System.currentTimeMillis();
            // Each step of 37 ms (1000 / 27 in integer math) moves one frame. A full stroke
            // 0,1,2,3,4,3,2,1,0 takes eight steps, about 296 ms, and the pulled test in the loop
            // stops catch-up once the stroke ends.
            while (pulled && time - lastFrame > 1000 / frameRate) {
                lastFrame += 1000 / frameRate;

                currentFrame += frameMod;

                if (currentFrame <= 0) {
                    pulled = false;
                    frameMod = 1;
                } else if (currentFrame >= 4) {
                    currentFrame = 4;
                    frameMod = -1;
                }
            }
        }

        for (int i = 0; i < 5; i++) {
            levers[i].visible = false;
        }
        levers[currentFrame].visible = true;
    }

    public void setVisible(boolean vis) {

        for (int i = 0; i < 5; i++) {

            levers[i].visible = vis;
        }
    }

    public boolean pull() {

        boolean result = true;

        if (pulled) {
            result = false;
        } else {

            lastFrame = System.currentTimeMillis();
            frameMod = 1;
            pulled = true;
        }

        return result;
    }
}
