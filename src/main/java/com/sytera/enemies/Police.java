/*
 * Runs a police sprite that scrolls left at 1.3 times the path speed and carries a Smoke effect
 * that follows it. A hit check opens a distance window and starts a countdown. When the countdown
 * runs out, update plays the smoke and a sound and hides the sprite, which stays hidden until
 * spawn. addPolice must run before the other methods.
 */
package com.sytera.enemies;

import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.TextureManager;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.sounds.SoundPlayer;

public class Police {
	Animator police;
	boolean active, hit;
	float hitRange, minHit, minSuper, superRange;
	int START_WALKING=0;
	int END_WALKING=22;

	int START_HIT=23;
	int END_HIT=31;
	Smoke smoke;

	int WALKING=0;
	int HIT=1;
	int policeState=WALKING;

	float hurtCount = 0;
	float superHurtCount = 0;	
	boolean hurtCountActive = false;
	boolean superHurtCountActive = false;

	float levelSpeed, level1Speed;
	float distance, minDistance;
	float animTime;

	public void addPolice(String entity, Entity back, TextureManager texManager, float enemyMod) {
		police = new Animator("data/graphics/xml/"+entity+".xml", texManager);
		// setPolice(true) is applied everywhere except the zombie location.
		if (Settings.location != Settings.zombie) {
			police.setPolice(true);
		}

		police.setMod(1);

		police.gotoAndPlay(START_WALKING);
		police.scaleX = 1.3f;
		police.scaleY = 1.3f;
		police.setFrameRate(27);
		police.setPosition(1000, -30+enemyMod);
		smoke = new Smoke();
		back.addChild(police);		
		smoke.addSmoke(back);		
	}

	public void update(SoundPlayer play, float delta) {		
		if (active) {
			// Unlike Enemy, there is no extra walking speed here, and the smoke tracks the
			// sprite's x at a fixed y of -200.
			police.setPosition(police.x-(1.3f*Settings.pathSpeed*60*delta), police.y);
			smoke.setPos(police.x, -200);
			smoke.update();
			if (police.x<-800) {
				active = false;
			}			
			if (police.getCurrentFrame()>=END_WALKING&&policeState==WALKING) {
				police.gotoAndPlay(START_WALKING);
			}

			if (police.getCurrentFrame()>=END_HIT&&policeState==HIT) {
				police.gotoAndStop(END_HIT);
			}
			// After 27 frames, the sound played is 32, or 30 in the zombie location.
			if (superHurtCountActive) {
				superHurtCount+=(1*delta)*60;
				if (superHurtCount >= 27) {					
					smoke.play();
					if (Settings.location != Settings.zombie) {
						play.playSound(32);
					} else {
						play.playSound(30);
					}
					police.visible = false;
					police.gotoAndPlay(START_HIT);
					policeState = HIT;
					superHurtCountActive = false;
					police.visible = false;
				}
			}

			if (hurtCountActive) {
				hurtCount+=(1*delta)*60;
				if (hurtCount >= 16) {
					if (Settings.location != Settings.zombie) {
						play.playSound(32);
					} else {
						play.playSound(30);
					}
					smoke.play();
					police.visible = false;
					police.gotoAndPlay(START_HIT);
					policeState = HIT;
					hurtCountActive = false;
					police.visible = false;
				}
			}
			if (police.x>450||police.x<-590) {
				police.visible = false;
			} else {
				// A sprite in the HIT state is never made visible again here, which keeps it
				// hidden behind the smoke.
				if (policeState!=HIT)
					police.visible = true;
			}
		} 
	}

	/**
	 * This resets the walk animation, the visibility and the hit flag, and returns false if the
	 * police is already active.
	 */
	public boolean spawn() {

		boolean spawned = true;
		if (!active) {
			police.setPosition(500, police.y);
			active = true;
			policeState=WALKING;
			police.gotoAndPlay(START_WALKING);
			police.visible = true;
			hit=false;	
			police.visible = true;
		} else {
			spawned = false;
		}
		return spawned;
	}

	/**
	 * The range is x + 310 inside (minDistance, minDistance + 115). With pathSpeed 2, that gives
	 * 102 to 217, so x lies between -208 and -93. No sound or score is recorded at this point.
	 */
	public boolean hitCheck() {
		boolean hitDetection = true;

		levelSpeed = 60 * Settings.pathSpeed;
		level1Speed = 120;
		animTime = .3f;
		distance = police.x+310;
		minDistance = 30+(levelSpeed + level1Speed) * animTime;
		if (distance > minDistance && distance < minDistance + 115 && !hit) {
			hurtCountActive = true;
			hurtCount = 0;
			hit = true;
		} else {
			hitDetection = false;
		}
		return hitDetection;

	}
	/**
	 * With pathSpeed 2, the range is 127 to 252, so x lies between -183 and -58.
	 */
	public boolean superHitCheck() {
		boolean hitDetection = true;

		levelSpeed = 60 * Settings.pathSpeed;
		level1Speed = 120;
		animTime = .3f;
		distance = police.x+310;
		minDistance = 55+(levelSpeed + level1Speed) * animTime;
		if (distance > minDistance && distance < minDistance + 125 && !hit) {
			superHurtCountActive = true;
			superHurtCount = 0;
			hit = true;
		} else {
			hitDetection = false;
		}
		return hitDetection;

	}

}
