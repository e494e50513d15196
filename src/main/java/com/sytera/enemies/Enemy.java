/*
 * Runs one on-screen enemy that scrolls left with the path. It reacts to a normal or a super hit
 * after a short delay, and a zombie attacks the player once it gets far enough left. addEnemy
 * builds the Animator and picks the frame ranges, and must run before anything else because every
 * other method uses the animator it creates. spawn then places the enemy and starts it walking.
 * update, called each frame with the frame time, moves it and steps a state machine over animation
 * frame ranges. hitCheck and superHitCheck only start a countdown; update later switches the
 * animation, while Settings statics carry speed, death and score flags between this class and the
 * game.
 */
package com.sytera.enemies;

import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.TextureManager;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.sounds.SoundPlayer;

public class Enemy {
	Animator enemy;
	/**
	 * Once it is set, the attack loop no longer raises the wheel flag; nothing here sets it back
	 * to false.
	 */
	boolean granFinished=false;
	boolean active, zombie;
	float hitRange, minHit, minSuper, superRange;
	/**
	 * These are inclusive frame ranges in the enemy's animation, and addEnemy overwrites several
	 * of them for zombies.
	 */
	int START_WALKING=0;
	int END_WALKING=22;

	int START_HIT=23;
	int END_HIT=31;

	int START_HIT_WALK=32;
	int END_HIT_WALK=53;

	int START_HIT_HARD = 56;
	int END_HIT_HARD=60;

	int attackCount=0;

	int START_LIE_STILL=60;
	int END_LIE_STILL = 60;

	int START_ATTACK=22;
	int END_ATTACK=46;
	boolean stopSlide=false;

	/**
	 * These state codes are compared against enemyState; REALLY_HURT always moves on to LAY once
	 * its frames are done.
	 */
	int WALKING=0;
	int HURT=1;
	int HURT_WALK=2;
	int REALLY_HURT=4;
	int LAY=5;
	int ATTACKING=6;
	int enemyState;

	/**
	 * The hit delays are counted in 60 fps frames, so hurtCount reaches 16 after about 0.27 s
	 * whatever the real frame rate is.
	 */
	float hurtCount = 0;
	float superHurtCount = 0;	
	boolean hurtCountActive = false;
	boolean superHurtCountActive = false;

	float levelSpeed, level1Speed;
	float distance, minDistance;
	float animTime;

	boolean hurt=false;
	int sound;
	/**
	 * With the default of -1, a hit increments neither score counter.
	 */
	int ID=-1;

	/**
	 * This reassigns the zombie frame ranges, the animator and the position, so each Enemy should
	 * be set up once before spawn or update.
	 */
	public void addEnemy(String entity, Entity back, TextureManager texManager, boolean zombie, int sound) {
		this.sound=sound;
		this.zombie=zombie;
		if (zombie) {
			END_WALKING = 21;

			START_HIT = 48;
			END_HIT = 68;

			START_HIT_WALK = 69;

			END_HIT_WALK = 69;

			START_HIT_HARD = 70;
			END_HIT_HARD = 87;

			START_LIE_STILL = 87;
			END_LIE_STILL = 87;
		}
		//here we need to find out which type and modify the enemyMod.
		// The type's adjustment holds for this enemy only; the shared offset is put back below.
		float yMod = Settings.enemyYMod;
		// For example, with a shared offset of 0, "enemy5" is placed at y = -30 + 25 = -5.
		if (entity.equals("enemy6")||entity.equals("enemy2")){
			Settings.enemyYMod+=18;
		} else 
			if (entity.equals("enemy5")) {
				Settings.enemyYMod+=25;
			} else if (entity.equals("enemy4")||entity.equals("enemy3")) {
				Settings.enemyYMod+=-10;
			}

		hitRange = 85;
		minHit = 70;

		minSuper = 95;
		superRange = 95;



		enemy = new Animator("data/graphics/xml/"+entity+".xml", texManager);

		enemy.setMod(1);

		enemy.gotoAndPlay(START_WALKING);
		enemy.scaleX = 1.3f;
		enemy.scaleY = 1.3f;
		enemy.setFrameRate(27);
		// x = 1000 lies outside the visible band that update uses (-590 to 450).
		enemy.setPosition(1000, -30+Settings.enemyYMod);
		Settings.enemyYMod = yMod;
		back.addChild(enemy);
		levelSpeed=60*Settings.pathSpeed;
		level1Speed = 120;
		animTime = .3f;
		distance = enemy.x-200;
		// With pathSpeed 2, this gives (120 + 120) * 0.3 = 72; the hit checks recompute it on
		// every call.
		minDistance = 0 + (levelSpeed + level1Speed) * animTime;
		attackCount = 0;
	}

