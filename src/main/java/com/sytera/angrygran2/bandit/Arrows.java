/*
 * Plays an eight-frame looping arrow animation at 20 frames per second by showing one sprite of
 * the set at a time. addArrows must run before setPosition or update, since it builds the sprites
 * and the holder they hang from.
 */
package com.sytera.angrygran2.bandit;

import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class Arrows {

    Entity arrowHolder;
    int frameRate;
    long lastFrame;
    int currentFrame;
    AVSprite[] arrows;

    public void addArrows(Entity mainBack){

        arrows = new AVSprite[8];
        arrowHolder = new Entity();

        for(int i=1; i<=8; i++){

            arrows[i-1] = new AVSprite(Assets.bandit.getTextureRegion("arrows"+i));
            arrowHolder.addChild(arrows[i-1]);
            arrows[i-1].visible = false;
        }

        frameRate = 20;
        lastFrame = System.currentTimeMillis();
        mainBack.addChild(arrowHolder);

    }

    public void setPosition(float x, float y) {
        arrowHolder.setPosition(x, y);
    }

    public void update() {

        long time = System.currentTimeMillis();
        // Steps one frame for each 50 ms elapsed (1000 / 20 in integer math) and catches up
        // several frames after a slow tick. lastFrame moves in whole steps, so the rate does not
        // drift.
        while (time - lastFrame > 1000 / frameRate) {
            lastFrame += 1000 / frameRate;

            currentFrame++;

            if (currentFrame >= arrows.length) {
                currentFrame = 0;
            }
        }

        for (int i = 0; i < arrows.length; i++) {
            arrows[i].visible = false;
        }
        arrows[currentFrame].visible = true;
    }

    public void setVisible(boolean vis){

        for(int i=0; i<arrows.length; i++){

            arrows[i].visible = vis;
        }
    }
}
