/*
 * Runs the player character for one level. addGran builds the costume and wonder sprites and the
 * hole and beam sprites, resets the per-run fields in Settings and works out the tuning from
 * weapon, location and upgrades. update is then called once per frame and advances a state machine
 * kept in granState, where each state plays a range of frames on one Animator. Holding a finger
 * charges Settings.chargeCount; releasing it while walking starts a normal or super attack that
 * tests enemies, objects, the barrel and police, adds cash, and decides whether the swing missed.
 * Results go out through static Settings fields such as pathSpeed, moveIt, finish and showWheel.
 * addGran must run before update, because update uses the sprites and arrays that addGran stores.
 */
package com.sytera.gran;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.enemies.Barrel;
import com.sytera.enemies.Enemy;
import com.sytera.enemies.Police;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.objects.Objects;
import com.sytera.sounds.SoundPlayer;
import com.sytera.useful.AlertSprite;

import screen.gameRenderer;

public class Gran {

	Animator gran;
	Animator wonderGran;

	Enemy[] enemies;
	Objects[] object;
	Police[] police;
	Barrel barrel;
	gameRenderer renders;

	boolean granFinished = false;
	boolean wonder;
	long superTime;

	Entity wonderHolder;

	AVSprite temp;
	AVSprite hellBeam;
	AVSprite holeFront;
	AVSprite holeBack;

	AlertSprite question, exclamation;

	/**
	 * Frame ranges in the hero sheet. State checks compare getCurrentFrame() with an _END value
	 * and then jump to another _START. GET_EATEN reuses the SIT frames 57 to 66.
	 */
	int WALK_START = 0;
	int WALK_END = 22;
	int ATTACK_START = 23;
	int ATTACK_END = 34;
	int SUPER_ATTACK_START = 35;
	int SUPER_ATTACK_END = 56;
	int SIT_START = 57;
	int SIT_END = 66;
	int REST_START = 67;
	int REST_END = 81;
	int HURT_WALK_START = 82;
	int HURT_WALK_END = 106;
	int HURT_START = 107;
	int HURT_END = 121;
	int RECOVER_START = 122;
	int RECOVER_END = 126;
	int RESTRAINED_START = 127;
	int RESTRAINED_END = 151;
	int RISE_START = 152;
	int RISE_END = 157;
	int ROLL_START = 158;
	int ROLL_END = 182;
	int GET_UP_START = 184;
	int GET_UP_END = 188;
	int GET_EATEN_START = 57;
	int GET_EATEN_END = 66;
	boolean particle;

	/**
	 * Set to true when each attack starts and cleared by any hit or by a pill. It is read when the
	 * attack animation reaches its last frame, to pick the hurt or sit outcome.
	 */
	boolean missed = true;
	boolean charging;
	boolean crazyHit;
	/**
	 * Counts from 0 after a police hit: the arrest starts at 0.45, and outside the zombie level
	 * the granny is released at 3.
	 */
	float crazyCount;
	/**
	 * Grows only in HURT_WALK, until it reaches recoveryTime.
	 */
	float recoverTime;
	float recoveryTime;
	/**
	 * Grows only in REALLY_HURT, until it reaches recoveryTime * 1.28.
	 */
	float wheelChairRecoverTime;
	boolean playedGroan = false;
	boolean crazyRecover;
	boolean killed;
	boolean superPlayed;

	boolean wheelchairPlayed = false;

	/**
	 * Divisor in the charge rate, so a smaller value charges faster.
	 */
	float weaponUp;
	float baseRecovery;
	int maxCash;
	/**
	 * grannySpeed rises by speedMultiplier * dt / 25 each frame and is capped at 8 *
	 * maxSpeedMultiplier.
	 */
	float speedMultiplier;
	float maxSpeedMultiplier;

	/**
	 * Holds one of the state constants below and starts as WALKING.
	 */
	int granState = 0;
	int WALKING = 0;
	int SUPER_ATTACK = 1;
	int ATTACK = 2;
	int HURT = 3;
	int REALLY_HURT = 4;
	int SIT = 5;
	int GET_UP = 6;
	int HURT_WALK = 7;
	int RECOVER = 8;
	int CRAZY = 9;
	int ROLLING = 10;
	int EATEN = 11;

