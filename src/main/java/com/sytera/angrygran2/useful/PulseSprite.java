/*
 * Pulses a sprite's scale between min and max around its centre a set number of times, then hides
 * it and marks it finished. Each update() changes the scale by one speed step and shrinks first.
 * Every turn at a bound counts once, so pulseCount counts half-cycles.
 */
package com.sytera.angrygran2.useful;

import com.sytera.scene.AVSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PulseSprite extends AVSprite{

	int pulseAmount;
	float max;
	float min;
	boolean scaleUp,finished;
	float speed;
	int scaleCount;
	
	public PulseSprite(TextureRegion t, int pulseCount,float maxScale, float minScale, float pulseSpeed) {
		super(t);
		this.pulseAmount = pulseCount;
		this.setScaleCenter(this.getWidth()/2,this.getHeight()/2);
		this.max = maxScale;
		this.min = minScale;
		this.speed = pulseSpeed;
	}

	/**
	 * Example with pulseCount 2: the sprite shrinks to min (count 1) and grows to max (count 2),
	 * and the next update hides it and sets finished.
	 */
	public void update(final float moveMultipler) {
		if(scaleCount< pulseAmount){
			if(!scaleUp && this.getScaleX()>min){
				this.setScale(this.getScaleX()-speed, this.getScaleY()-speed);
			}else if(!scaleUp){
				scaleUp = true;
				scaleCount++;
			}else if(scaleUp && this.getScaleX()< max){
				this.setScale(this.getScaleX()+speed, this.getScaleY()+speed);
			}else if(scaleUp){
				scaleUp = false;
				scaleCount++;
			}
		}else{
			finished = true;
			this.visible = false;
			
		}
		
	}
	
	/**
	 * Becomes true only on the update after the last turn, when the sprite is hidden.
	 */
	public boolean getFinished(){
		return finished;
	}
	
}