	public void setBrokenArm(boolean arm) {
		if (arm) {
			enemy.setPolice(arm);
		}
	}

	/**
	 * This repeats the other overload's body and also stores the id, so any change to one overload
	 * has to be copied to the other.
	 */
	public void addEnemy(String entity, Entity back, TextureManager texManager, boolean zombie, int sound, int id) {
		//ID=1 is commoner, ID=2 is aristocrat
		ID = id;
		this.sound=sound;
		this.zombie=zombie;
		if (zombie) {
			END_WALKING = 21;

			START_HIT = 48;
			END_HIT = 68;

			START_HIT_WALK = 69;

			END_HIT_WALK = 69;

			START_HIT_HARD = 70;
			END_HIT_HARD = 87;

			START_LIE_STILL = 87;
			END_LIE_STILL = 87;
		}
		//here we need to find out which type and modify the enemyMod.
		float yMod = Settings.enemyYMod;
		if (entity.equals("enemy6")||entity.equals("enemy2")){
			Settings.enemyYMod+=18;
		} else 
			if (entity.equals("enemy5")) {
				Settings.enemyYMod+=25;
			} else if (entity.equals("enemy4")||entity.equals("enemy3")) {
				Settings.enemyYMod+=-10;
			}

		hitRange = 85;
		minHit = 70;

		minSuper = 95;
		superRange = 95;



		enemy = new Animator("data/graphics/xml/"+entity+".xml", texManager);

		enemy.setMod(1);

		enemy.gotoAndPlay(START_WALKING);
		enemy.scaleX = 1.3f;
		enemy.scaleY = 1.3f;
		enemy.setFrameRate(27);
		enemy.setPosition(1000, -30+Settings.enemyYMod);
		Settings.enemyYMod = yMod;
		back.addChild(enemy);
		levelSpeed=60*Settings.pathSpeed;
		level1Speed = 120;
		animTime = .3f;
		distance = enemy.x-200;
		minDistance = 0 + (levelSpeed + level1Speed) * animTime;
		attackCount = 0;
	}

	public void update(float delta, SoundPlayer play) {		
		if (active) {
			if (!Settings.stopEnemies) {
				if (!stopSlide&&enemyState!=ATTACKING) {
					// A walking enemy moves 48 units/s faster than the path. With pathSpeed 2 and
					// delta 1/60, that is 2 + 0.8 = 2.8 units per frame; a lying or attacking
					// enemy drifts at path speed only.
					enemy.setPosition(enemy.x-((Settings.pathSpeed*60*delta)+(48*delta)), enemy.y);
				} else {
					enemy.setPosition(enemy.x-((Settings.pathSpeed*60*delta)), enemy.y);
				}
			}
			if (zombie) {
				// An unhurt zombie that passes x = -250 stops the path, marks the player dead and
				// starts its attack loop.
				if (enemy.x<-250&&enemyState==WALKING&&!hurt) {
					enemy.gotoAndPlay(START_ATTACK);
					enemyState=ATTACKING;
					Settings.pathSpeed=0;
					Settings.dead = true;
				}
			}
			// Each time the attack loop ends, it restarts and is counted. From the second loop on,
			// the game either finishes or, if Settings.firstDeath is set, shows the wheel.
			if (enemyState==ATTACKING&&enemy.getCurrentFrame()>=END_ATTACK) {
				enemy.gotoAndPlay(START_ATTACK);
				attackCount++;
				if (attackCount>=2&&!granFinished) {
					if (!Settings.firstDeath) {
						Settings.finish = true;
					} else {
						Settings.showWheel = true;
						granFinished = true;
					}
				}
			}

			// The enemy is deactivated past x = -800, and from then on the else branch keeps it
			// hidden.
			if (enemy.x<-800) {
				active = false;
			}
			if (enemyState==WALKING&&enemy.getCurrentFrame()>=END_WALKING) {
				enemy.gotoAndPlay(START_WALKING);
			}
			// A zombie holds its last hit frame and stays in HURT, while the other enemies loop
			// the hit-walk frames.
			if (enemyState==HURT&&enemy.getCurrentFrame()>=END_HIT) {
				if (zombie) {					
					enemy.gotoAndStop(END_HIT);
					enemyState=HURT;
				} else {
					enemy.gotoAndPlay(START_HIT_WALK);
					enemyState=HURT_WALK;
				}
			}
			if (enemyState==HURT_WALK&&enemy.getCurrentFrame()>=END_HIT_WALK) {
				enemy.gotoAndPlay(START_HIT_WALK);
			}
			if (enemyState==REALLY_HURT&&enemy.getCurrentFrame()>=END_HIT_HARD) {
				enemy.gotoAndPlay(START_LIE_STILL);
				enemyState=LAY;
			}
			// stopSlide removes the extra walking speed, so the body slides only with the path.
			if (enemyState==LAY&&enemy.getCurrentFrame()>=END_LIE_STILL) {
				enemy.gotoAndStop(END_LIE_STILL);
				stopSlide = true;
			}
			// The REALLY_HURT animation starts 27 frames (0.45 s) after a successful
			// superHitCheck.
			if (superHurtCountActive) {
				superHurtCount+=(1*delta)*60;
				if (superHurtCount >= 27) {
					enemy.gotoAndPlay(START_HIT_HARD);
					enemyState=REALLY_HURT;
					superHurtCountActive = false;
				}
			}

			if (hurtCountActive) {
				hurtCount+=(1*delta)*60;
				if (hurtCount >= 16) {
					enemy.gotoAndPlay(START_HIT);
					enemyState=HURT;
					hurtCountActive = false;
				}
			}
			
			if (enemy.x>450||enemy.x<-590) {
				enemy.visible = false;
			} else {
				enemy.visible = true;
			}

			
		} else {
			enemy.visible = false;
		}

	}

