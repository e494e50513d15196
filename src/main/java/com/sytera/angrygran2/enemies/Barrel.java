/*
 * Runs one scrolling obstacle, a barrel or, one time in ten, a mushroom, that moves left across a
 * parent entity. addBarrel must run first to build the sprites; spawn places the obstacle far to
 * the right and resets its state, and update moves and animates it only while it is active.
 * hitTest, superHitTest and ramCheck test x against windows and latch flags that update later
 * resolves into a smash or a shrink, and update writes the shared Settings flags alert, question
 * and shroom.
 */
package com.sytera.angrygran2.enemies;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class Barrel {

	int currentFrame;
	long lastFrame;
	/**
	 * Smash animation speed in frames per second; 1000 / 27 in integer math gives one frame every
	 * 37 ms.
	 */
	int frameRate = 27;
	
	
	boolean firstSpawn;
	
	AVSprite[] barrelSmash;
	AVSprite barrelBody;
	AVSprite barrelSide;
	AVSprite shroom;
	
	boolean play;
	boolean active;
	
	boolean mushroom;
	boolean mushroomPlay;
	
	float levelSpeed;
	float level1Speed;
	float animTime;
	float distance;
	float minDistance;
	
	Entity barrelHolder;
	
	boolean hit;
	boolean superHit;
	boolean normalHit;
	
	float hitCount;
	
	float hitRange;
	float superRange;
	float minHit;
	float minSuper;
	
	boolean rammed = false;
	
	public void addBarrel(Entity mainBack) {
		
		firstSpawn = true;
		
		barrelHolder = new Entity();
		barrelHolder.scaleX = 1.4f;
		barrelHolder.scaleY = 1.4f;
		
		barrelBody = new AVSprite(Assets.enemiesAll.getTextureRegion("barrel2"));
		barrelSide = new AVSprite(Assets.enemiesAll.getTextureRegion("barrel"));
		
		barrelHolder.addChild(barrelSide);
		
		barrelHolder.addChild(barrelBody);
		
		barrelSide.setRotationCenter(barrelSide.getWidth() / 2, barrelSide.getHeight() / 2);
		
		barrelSmash = new AVSprite[7];
		
		shroom = new AVSprite(Assets.enemiesAll.getTextureRegion("mushroom"));
		shroom.setScaleCenter(shroom.getWidth() / 2, 0);
		
		for (int i = 1; i < 8; i++) {
			barrelSmash[i - 1] = new AVSprite(Assets.enemiesAll.getTextureRegion("barrelExplode000" + i));
			barrelHolder.addChild(barrelSmash[i - 1]);
			barrelSmash[i - 1].visible = false;
			
			barrelSmash[i - 1].setPosition(-75f, -18f);
		}
		
		barrelHolder.addChild(shroom);
		shroom.visible = false;
		
		mainBack.addChild(barrelHolder);
		barrelHolder.visible = false;
		barrelHolder.setPosition(1000, -230);
		
		// Hides body and side and sets play, but active is still false, so update does nothing
		// until spawn shows the barrel again.
		play();

	}
	
	public boolean getMushroom(){
		return mushroom;
	}
	
	public void update(float dt) {
	if (active) {
		
		if(barrelHolder.x <= 800){
			if(mushroom){
				Settings.question = true;
			}else{
				Settings.alert = true;
			}
		}
		// Both checks run on every call, so once x is at or below 0 the flag is set and cleared in
		// the same call and ends up false.
		if(barrelHolder.x <= 0){
			if(mushroom){
				Settings.question = false;
			}else{
				Settings.alert = false;
			}
		}
		
		barrelSide.setRotation(barrelSide.getRotation() + 3);
		
		// An unbroken barrel moves 120 px/s faster than the path; with pathSpeed 5 that is 420
		// px/s, against 300 px/s after smashing.
		if (play) {
			barrelHolder.setPosition(barrelHolder.x - (Settings.pathSpeed * 60) * dt, barrelHolder.y);
		} else {
			barrelHolder.setPosition(barrelHolder.x - ((Settings.pathSpeed + 2) * 60) * dt, barrelHolder.y);
		}
		
		// Shrinks by 0.08 per call, not scaled by dt: from 1 it reaches about 0.04 after 12 calls,
		// and the next call hides it and sets Settings.shroom.
		if (mushroomPlay && shroom.getScaleX() > 0.1f) {
			shroom.setScale(shroom.getScaleX() - .08f, shroom.getScaleY() - .08f);
		} else if(mushroomPlay){
			shroom.visible = false;
			mushroomPlay = false;
			Settings.shroom = true;
		}
		
		if (barrelHolder.x < -800) {
			active = false;
		}

		if (barrelHolder.x > 450 || barrelHolder.x < -590) {
			barrelHolder.visible = false;
		} else {
			barrelHolder.visible = true;
		}
		
		if (play && !Settings.options && !Settings.levelComplete) {
			long time = System.currentTimeMillis();
			// The catch-up loop advances one frame per elapsed 37 ms and holds on the last frame,
			// index 6, so the smash plays only once.
			while (time - lastFrame > 1000 / frameRate) {
				lastFrame += 1000 / frameRate;
				currentFrame++;
				if (currentFrame >= barrelSmash.length) {
					currentFrame = barrelSmash.length - 1;
				}
			}
			
			for (int i = 0; i < barrelSmash.length; i++) {
				barrelSmash[i].visible = false;
			}
			
			barrelSmash[currentFrame].visible = true;
		}

		if(superHit || normalHit){
			// Adding dt * 60 counts 60 Hz frames whatever the real frame rate, so super hits
			// resolve after 27 frames and normal hits after 16, about 0.45 s and 0.27 s.
			hitCount += 1 * dt * 60f;
		}
		
		if(superHit && hitCount >= 27){
			if(!mushroom){
				AVSound.getSoundPlayer().playSound(AVSound.object1Break);
				play();
			}else{
				AVSound.getSoundPlayer().playSound(AVSound.mushroom);
				mushroomPlay();
			}
			superHit = false;
			hitCount = 0;
		}
		
		if(normalHit && hitCount >= 16){
			if(!mushroom){
				AVSound.getSoundPlayer().playSound(AVSound.object1Break);
				play();
			}else{
				AVSound.getSoundPlayer().playSound(AVSound.mushroom);
				mushroomPlay();
			}
			normalHit = false;
			hitCount = 0;
		}
		
	}
	}

	public void play() {
		play = true;
		lastFrame = System.currentTimeMillis();
		barrelSide.visible = false;
		barrelBody.visible = false;

	}
	
	public void mushroomPlay() {
		mushroomPlay = true;
	}

	public boolean spawn() {
		if (!active) {
			if(firstSpawn){
				barrelHolder.setPosition((float) (4000 + Math.random() * 12000), barrelHolder.y);
			}else{
				barrelHolder.setPosition((float) (6400 + Math.random() * 20000), barrelHolder.y);
			}
			
			firstSpawn = false;
			
			active = true;
			barrelHolder.visible = true;
			play = false;
			currentFrame = 0;
			
			// The cast yields 0 to 9 and only 9 passes, a 1 in 10 mushroom chance.
			if(((int)(Math.random() * 10)) > 8){
				mushroom = true;
			}else{
				mushroom = false;
			}
			
			if(!mushroom){
				barrelSide.visible = true;
				barrelBody.visible = true;
				
				for (int i = 0; i < barrelSmash.length; i++) {
					barrelSmash[i].visible = false;
				}
				shroom.visible = false;
			}else{
				shroom.visible = true;
				shroom.setScale(1, 1);
				
				for (int i = 0; i < barrelSmash.length; i++) {
					barrelSmash[i].visible = false;
				}
				barrelSide.visible = false;
				barrelBody.visible = false;
			}
			
			hitCount = 0;
			
			hit = false;
			superHit = false;
			normalHit = false;
			rammed = false;
			mushroomPlay = false;
			
			return true;
		} else {
			return false;
		}
	}
	
	public boolean hitTest(){
		
		levelSpeed = 60 * Settings.pathSpeed;
		level1Speed = 120;
		animTime = 0.300f;
		distance =  barrelHolder.x + 310;
		// The second term is the unbroken speed times 0.3 s; with pathSpeed 5 and wonderMod 1 it
		// gives 80 + 420 * 0.3 = 206, so distance must fall between 206 and 376, meaning x between
		// -104 and 66.
		minDistance = 80 / Settings.wonderMod + (levelSpeed + level1Speed) * animTime;
		
		if (distance > minDistance 
				&& distance < minDistance + 170 * Settings.wonderMod 
				&& !hit
				&& !rammed) {
			hit = true;
			normalHit = true;

			return true;
		} else {
			return false;
		}
	}
	
	public boolean superHitTest(){
		
		levelSpeed = 60 * Settings.pathSpeed;
		level1Speed = 120;
		animTime = 0.300f;
		distance =  barrelHolder.x + 310;
		// Same formula with 180, so with pathSpeed 5 and wonderMod 1 the window is x between -4
		// and 166; both tests set hit, so only one of them can succeed per spawn.
		minDistance = 180 / Settings.wonderMod + (levelSpeed + level1Speed) * animTime;
		
		if (distance > minDistance 
				&& distance < minDistance + 170 * Settings.wonderMod 
				&& !hit
				&& !rammed) {
			hit = true;
			superHit = true;

			return true;
		} else {
			return false;
		}
	}
	
	public boolean ramCheck(){
		// Mushrooms and barrels already hit cannot be rammed, and the x window (-350, -200]
		// succeeds only once per spawn because rammed latches.
		if(!mushroom
				&& !rammed
				&& !hit
				&& barrelHolder.x <= -200
				&& barrelHolder.x > -350){
			rammed = true;
			return true;
		}else{
			return false;
		}
	}
	
	
}