	/**
	 * Cleared for one swing when a mushroom barrel is hit outside wonder mode, so police hits in
	 * that swing are ignored. Reset to true after each police loop.
	 */
	boolean policeCheck = true;

	/**
	 * Starts at 2 and, while the player is alive, is copied into Settings.pathSpeed each frame.
	 */
	float grannySpeed = 2;

	public void addGran(Entity mainBack, Enemy[] enemy, Police[] polices,
			Objects[] objects, Barrel barrel, gameRenderer render) {

		// Resets the shared run flags and counters so that a new run starts clean.
		Settings.wonderMod = 1;

		Settings.failed = false;
		Settings.passed = false;

		Settings.stopEnemies = false;
		Settings.dead = false;
		Settings.cashGained = 0;
		// The recipe adds one discount step, and each step takes 20 off 500. For example,
		// discountLevel 2 with discountMod 0 gives 440 with the recipe and 460 without it.
		if (Settings.recipeActive)
			Settings.cashNeeded = 500 - (Settings.discountLevel + 1
					+ Settings.discountMod) * 20;
		else
			Settings.cashNeeded = 500 - (Settings.discountLevel
					+ Settings.discountMod) * 20;

		renders = render;
		this.barrel = barrel;
		enemies = enemy;
		object = objects;
		police = polices;

		// Both animators become children of wonderHolder, so scaling the holder scales the normal
		// and the wonder granny together.
		gran = new Animator("data/graphics/xml/hero"+Settings.costumeType+".xml", Assets.granny);
		gran.setMod(1);
		wonderGran = new Animator("data/graphics/xml/hero" + Settings.WONDER_GRAN + ".xml", Assets.granny);
		wonderGran.setMod(1);
		wonderHolder = new Entity();
		System.out.println("WIDTH " + wonderGran.getHeight());
		wonderGran.setPosition(-380.5f, 200f);
		wonderHolder.setPosition(-289.5f, -220f);
		wonderHolder.addChild(wonderGran);
		wonderHolder.addChild(gran);


		// Children are added in the order beam, back hole, holder, front hole, which puts the
		// granny's holder between the two hole sprites.
		hellBeam = new AVSprite(Assets.bandit.getTextureRegion("heroHellBeam"));
		holeBack = new AVSprite(Assets.bandit.getTextureRegion("heroHoleBack"));

		mainBack.addChild(hellBeam);
		mainBack.addChild(holeBack);
		mainBack.addChild(wonderHolder);

		holeFront = new AVSprite(Assets.bandit.getTextureRegion("heroHoleFront"));

		mainBack.addChild(holeFront);

		hellBeam.setPosition(-300, -245);
		holeFront.setPosition(hellBeam.getX(), hellBeam.getY());
		holeBack.setPosition(hellBeam.getX(), hellBeam.getY());

		// The scale centre is at the middle of the width with y at 1. All three sprites start at
		// scale 0, and only the zombie arrest sequence in update widens them.
		hellBeam.setScaleCenter(hellBeam.getWidth() / 2, 1);
		holeFront.setScaleCenter(holeFront.getWidth() / 2, 1);
		holeBack.setScaleCenter(holeBack.getWidth() / 2, 1);

		holeBack.setScale(0, 0);
		holeFront.setScale(0, 0);

		hellBeam.setScale(0, 0);

		
		wonderGran.visible = false;

		// Both animators share the same frame rate and a 1.3 scale, so wonderGran lines up when it
		// replaces gran.
		gran.setFrameRate(27);
		wonderGran.setFrameRate(27);
		gran.scaleX = 1.3f;
		gran.scaleY = 1.3f;
		wonderGran.scaleX = 1.3f;
		wonderGran.scaleY = 1.3f;
		gran.gotoAndPlay(WALK_START);
		gran.setPosition(-380.5f, 200f);

		wonderGran.visible = false;
		gran.gotoAndPlay(WALK_START);
		granState = WALKING;
		charging = false;
		missed = false;
		crazyHit = false;

		// Base cash per hit depends on the weapon, from 100 for NEWSPAPER up in steps of 5 to 195
		// for PAN. Any other weapon type gets 200.
		if (Settings.weaponType == Settings.NEWSPAPER)
			maxCash = 100;
		else if (Settings.weaponType == Settings.FLYSWAT)
			maxCash = 105;
		else if (Settings.weaponType == Settings.FISH)
			maxCash = 110;
		else if (Settings.weaponType == Settings.STICK)
			maxCash = 115;
		else if (Settings.weaponType == Settings.UMBRELLA)
			maxCash = 120;
		else if (Settings.weaponType == Settings.CAT)
			maxCash = 125;
		else if (Settings.weaponType == Settings.SKATEBOARD)
			maxCash = 130;
		else if (Settings.weaponType == Settings.BREAD)
			maxCash = 135;
		else if (Settings.weaponType == Settings.MOBILE)
			maxCash = 140;
		else if (Settings.weaponType == Settings.GOLF_CLUB)
			maxCash = 145;
		else if (Settings.weaponType == Settings.CHRISTMAS_TREE)
			maxCash = 150;
		else if (Settings.weaponType == Settings.HAMMER)
			maxCash = 155;
		else if (Settings.weaponType == Settings.GUITAR)
			maxCash = 160;
		else if (Settings.weaponType == Settings.CHICKEN)
			maxCash = 165;
		else if (Settings.weaponType == Settings.MEAT)
			maxCash = 170;
		else if (Settings.weaponType == Settings.ROLLINGPIN)
			maxCash = 175;
		else if (Settings.weaponType == Settings.TOOTHBRUSH)
			maxCash = 180;
		else if (Settings.weaponType == Settings.STOP_SIGN)
			maxCash = 185;
		else if (Settings.weaponType == Settings.WAND)
			maxCash = 190;
		else if (Settings.weaponType == Settings.PAN)
			maxCash = 195;
		else
			maxCash = 200;

		// Sets how quickly the walk speed rises and where it is capped. For example, newYork adds
		// 0.25 * dt / 25 per frame and caps at 8 * 0.4 = 3.2, while moscow caps at 8.
		if (Settings.location == Settings.zombie || Settings.location == Settings.original) {
			speedMultiplier = 1.0f;
			maxSpeedMultiplier = 1.0f;
		} else if (Settings.location == Settings.newYork) {
			speedMultiplier = 0.25f;
			maxSpeedMultiplier = 0.4f;
		} else if (Settings.location == Settings.paris) {
			speedMultiplier = 0.75f;
			maxSpeedMultiplier = 0.4f;
		} else if (Settings.location == Settings.rome) {
			speedMultiplier = 1.0f;
			maxSpeedMultiplier = 0.65f;
		} else if (Settings.location == Settings.cairo) {
			speedMultiplier = 1.5f;
			maxSpeedMultiplier = 0.8f;
		} else if (Settings.location == Settings.moscow) {
			speedMultiplier = 2.0f;
			maxSpeedMultiplier = 1.0f;
		}
		// Both alert sprites share one position. update shows or hides them every frame from
		// Settings.alert and Settings.question.
		question = new AlertSprite(
				Assets.bandit.getTextureRegion("question"), 50, 20);
		question.setPosition(-200, -50);
		mainBack.addChild(question);

		exclamation = new AlertSprite(
				Assets.bandit.getTextureRegion("exclamation"), 50, 20);
		exclamation.setPosition(-200, -50);
		mainBack.addChild(exclamation);

		if (Settings.drinkActive) {
			// The drink adds one strength step, and each step takes 0.225 off 2. For example,
			// strengthLevel 3 with strengthMod 0 and the drink gives 2 - 0.9 = 1.1. An effective
			// strength of 8 or more raises the youWontLikeMe progress once, only while it is below
			// 1.
			weaponUp = 2 - 0.225f * (Settings.strengthLevel + 1 + Settings.strengthMod);
			if (Settings.strengthLevel + 1 + Settings.strengthMod >= 8
					&& Settings.achivementProgress[Settings.youWontLikeMe] < 1)
				Settings.achivementProgress[Settings.youWontLikeMe]++;
		} else {
			weaponUp = 2 - 0.225f * (Settings.strengthLevel + Settings.strengthMod);
			if (Settings.strengthLevel + Settings.strengthMod >= 8
					&& Settings.achivementProgress[Settings.youWontLikeMe] < 1)
				Settings.achivementProgress[Settings.youWontLikeMe]++;
		}
		baseRecovery = 3;
		// Each recovery step multiplies the 3-unit base by 0.87. For example, 2 steps give 3 *
		// 0.7569, about 2.27.
		recoveryTime = (float) (baseRecovery * Math.pow(0.87,
				(Settings.recoveryLevel + Settings.recoveryMod)));

	}

