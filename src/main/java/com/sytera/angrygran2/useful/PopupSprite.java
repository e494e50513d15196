/*
 * Shows a sprite with a grow, hold and shrink pop around its centre. popUp() makes it visible at
 * scale 0. Each update() then grows it by popSpeed up to max, holds until showTime ms after popUp,
 * shrinks it by popSpeed to min and hides it. With noDown set, it stays at full size and update()
 * returns true once the hold time has passed. popDown() hides it at once.
 */
package com.sytera.angrygran2.useful;

import com.sytera.scene.AVSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PopupSprite extends AVSprite {

	float max, min, popSpeed;
	boolean active, popUp, popDown , noDown;
	
	/**
	 * popTime is the moment the hold ends.
	 */
	long showTime,popTime;
	
	public PopupSprite(TextureRegion t, float max, float min, float popSpeed,
			long showTime) {
		super(t);
		this.max = max;
		this.min = min;
		this.popSpeed = popSpeed;
		this.showTime = showTime;
		this.visible = false;
		this.setScale(0, 0);
		this.setScaleCenter(this.getWidth()/2,this.getHeight()/2);

	}
	public PopupSprite(TextureRegion t, float max, float min, float popSpeed,
			long showTime,boolean noDown) {
		super(t);
		this.max = max;
		this.min = min;
		this.popSpeed = popSpeed;
		this.showTime = showTime;
		this.noDown =  noDown;
		this.visible = false;
		this.setScale(0, 0);
		// Puts the sprite's centre at (0,0); the other constructor leaves the position alone.
		this.setPosition(-getWidth()/2,-getHeight()/2);
		this.setScaleCenter(this.getWidth()/2,this.getHeight()/2);

	}

	public void setPos(float x, float y) {
		this.setPosition(x, y);
	}

	/**
	 * Ignored while a pop is in progress, so repeated calls do not restart the timer.
	 */
	public void popUp() {
		if (!popUp) {
			popTime = System.currentTimeMillis()+showTime;
			active = true;
			this.setScale(0, 0);
			popUp = true;
			this.visible = true;
		}

	}

	public void popDown() {
		active = false;
		this.setScale(0.1f, 0.1f);
		this.visible = false;
		popUp = false;
	}

	public boolean update() {
		if (active) {
			// Growth stops at the first step that is not below max, so it can overshoot. With max
			// 1 and popSpeed 0.3, the scale goes 0, 0.3, 0.6, 0.9, 1.2.
			if (popUp && this.getScaleX() < max) { // Scaling up
				this.setScale(this.getScaleX() + this.popSpeed, this
						.getScaleY()
						+ this.popSpeed);

			} else { // Done scaling, waiting
				if(noDown && System.currentTimeMillis() -popTime >0)
					return true;
				if (popUp && System.currentTimeMillis() -popTime >0 && !noDown)
					popUp = false;
				else if (!popUp && this.getScaleX() > min) { // scaling down
					this.setScale(this.getScaleX() - this.popSpeed,
							this.getScaleY() - this.popSpeed);
				} else { // down
					// Reached only after the shrink is done; it hides the sprite and stops further
					// updates.
					if (!popUp) {
						this.visible = false;
						this.active = false;
					}
				}
			}
		}
		return false;
	}
}