	/**
	 * This returns false and changes nothing while the enemy is active. WALKING and START_WALKING
	 * are both 0, so the walk animation starts from its first frame.
	 */
	public boolean spawn() {
		boolean spawned = true;
		if (!active) {
			enemy.setPosition(500, enemy.y);
			active = true;
			enemyState=WALKING;
			enemy.gotoAndPlay(WALKING);
			hurt=false;				
			stopSlide = false;
		} else {
			spawned = false;
		}
		return spawned;
	}

	/**
	 * The enemy counts as hit only while x + 330 lies inside (minDistance, minDistance + 125 *
	 * wonderMod). With pathSpeed 2 and wonderMod 1, the range is 92 to 217, which means x between
	 * -238 and -113. hurt allows only one hit until spawn clears it.
	 */
	public boolean hitCheck(SoundPlayer play) {
		boolean hit = true;
		levelSpeed = 60 * Settings.pathSpeed;
		level1Speed = 120;
		animTime = .3f;
		distance = enemy.x+330;
		minDistance = (20/Settings.wonderMod)+(levelSpeed + level1Speed) * animTime;
		if (distance > minDistance && distance < minDistance + (125*Settings.wonderMod) && !hurt) {
			hurtCountActive = true;
			hurtCount = 0;			
			hurt = true;
			play.playSound(sound);
			if (ID == 1) {
				Settings.commonersHit++;
			} else if (ID == 2) {
				Settings.aristocratsHit++;
			}
		} else {
			hit = false;
		}
		return hit;
	}

	/**
	 * With pathSpeed 2 and wonderMod 1, the range is 117 to 252, so x lies between -213 and -78. A
	 * hit here starts the longer 27-frame delay.
	 */
	public boolean superHitCheck(SoundPlayer play) {
		boolean hit = true;
		levelSpeed = 60 * Settings.pathSpeed;
		level1Speed = 120;
		animTime = .3f;
		distance = enemy.x+330;
		minDistance = (45/Settings.wonderMod)+(levelSpeed + level1Speed) * animTime;
		if (distance > minDistance && distance < minDistance +(135*Settings.wonderMod) && !hurt) {
			superHurtCountActive = true;
			superHurtCount = 0;
			hurt = true;
			play.playSound(sound);
			if (ID == 1) {
				Settings.commonersHit++;
			} else if (ID == 2) {
				Settings.aristocratsHit++;
			}
		} else {
			hit = false;
		}
		return hit;
	}
}
