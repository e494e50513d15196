/*
 * Runs one obstacle that slides left along the path, shows one frame of a flip-book sprite stack
 * and checks whether it sits inside a hit window. addObject must run first because it builds the
 * sprites and the holder that every other method uses. spawn() places the obstacle at x 500 and
 * resets its state. update() moves it, shows or hides it and advances frames once play() has been
 * called. hitTest() and superHitTest() share the hit flag, so each spawn scores at most once
 * between them. A scored hit plays the set sound and raises Settings.objectsHit; update() then
 * starts the animation after a delay.
 */
package com.sytera.objects;

import com.sytera.angrygran2.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.TextureManager;
import com.sytera.sounds.SoundPlayer;

public class Objects {
	AVSprite[] objects;
	Entity objectHolder;
	int frameRate = 27;
	long lastFrame;
	int currentFrame;
	boolean play;
	float hitCount;

	float hitRange;
	float superRange;
	float minSuper;
	float minHit;
	float levelSpeed, level1Speed, animTime, distance, minDistance;

	boolean active;

	boolean hit;
	boolean superHit;
	boolean normalHit;
	SoundPlayer sound;

	int soundToPlay = 0;

	public Objects() {

	}

	public void addObject(String file, Entity mainBack, int frames,
			TextureManager tex, int s, SoundPlayer p) {
		sound = p;
		soundToPlay = s;
		objects = new AVSprite[frames];
		objectHolder = new Entity();

		for (int i = 0; i < objects.length; i++) {
			// Frames 1 to 9 get a leading zero in the region name, so with 12 frames the names end
			// in 01 to 09, then 10 to 12; every frame starts hidden until spawn or update reveals
			// one.
			if (i < 9) {
				objects[i] = new AVSprite(tex.getTextureRegion(file + "0"
						+ (i + 1)));
			} else {
				objects[i] = new AVSprite(tex.getTextureRegion(file + (i + 1)));
			}

			objects[i].visible = false;
			objectHolder.addChild(objects[i]);
		}

		objectHolder.setPosition(0, -225);
		// The holder sits at y -225, except for "object200", which sits 10 units lower.
		if (file.equals("object200")) {
			objectHolder.setPosition(0, -235);
		}

		objectHolder.scaleX = 1.4f;
		objectHolder.scaleY = 1.4f;

		mainBack.addChild(objectHolder);
	}

	public void setFrameRate(int frame) {
		frameRate = frame;
	}

	public void update(float delta) {
		if (active) {
			objectHolder.setPosition(objectHolder.x - Settings.pathSpeed * 60f
					* delta, objectHolder.y);
			if (objectHolder.x < -800) {
				active = false;
			}

			if (objectHolder.x > 450 || objectHolder.x < -590) {
				objectHolder.visible = false;
			} else {
				objectHolder.visible = true;
				
			}

			if (play == true && !Settings.options && !Settings.levelComplete) {
				long time = System.currentTimeMillis();

				// Advances one frame for each whole 1000/frameRate ms step since lastFrame, using
				// integer division (27 gives 37 ms), so a slow update skips frames; the clamp
				// holds the last frame instead of looping.
				while (time - lastFrame > 1000 / frameRate) {
					lastFrame += 1000 / frameRate;
					currentFrame++;

					if (currentFrame >= objects.length) {
						currentFrame = objects.length - 1;
					}
				}
			}
			// Hides every frame and then shows only currentFrame, so exactly one frame is visible
			// while the object is active.
			for (int i = 0; i < objects.length; i++) {
				objects[i].visible = false;
			}
			objects[currentFrame].visible = true;

		}

		// hitCount counts 60 Hz ticks, and it counts even after the object goes inactive; a super
		// hit waits 27 ticks (about 0.45 s) and a normal hit 16 ticks (about 0.27 s) before play()
		// starts the animation.
		if (superHit == true || normalHit == true) {

			hitCount += 1 * delta * 60f;

		}

		if (superHit == true && hitCount >= 27) {
			play();
			superHit = false;
			hitCount = 0;
		}

		if (normalHit == true && hitCount >= 16) {
			play();
			normalHit = false;
			hitCount = 0;
		}

	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public void play() {
		play = true;

		lastFrame = System.currentTimeMillis();
	}

	public boolean hitTest() {
		boolean hitAnything = false;

		levelSpeed = Settings.pathSpeed * 60f;
		level1Speed = 120;
		animTime = 0.3f;

		// The window starts at (pathSpeed*60 + 120)*0.3 + 40. With pathSpeed 5 that is 420*0.3 +
		// 40 = 166, so a hit needs 166 < x+360 < 336, which means x lies between -194 and -24.
		distance = objectHolder.x + 360;
		minDistance = levelSpeed + level1Speed;
		minDistance *= animTime;
		minDistance += 40;

		if (distance > minDistance && distance < minDistance + 170) {
			if (hit == false) {
				hit = true;
				normalHit = true;
				sound.playSound(soundToPlay);
				Settings.objectsHit++;
				hitAnything = true;

			}

		}

		return hitAnything;
	}

	public boolean superHitTest() {
		boolean hitAnything = false;
		levelSpeed = Settings.pathSpeed * 60f;
		level1Speed = 120;
		animTime = 0.3f;

		distance = objectHolder.x + 360;
		minDistance = levelSpeed + level1Speed;
		minDistance *= animTime;
		// The offset is 60 instead of 40, so the window moves 20 units right; with pathSpeed 5 a
		// hit needs x between -174 and -4.
		minDistance += 60;

		if (distance > minDistance && distance < minDistance + 170) {
			if (hit == false) {
				hit = true;
				superHit = true;
				sound.playSound(soundToPlay);
				Settings.objectsHit++;
				hitAnything = true;

			}

		}

		return hitAnything;

	}

	public boolean spawn() {
		// Returns false and changes nothing while the object is still active, so a caller can tell
		// that this obstacle is busy.
		boolean spawn = true;
		if (active == false) {
			objectHolder.setPosition(500, objectHolder.y);
			active = true;
			objectHolder.visible = true;
			objects[0].visible = true;
			play = false;
			currentFrame = 0;
			hitCount = 0;
			hit = false;
			superHit = false;
			normalHit = false;
		} else {
			spawn = false;
		}
		return spawn;

	}

}