	/**
	 * Handles one frame: it moves the granny, runs the wonder and state timers, ends animations,
	 * and then handles the charge, release and attack input. dt scales every timer and speed step.
	 */
	public void update(boolean fingerDown, boolean justDown, float dt,
			SoundPlayer play) {

		question.update();
		exclamation.update();

		
		if (Settings.alert) {
			exclamation.visible = true;
		} else {
			exclamation.visible = false;
		}

		if (Settings.question) {
			question.visible = true;
		} else {
			question.visible = false;
		}

		// After the run fails or passes, the granny walks right at 10 units per 1/60 of dt.
		// Passing x = 800 ends the run.
		if (Settings.failed || Settings.passed)
			gran.setPosition(gran.x + 10 * dt * 60, gran.y);
		if (gran.x > 800 && !granFinished) {
			
			
			// Without firstDeath, finish is set; granFinished stays false, so this repeats each
			// frame. With firstDeath, showWheel is set once and granFinished latches.
			if (!Settings.firstDeath) {
				Settings.finish = true;
			} else {
				Settings.showWheel = true;
				granFinished = true;
			}
		}

		// With speedMultiplier 1 and dt = 1/60, speed rises by about 0.00067 per frame.
		grannySpeed += (speedMultiplier * dt) / 25f;

		if (grannySpeed >= (8 * maxSpeedMultiplier)) {
			grannySpeed = (8 * maxSpeedMultiplier);
		}

		// The killed latch makes the eaten animation and sound 24 start only once after
		// Settings.dead becomes true.
		if (Settings.dead == false)
			Settings.pathSpeed = grannySpeed;
		else if (killed == false) {
			killed = true;
			gran.gotoAndPlay(GET_EATEN_START);
			granState = EATEN;
			play.playSound(24);
		}

		// Wonder mode lasts 10000 ms of wall-clock time from superTime, which is set when a shroom
		// is taken, no matter how dt runs.
		if (wonder && System.currentTimeMillis() - superTime >= 10000) {
			wonder = false;
			Settings.wonderMod = 1;
		}

		// While wonder is on, the holder grows by 0.01 per frame until its scale reaches 2, about
		// 100 frames from scale 1. Each of those frames restarts walking, cancels any attack and
		// sets wonderMod to 2. After wonder ends, the holder shrinks back with moveIt false, which
		// blocks attack input. The next frame then puts gran back on screen and hides wonderGran.
		if (wonder && wonderHolder.scaleX < 2) {
			wonderHolder.scaleX += 0.01f;
			wonderHolder.scaleY += 0.01f;

			wonderGran.gotoAndPlay(WALK_START);
			gran.gotoAndPlay(WALK_START);
			granState = WALKING;
			charging = false;
			missed = false;
			crazyHit = false;
			Settings.wonderMod = 2;

		} else if (!wonder && wonderHolder.scaleX > 1) {
			wonderHolder.scaleX -= 0.01f;
			wonderHolder.scaleY -= 0.01f;

			Settings.moveIt = false;
		} else if (!wonder && Settings.moveIt == false) {
			Settings.moveIt = true;
			gran.setPosition(-380.5f, 200f);
			wonderGran.visible = false;
			gran.gotoAndPlay(WALK_START);
			granState = WALKING;
			charging = false;
			missed = false;
			crazyHit = false;
		} else
			Settings.moveIt = true;

		// Loops the walk and stops the looped wheelchair sound 25 at each loop.
		if (gran.getCurrentFrame() >= WALK_END && granState == WALKING) {
			play.stopSound(25);
			gran.gotoAndPlay(WALK_START);
			wonderGran.gotoAndPlay(WALK_START);

		}

		// At the end of a super attack: a miss with MEAT hurts like a normal miss, any other miss
		// sends the granny into the wheelchair (SIT), and a hit or wonder mode counts the attack
		// and returns to walking.
		if (gran.getCurrentFrame() >= SUPER_ATTACK_END
				&& granState == SUPER_ATTACK) {
			if (missed && Settings.weaponType == Settings.MEAT && !wonder) {
				granState = HURT;
				gran.gotoAndPlay(HURT_START);
				play.playSound(14);
				Settings.selfHits++;
			} else if (missed && !wonder) {
				granState = SIT;
				gran.gotoAndPlay(SIT_START);
				Settings.superSelfHits++;
			} else {
				Settings.superAttacks++;
				Settings.weaponHits[Settings.weaponType]++;
				granState = WALKING;
				gran.gotoAndPlay(WALK_START);
				wonderGran.gotoAndPlay(WALK_START);

			}

		}

		if (gran.getCurrentFrame() >= REST_END && granState == REALLY_HURT) {
			gran.gotoAndPlay(REST_START);
		}

		// After sitting, the wheelchair loop sound starts once per attack, because
		// wheelchairPlayed is cleared when the next attack starts. The rest frames then loop under
		// REALLY_HURT.
		if (gran.getCurrentFrame() >= SIT_END && granState == SIT) {
			if (!wheelchairPlayed) {
				play.playLoopedSound(25);
				wheelchairPlayed = true;
			}
			gran.gotoAndPlay(REST_START);
			granState = REALLY_HURT;
		}

		if (granState == REALLY_HURT)
			wheelChairRecoverTime += 1.0200001f * dt;

		// With recoveryTime 3, the threshold is 3.84, which is about 3.76 units of dt because the
		// timer adds 1.02 * dt. The timer resets to 0 on get-up.
		if (wheelChairRecoverTime >= recoveryTime * 1.28f) {
			wheelChairRecoverTime = 0;
			granState = GET_UP;
			gran.gotoAndPlay(GET_UP_START);
			play.stopSound(25);
		}

		if (granState == GET_UP && gran.getCurrentFrame() >= GET_UP_END) {
			granState = WALKING;
			gran.gotoAndPlay(WALK_START);
		}

		// The barrel's ramCheck knocks the granny into a roll only while she walks normally,
		// outside wonder mode, and with any weapon but WAND. The roll ends in HURT_WALK.
		if (granState == WALKING && wonder != true && barrel.ramCheck() && Settings.weaponType != Settings.WAND) {
			gran.gotoAndPlay(ROLL_START);
			granState = ROLLING;
		}

		if (granState == ROLLING && gran.getCurrentFrame() >= ROLL_END) {
			gran.gotoAndPlay(HURT_WALK_START);
			granState = HURT_WALK;
		}
		// Holds the last eaten frame instead of looping.
		if (granState == EATEN && gran.getCurrentFrame() >= GET_EATEN_END) {
			gran.gotoAndStop(GET_EATEN_END);
		}

		// At the end of a normal attack, a miss outside wonder mode hurts the granny and counts a
		// self hit. Otherwise the hit is counted and walking resumes.
		if (gran.getCurrentFrame() >= ATTACK_END && granState == ATTACK) {
			if (missed && !wonder) {
				granState = HURT;
				gran.gotoAndPlay(HURT_START);
				play.playSound(14);
				Settings.selfHits++;
			} else {
				Settings.normalAttaks++;
				Settings.weaponHits[Settings.weaponType]++;
				granState = WALKING;
				gran.gotoAndPlay(WALK_START);
				wonderGran.gotoAndPlay(WALK_START);
			}

		}

		// The groan plays once per attack, because playedGroan is cleared when the next attack
		// starts.
		if (gran.getCurrentFrame() >= HURT_END && granState == HURT) {
			if (playedGroan == false) {
				play.playSound(13);
				playedGroan = true;
			}
			gran.gotoAndPlay(HURT_WALK_START);
			granState = HURT_WALK;
		}

		if (gran.getCurrentFrame() >= HURT_WALK_END && granState == HURT_WALK)
			gran.gotoAndPlay(HURT_WALK_START);

		if (granState == HURT_WALK)
			recoverTime += 1.0200001f * dt;
		// For example, with recoveryTime 2.27 the HURT_WALK limp lasts about 2.23 units of dt
		// before the recover frames play.
		if (recoverTime >= recoveryTime) {
			recoverTime = 0;
			gran.gotoAndPlay(RECOVER_START);
			granState = RECOVER;
		}

		if (gran.getCurrentFrame() >= RECOVER_END && granState == RECOVER) {
			gran.gotoAndPlay(WALK_START);
			granState = WALKING;

		}

		// crazyCount keeps counting through CRAZY, so outside the zombie level the arrest lasts
		// until 3: about 2.55 after the 0.45 delay.
		if (granState == CRAZY && crazyCount >= 3 && Settings.location !=  Settings.zombie) {
			granState = WALKING;
			gran.gotoAndPlay(WALK_START);
		}

		if (crazyHit || (granState == CRAZY))
			crazyCount += 1.0200001f * dt;

		// The delay of 0.45 after a police hit lets that swing's animation play first. In the
		// zombie level, the path, the enemies and the animation are all stopped, and the sinking
		// sequence below takes over.
		if (crazyHit && crazyCount >= 0.45f) {
			play.playSound(31);
			granState = CRAZY;
			crazyHit = false;
			if (Settings.location !=  Settings.zombie) {
				gran.gotoAndPlay(RESTRAINED_START);
				Settings.arrests++;
			}
			else {
				Settings.pathSpeed = 0;
				Settings.stopEnemies = true;
				gran.stop();
			}
		}

		// In the zombie level the granny rises, the hell beam opens, she shrinks and sinks into the hole
		if (granState == CRAZY && Settings.location == Settings.zombie
				&& gran.y < 300 && wonderHolder.scaleX > 0.5f)
			gran.y += 8;
		else if (granState == CRAZY && Settings.location == Settings.zombie
				&& hellBeam.getScaleX() < 1) {
			// The beam and both hole sprites widen by 0.1 per frame, from 0 to 1 in about 10
			// frames.
			hellBeam.setScaleX(hellBeam.getScaleX() + 0.1f);
			holeFront.setScaleX(holeFront.getScaleX() + 0.1f);
			holeBack.setScaleX(holeBack.getScaleX() + 0.1f);

		} else if (granState == CRAZY && Settings.location == Settings.zombie
				&& wonderHolder.scaleX > 0.5f) {
			// Shrinks by 0.15 per frame until the scale is at or below 0.5. From 2 that takes 10
			// frames.
			wonderHolder.scaleX -= 0.15f;
		} else if (granState == CRAZY && Settings.location == Settings.zombie
				&& gran.y > -500)
			gran.y -= 16;
		else if (gran.y <= -500 && Settings.location == Settings.zombie
				&& !granFinished) {
			
			// Follows the same end-of-run rule as when the granny walks off the right edge.
			if (!Settings.firstDeath) {
				Settings.finish = true;
			} else {
				Settings.showWheel = true;
				granFinished = true;
			}
		}

		if (granState == CRAZY && gran.getCurrentFrame() >= RESTRAINED_END)
			gran.gotoAndPlay(RESTRAINED_START);

		// Charging starts only on the frame the finger goes down and ends at release.
		if (justDown && fingerDown)
			charging = true;

		// The shroom flag is used up once. A shroom taken during wonder mode is dropped and does
		// not extend the 10 seconds. gran moves to x -1500 so that only wonderGran shows.
		if (Settings.shroom) {

			Settings.shroom = false;
			if (wonder == false) {
				wonder = true;
				wonderGran.visible = true;
				gran.setPosition(-1500, 0);
				superTime = System.currentTimeMillis();
				wonderGran.gotoAndPlay(WALK_START);
				gran.gotoAndPlay(WALK_START);
				Settings.moveIt = false;

			}
		}

		// The super attack sound plays once, 10 frames into the super animation.
		if (granState == SUPER_ATTACK
				&& gran.getCurrentFrame() >= SUPER_ATTACK_START + 10
				&& superPlayed == false) {
			play.playSound(26);
			superPlayed = true;
		}
		// A release is handled only when input is allowed and the player is alive. An attack
		// starts only from WALKING with no arrest pending, but the charge is cleared on every
		// release.
		if (fingerDown == false && charging && Settings.moveIt == true
				&& !Settings.dead) {
			charging = false;

			if (granState == WALKING && crazyHit == false) {
				playedGroan = false;
				wheelchairPlayed = false;
				// A full charge or wonder mode makes the attack a super attack, and super attacks
				// also animate wonderGran.
				if (Settings.chargeCount >= 100 || wonder) {
					granState = SUPER_ATTACK;
					superPlayed = false;
					gran.gotoAndPlay(SUPER_ATTACK_START);
					wonderGran.gotoAndPlay(SUPER_ATTACK_START);
					// missed starts true, and a hit in any of the loops below clears it.
					missed = true;
					for (int i = 0; i < enemies.length; i++) {

						if (enemies[i].superHitCheck(play)) {
							Settings.achivementProgress[Settings.granocide]++;
							System.out.println("ENEMY");
							missed = false;
							particle = true;
							if(Settings.horseShoeActive){
							if(Math.random()>=0.5){
								// Every hit target adds cash, so hits stack. For example, maxCash
								// 120 with chargeCount 100 and cashMod 0.5 adds 180. With the
								// horseshoe, each hit has a half chance of adding nothing;
								// otherwise it multiplies by a random factor from 1 to 6.
								Settings.cashGained += maxCash
								* (Settings.chargeCount / 100)
								* (1 + (Math.random() * 5))*(1+Settings.cashMod);
							}
							}
							else
							Settings.cashGained += maxCash
							* (Settings.chargeCount / 100)
							* (1+Settings.cashMod);
						}
					}

					for (int i = 0; i < object.length; i++) {
						if (object[i].superHitTest()) {
							Settings.achivementProgress[Settings.OAP]++;
							System.out.println("OBJECT");
							missed = false;
							particle = true;
							if(Settings.horseShoeActive){
							if(Math.random()>=0.5){
							Settings.cashGained += maxCash
							* (Settings.chargeCount / 100)
							* (1 + (Math.random() * 5))*(1+Settings.cashMod);
									}
							}
							else
							Settings.cashGained += maxCash
							* (Settings.chargeCount / 100)
							* (1+Settings.cashMod);
							
						}
					}

					// A barrel hit counts as a hit. A normal barrel pays cash, while a mushroom
					// barrel hit outside wonder mode turns off police checks for this swing.
					if (barrel.superHitTest()) {
						missed = false;
						System.out.println("BARREL");
						if (barrel.getMushroom() == false) {
							particle = true;
							if(Settings.horseShoeActive){
							if(Math.random()>=0.5){
							Settings.cashGained += maxCash
							* (Settings.chargeCount / 100)
							* (1 + (Math.random() * 5))*(1+Settings.cashMod);
									}
							}
							else
							Settings.cashGained += maxCash
							* (Settings.chargeCount / 100)*(1+Settings.cashMod);
						} else {
							if (wonder == false)
							{
								policeCheck = false;
							}
							
						}
					}

					// A police hit counts as a hit, and each police hit is handled on its own. A
					// CHRISTMAS_TREE weapon escapes the arrest. Otherwise one GET_OUT_OF_JAIL item
					// is used if any is left; if none is, crazyHit starts the arrest delay.
					for (int i = 0; i < police.length; i++) {
						if (police[i].superHitCheck() == true && wonder == false && policeCheck == true) {
							System.out.println("POLICE");
							missed = false;
							if (Settings.weaponType != Settings.CHRISTMAS_TREE) {
								if (Settings.itemAmounts[Settings.GET_OUT_OF_JAIL] > 0) {
									Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]--;
									Settings.getOutOfJailUsed++;
									Settings.achivementProgress[Settings.policeEscape]++;
								} else {
									crazyHit = true;
									crazyCount = 0;
								}
							} else {
								Settings.achivementProgress[Settings.policeEscape]++;
							}

						}
					}
					policeCheck = true;

					// A pill turns a miss into a hit, so the end-of-animation check treats the
					// swing as a hit.
					if (missed && Settings.itemAmounts[Settings.PILL] > 0) {
						Settings.itemAmounts[Settings.PILL]--;
						Settings.pillsUsed++;
						missed = false;
					}

				} else {

					// A normal attack plays sound 0 and animates only gran, since wonder mode
					// always takes the super branch.
					play.playSound(0);
					granState = ATTACK;
					gran.gotoAndPlay(ATTACK_START);

					missed = true;
					// Uses the same target tests as the super branch, through the normal hitCheck
					// and hitTest calls.
					for (int i = 0; i < enemies.length; i++) {
						if (enemies[i].hitCheck(play)) {
							Settings.achivementProgress[Settings.granocide]++;
							missed = false;
							particle = true;
							if(Settings.horseShoeActive){
								if(Math.random()>=0.5){
								Settings.cashGained += maxCash
								* (Settings.chargeCount / 100)
								* (1 + (Math.random() * 5))*(1+Settings.cashMod);
								}
							}
									else
								Settings.cashGained += maxCash
								* (Settings.chargeCount / 100)
								* (1+Settings.cashMod);
						}
					}

					for (int i = 0; i < object.length; i++) {
						if (object[i].hitTest()) {
							Settings.achivementProgress[Settings.OAP]++;
							missed = false;
							particle = true;
							if(Settings.horseShoeActive){
								if(Math.random()>=0.5){
							Settings.cashGained += maxCash
							* (Settings.chargeCount / 100)
							* (1 + (Math.random() * 5))*(1+Settings.cashMod);
						}
					}
								else
								Settings.cashGained += maxCash
								* (Settings.chargeCount / 100)
								* (1+Settings.cashMod);
					}
					}

					if (barrel.hitTest()) {
						missed = false;
						if (barrel.getMushroom() == false) {
							particle = true;
							if(Settings.horseShoeActive){
								if(Math.random()>=0.5){
								Settings.cashGained += maxCash
								* (Settings.chargeCount / 100)
								* (1 + (Math.random() * 5))*(1+Settings.cashMod);
							}
						}
									else
								Settings.cashGained += maxCash
								* (Settings.chargeCount / 100)*(1+Settings.cashMod);
						} else {
							if (wonder == false) {
								policeCheck = false;
								
							}
						}
					}

					for (int i = 0; i < police.length; i++) {
						if (police[i].hitCheck() == true && wonder == false && policeCheck == true) {
							missed = false;
							if (Settings.weaponType != Settings.CHRISTMAS_TREE) {
								if (Settings.itemAmounts[Settings.GET_OUT_OF_JAIL] > 0) {
									Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]--;

									Settings.getOutOfJailUsed++;
									Settings.achivementProgress[Settings.policeEscape]++;
								} else {
									crazyHit = true;
									crazyCount = 0;
								}
							} else {
								Settings.achivementProgress[Settings.policeEscape]++;
							}

						}
					}
					policeCheck = true;

					if (missed && Settings.itemAmounts[Settings.PILL] > 0) {
						Settings.itemAmounts[Settings.PILL]--;
						Settings.pillsUsed++;
						missed = false;
					}
				}
			}
			// The burst size follows the charge: 100 or more gives 3, 50 or more gives 2, and less
			// gives 1.
			if (particle) {
				play.playSound(1);
				particle = false;
				if (Settings.chargeCount >= 100)
					renders.startParticles(3);
				else if (Settings.chargeCount >= 50)
					renders.startParticles(2);
				else
					renders.startParticles(1);

			}
			Settings.chargeCount = 0;
		} else if (charging == true && Settings.chargeCount < 100
				&& granState == WALKING) {
			// The charge rises by 100 / weaponUp per unit of dt. With weaponUp 1.1 it gains about
			// 90.9 per unit, so it is full after about 1.1, and it may overshoot 100 by one step.
			// Any state other than walking drops the charge to 0.
			Settings.chargeCount += 1 / weaponUp * dt * 100;

		} else if (granState != WALKING)
			Settings.chargeCount = 0;

	}

}
