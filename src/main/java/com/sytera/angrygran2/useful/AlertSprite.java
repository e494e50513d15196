/*
 * Makes a sprite rock back and forth: it starts tilted by -rot, and each time more than a second
 * has passed it swaps to the opposite tilt and shifts x by xMod.
 */
package com.sytera.angrygran2.useful;

import com.sytera.scene.AVSprite;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AlertSprite extends AVSprite {

	boolean flipped;
	float rotPos, xMod;
	long rotTime;

	public AlertSprite(TextureRegion texReg, float x, float rot) {
		super(texReg);
		rotPos = rot;
		xMod = x;
		rotTime = System.currentTimeMillis();
		setRotation(-rotPos);
	}

	public AlertSprite(AVTextureRegion texReg, float x, float rot) {
		super(texReg);
		rotPos = rot;
		xMod = x;
		rotTime = System.currentTimeMillis();
		setRotation(-rotPos);
	}

	/**
	 * Driven by the clock, not by frames. For example, rot 10 and x 5 give -10 degrees, then +10
	 * and 5 to the left, then back again.
	 */
	public void update() {
		if (System.currentTimeMillis() - rotTime > 1000) {
			rotTime = System.currentTimeMillis();
			if (flipped) {
				flipped = false;
				setRotation(-rotPos);
				setPosition(getX() + xMod, getY());
			} else if (!flipped) {
				flipped = true;
				setRotation(rotPos);
				setPosition(getX() - xMod, getY());
			}
		}
	}
}
