/*
 * Rocks a paddle sprite around a pivot near its right edge, driven each update by the wheel's
 * rotation speed.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class Pointer {
    int pointerMod = 1;
    AVSprite pointer;

    public Pointer(Entity mainBack) {

        pointer = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-spin-paddle"));
        pointer.setRotationCenter(pointer.getWidth() - 3, pointer.getHeight() / 2);
        pointer.setPosition(30, -pointer.getHeight() / 2);

        mainBack.addChild(pointer);
    }

    /**
     * Rotation changes by speed times timeStep times 60, so speed 2 at 1/60 s moves 2 degrees.
     * Past 10 degrees either way it is clamped to ±10 and the direction flips. A zero step resets
     * it to 0.
     */
    public void update(float timeStep, Wheel wheel) {
        if (Math.abs(pointer.getRotation()) > 10) {
            pointer.setRotation(pointerMod * 10);
            pointerMod *= -1;
        }

        pointer.setRotation(pointer.getRotation() + wheel.getRotateSpeed() * timeStep * 60 * pointerMod);
        if (wheel.getRotateSpeed() * timeStep * 60 * pointerMod == 0) {
            pointer.setRotation(0);
        }
    }
}
