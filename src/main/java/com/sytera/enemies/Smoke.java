/*
 * Plays a 28-frame smoke animation at 27 fps, timed by the system clock, and shows one frame
 * sprite at a time inside a scaled holder. play() starts it from frame 0, and update() advances
 * it, then hides the holder after the last frame.
 */
package com.sytera.enemies;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class Smoke {

	AVSprite[] smoke;
	boolean play;
	float hitRange, minHit, minSuper, superRange;
	int frameRate = 27;
	boolean hit;
	
	float levelSpeed, level1Speed;
	float distance, minDistance;
	float animTime;
	Entity smokeHolder;
	boolean normalHit;
	boolean superHit;
	int hitCount;
	
	int currentFrame;
	long lastFrame;
	
	public void addSmoke(Entity back) {
		smoke = new AVSprite[28];
		smokeHolder = new Entity();
		for (int i = 0; i < 28; i++) {
			if (i < 9) {
				// For i < 9 the name gets the longer prefix, so i = 0 gives "smokeAnimation20001"
				// and i = 9 gives "smokeAnimation20010".
				smoke[i] = new AVSprite(Assets.weapons1.getTextureRegion("smokeAnimation2000"+(i+1)));
			} else {
				smoke[i] = new AVSprite(Assets.weapons1.getTextureRegion("smokeAnimation200"+(i+1)));
			}
			smokeHolder.addChild(smoke[i]);
			smoke[i].visible = false;
		}
		frameRate = 27;		
		back.addChild(smokeHolder);	
		smokeHolder.visible = false;
		smokeHolder.scaleX = 1.75f;
		smokeHolder.scaleY = 1.75f;
	}
	
	public void hide() {
		play = false;
		smokeHolder.visible = false;
	}
	
	public void play() {
		play = true;
		lastFrame = System.currentTimeMillis();
		currentFrame = 0;
		smokeHolder.visible = true;
	}
	
	public void setPos(float x, float y) {
		smokeHolder.setPosition(x, y);		
	}
	
	public void update() {
		if (play&&!Settings.options&&!Settings.levelComplete) {
			long time = System.currentTimeMillis();
			// Integer division gives a 37 ms step. The loop catches up on several frames if update
			// came late, and while options or levelComplete pause it, lastFrame stays behind.
			while (time-lastFrame>1000/frameRate) {
				lastFrame += 1000/frameRate;
				currentFrame++;			
				
				// The animation clamps to the last frame, then hides itself.
				if (currentFrame>=smoke.length) {
					currentFrame = smoke.length-1;
					hide();
				}
			}
		}
		
		// Exactly one frame sprite is made visible on every call, even when the animation is not
		// playing, and the holder's visibility decides whether it shows.
		for(int i = 0; i < smoke.length; i++) {
			smoke[i].visible = false;
		}
		smoke[currentFrame].visible = true;
	}
	
	
}
