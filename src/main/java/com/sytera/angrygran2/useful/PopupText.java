/*
 * Pops a text object up and down like PopupSprite, but the scale is applied to a holder Entity and
 * not to the text. The text is kept centred on the holder's origin, so it grows from its middle.
 * setPos moves the holder, and getHolder() exposes it. Only the constructors that take a String
 * attach the text to the holder. update() goes through the same grow, hold, shrink and hide steps
 * and returns true only for a noDown pop whose hold time has passed.
 */
package com.sytera.angrygran2.useful;

import com.sytera.scene.Entity;
import com.sytera.scene.text.AVFont;
import com.sytera.scene.text.AVTextObject;

public class PopupText extends AVTextObject {

	float max, min, popSpeed;
	boolean active, popUp, popDown, noDown;
	Entity holder;
	long showTime,popTime;
	public PopupText(AVFont font, float max,
			float min, float popSpeed, long showTime) {
		super(font);
		this.max = max;
		this.min = min;
		this.popSpeed = popSpeed;
		this.showTime = showTime;
		this.visible = false;
		holder = new Entity();
		
		holder.scaleX = 0.1f;
		holder.scaleY = 0.1f;
		this.setPosition(-getWidth()/2,-getHeight()/2);
	}
	public PopupText(AVFont font, float max,
			float min, float popSpeed, long showTime,boolean noDown) {
		super(font);
		this.max = max;
		this.min = min;
		this.popSpeed = popSpeed;
		this.showTime = showTime;
		this.noDown = noDown;
		this.visible = false;
		holder = new Entity();
		
		holder.scaleX = 0.1f;
		holder.scaleY = 0.1f;
		this.setPosition(-getWidth()/2,-getHeight()/2);
	}

	public Entity getHolder() {
		return holder;
	}

	public void setPos(float x, float y) {
		holder.setPosition(x, y);
	}

	/**
	 * The width changes with the text, so the text is re-centred on the holder after every change.
	 */
	@Override
	public void setText(String s){
		super.setText(s);
		this.setPosition(-getWidth()/2,-getHeight()/2);
	}
	
	/**
	 * A pop restarts from holder scale 0.1, not 0, and is ignored while one is already running.
	 */
	public void popUp() {
		if (!popUp) {
			popTime = System.currentTimeMillis()+showTime;
			active = true;
			holder.scaleX = 0.1f;
			holder.scaleY = 0.1f;
			popUp = true;
			this.visible = true;
		}

	}

	public void popDown() {
		active = false;
		holder.scaleX = 0.1f;
		holder.scaleY = 0.1f;
		this.visible = false;
		popUp = false;
	}
	
	public boolean getActive(){
		return active;
	}

	public boolean update() {
		if (active) {
			// Scale steps go to the holder. Shrinking stops at the first step that is not above
			// min. With min 0.1 and popSpeed 0.3, a scale of 1.2 goes 0.9, 0.6, 0.3, 0.0, and the
			// next update hides the text.
			if (popUp && holder.scaleX < max) { // Scaling up
				holder.scaleX +=this.popSpeed;
				holder.scaleY +=this.popSpeed;

			} else { // Done scaling, waiting
				if(noDown && System.currentTimeMillis() -popTime >0)
					return true;
				
				if (popUp && System.currentTimeMillis() -popTime >0 && !noDown)
					popUp = false;
				else if (!popUp && holder.scaleX > min) { // scaling down
					holder.scaleX -= this.popSpeed;
					holder.scaleY -= this.popSpeed;
				} else { // down
					if (!popUp) {
						this.visible = false;
						this.active = false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * This constructor and the next one make the text a child of the holder, so the holder's scale
	 * and position apply to it.
	 */
	public PopupText(AVFont font, String text, float max, float min, float popSpeed, long showTime) {
		super(font, text);
		this.max = max;
		this.min = min;
		this.popSpeed = popSpeed;
		this.showTime = showTime;
		this.visible = false;
		holder = new Entity();
		holder.addChild(this);
		holder.scaleX = 0.01f;
		holder.scaleY = 0.1f;
		this.setPosition(-getWidth()/2,-getHeight()/2);
	}
	public PopupText (AVFont font, String text, float max, float min, float popSpeed, long showTime,boolean noDown) {
		super(font, text);
		this.noDown = noDown;
		this.max = max;
		this.min = min;
		this.popSpeed = popSpeed;
		this.showTime = showTime;
		this.visible = false;
		holder = new Entity();
		holder.addChild(this);
		holder.scaleX = 0.1f;
		holder.scaleY = 0.1f;
		this.setPosition(-getWidth()/2,-getHeight()/2);
	}
	
}
