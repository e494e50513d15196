/*
 * Scrolls one sprite along a single axis between two bounds set relative to its rest position, and
 * moves optional arrays of extra sprites and text objects along with it. An optional intro slide
 * brings it in from an offset start to minScroll. touch takes the drag events, moves the sprite
 * directly while a finger is down, and on release turns the recent drag distance and time into a
 * fling speed. update, called every frame, carries the extras along, runs the intro slide and
 * spends the fling speed with decay, clamped to the bounds.
 */
package com.sytera.useful;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class NoPopScrollSprite extends AVSprite {

	/**
	 * maximus and minimus are the offsets passed in, and maxScroll and minScroll are those offsets
	 * added to the rest position. distance totals the current drag in one direction, and speed is
	 * the fling velocity in units per millisecond of drag.
	 */
	float maximus, minimus, touchX, touchY, currentTouchX, startTouchX, currentTouchY, startTouchY, distance, speed;
	/**
	 * i is the fling multiplier of 10 read in update; loop counters named i hide it only inside
	 * their loops.
	 */
	float i = 10, scrollSpeed;
	private Vector3 touchPoint;
	float maxScroll, initX, initY;
	float minScroll;
	/**
	 * left records the last drag direction so that a reversal can reset distance and touchStart;
	 * fingerUp lets the release branch run once per touch.
	 */
	boolean horizontalScroll, verticalScroll, left, touching, fingerUp;
	public AVSprite[] spriteArray;
	public AVTextObject[] textArray;
	public AVTextObject[] textArray2;
	boolean finishedScroll;
	boolean popped;
	long touchStart, moveTime;
	boolean extraSprite, extraText, extraText2;
	/**
	 * Y positions of each extra taken at construction; vertical scrolling places the extras at
	 * these values plus the sprite's offset from initY.
	 */
	float[] initSprite, initText, initText2;

	/**
	 * Stores the extras and their starting y, sets the bounds from the current position and, if
	 * doScroll is set, moves the sprite to its intro start: its own width in x for horizontal,
	 * maxScroll for vertical. initX and initY are taken before that move, so they hold the rest
	 * position.
	 */
	public NoPopScrollSprite(TextureRegion texReg, boolean horScroll, boolean verScroll, boolean doScroll,
			float max, float min, AVSprite[] extraSprites, AVTextObject[] extraTexts) {
		super(texReg);
		if (extraSprites != null) {
			spriteArray = extraSprites;
			extraSprite = true;
			initSprite = new float[extraSprites.length];
			for (int i = 0; i < extraSprites.length; i++) {
				initSprite[i] = extraSprites[i].getY();
			}
		} else {
			extraSprite = false;
		}
		if (extraTexts != null) {
			textArray = extraTexts;
			extraText = true;
			initText = new float[extraTexts.length];
			for (int i = 0; i < extraTexts.length; i++) {
				initText[i] = extraTexts[i].getY();
			}
		} else {
			extraText = false;
		}
		maximus = max;
		minimus = min;
		touchPoint = new Vector3();
		scrollSpeed = 30;
		horizontalScroll = horScroll;
		verticalScroll = verScroll;
		// Vertical is checked before horizontal here, so with both flags set the bounds come from
		// y.
		if (verticalScroll) {
			maxScroll = getY() + max;
			minScroll = getY() + min;
		} else if (horizontalScroll) {
			maxScroll = getX() + max;
			minScroll = getX() + min;
		}
		if (!doScroll) {
			finishedScroll = true;
		} else {
			finishedScroll = false;
		}
		initY = getY();
		initX = getX();
		if (doScroll) {
			if (horizontalScroll) {
				setPosition(getWidth(), getY());
			} else {
				setPosition(getX(), maxScroll);
			}
		}
	}

	/**
	 * Same setup as the first constructor, plus textArray2 as a third group of extras that follows
	 * the sprite.
	 */
	public NoPopScrollSprite(TextureRegion texReg, boolean horScroll, boolean verScroll, boolean doScroll,
			float max, float min, AVSprite[] extraSprites, AVTextObject[] extraTexts, AVTextObject[] extraTexts2) {
		super(texReg);
		if (extraSprites != null) {
			spriteArray = extraSprites;
			extraSprite = true;
			initSprite = new float[extraSprites.length];
			for (int i = 0; i < extraSprites.length; i++) {
				initSprite[i] = extraSprites[i].getY();
			}
		} else {
			extraSprite = false;
		}
		if (extraTexts != null) {
			textArray = extraTexts;
			extraText = true;
			initText = new float[extraTexts.length];
			for (int i = 0; i < extraTexts.length; i++) {
				initText[i] = extraTexts[i].getY();
			}
		} else {
			extraText = false;
		}
		if (extraTexts2 != null) {
			textArray2 = extraTexts2;
			extraText2 = true;
			initText2 = new float[extraTexts2.length];
			for (int i = 0; i < extraTexts2.length; i++) {
				initText2[i] = extraTexts2[i].getY();
			}
		} else {
			extraText2 = false;
		}
		maximus = max;
		minimus = min;
		touchPoint = new Vector3();
		scrollSpeed = 30;
		horizontalScroll = horScroll;
		verticalScroll = verScroll;
		if (verticalScroll) {
			maxScroll = getY() + max;
			minScroll = getY() + min;
		} else if (horizontalScroll) {
			maxScroll = getX() + max;
			minScroll = getX() + min;
		}
		if (!doScroll) {
			finishedScroll = true;
		} else {
			finishedScroll = false;
		}
		initY = getY();
		initX = getX();
		if (doScroll) {
			if (horizontalScroll) {
				setPosition(getWidth(), getY());
			} else {
				setPosition(getX(), maxScroll);
			}
		}
	}

	/**
	 * Attaches every extra to layer; the sprite itself is not added here.
	 */
	public void addExtras(Entity layer) {
		if (extraSprite) {
			for (int i = 0; i < spriteArray.length; i++) {
				layer.addChild(spriteArray[i]);
			}
		}
		if (extraText) {
			for (int i = 0; i < textArray.length; i++) {
				layer.addChild(textArray[i]);
			}
		}
		if (extraText2) {
			for (int i = 0; i < textArray2.length; i++) {
				layer.addChild(textArray2[i]);
			}
		}
	}

	/**
	 * Moves the rest position and rebuilds the bounds and initX and initY from it; if the intro
	 * slide has not finished, the sprite goes back to its intro start so the slide begins again
	 * from the new place.
	 */
	public void setPos(float x, float y) {
		setPosition(x, y);
		if (horizontalScroll) {
			maxScroll = maximus + getX();
			minScroll = minimus + getX();
		} else if (verticalScroll) {
			maxScroll = maximus + getY();
			minScroll = minimus + getY();
		}
		initY = getY();
		initX = getX();
		if (!finishedScroll) {
			if (horizontalScroll) {
				setPosition(getWidth(), getY());
			} else {
				setPosition(getX(), maxScroll);
			}
		}
	}

	public void update(float deltaTime) {
		if (!popped) {
			popped = true;
			if (extraSprite) {
				for (int i = 0; i < spriteArray.length; i++) {
				}
			}
			if (extraText) {
				for (int i = 0; i < textArray.length; i++) {
				}
			}
		}
		if (extraSprite) {
			for (int i = 0; i < spriteArray.length; i++) {
			}
		}
		if (extraText) {
			for (int i = 0; i < textArray.length; i++) {
			}
		}

		// Horizontal extras move by how far the sprite moved since the last frame, not from stored
		// starting values.
		if (horizontalScroll) {
			if (extraSprite) {
				for (int i = 0; i < spriteArray.length; i++) {
					spriteArray[i].setPosition(spriteArray[i].getX() + (getX() - initX), spriteArray[i].getY());
				}
			}
			if (extraText) {
				for (int i = 0; i < textArray.length; i++) {
					textArray[i].setPosition(textArray[i].getX() + (getX() - initX), textArray[i].getY());
				}
			}
			if (extraText2) {
				for (int i = 0; i < textArray2.length; i++) {
					textArray2[i].setPosition(textArray2[i].getX() + (getX() - initX), textArray2[i].getY());
				}
			}
			// The extras now follow from the sprite's current x.
			initX = getX();
			// If no drag move came in the last 50 ms the finger has been held still, so the
			// distance is dropped and a release will not fling.
			if (System.currentTimeMillis() - moveTime > 50)
				distance = 0;
			// The intro slide moves scrollSpeed * 60 * deltaTime per frame; with 30 and a 1/60 s
			// frame that is 30 units, and the sprite snaps to minScroll once it gets there.
			if (!finishedScroll) {
				if (getX() < minScroll) {
					setPosition(getX() + (scrollSpeed * deltaTime * 60), getY());
				} else {
					setPosition(minScroll, getY());
					finishedScroll = true;
				}
			}
			// fling momentum after the finger is lifted
			if (Math.abs(speed) > 0.1f && !touching) {
				if (speed < 0 && getX() + (speed * i) >= maxScroll) {
					setPosition(getX() + (speed * i), getY());
				} else if (speed < 0) {
					setPosition(maxScroll, getY());
				}
				if (speed > 0 && getX() + (speed * i) <= minScroll) {
					setPosition(getX() + (speed * i), getY());
				} else if (speed > 0) {
					setPosition(minScroll, getY());
				}
				speed -= speed / 50;
			} else
				speed = 0;
		} else if (verticalScroll) {
			// Vertical extras are set outright as their stored y plus the sprite's offset from
			// initY.
			if (extraSprite) {
				for (int i = 0; i < spriteArray.length; i++) {
					spriteArray[i].setPosition(spriteArray[i].getX(), initSprite[i] + (getY() - initY));
				}
			}
			if (extraText) {
				for (int i = 0; i < textArray.length; i++) {
					textArray[i].setPosition(textArray[i].getX(), initText[i] + (getY() - initY));
				}
			}
			if (extraText2) {
				for (int i = 0; i < textArray2.length; i++) {
					textArray2[i].setPosition(textArray2[i].getX(), initText2[i] + (getY() - initY));
				}
			}
			if (System.currentTimeMillis() - moveTime > 50)
				distance = 0;
			// The vertical intro slides down from maxScroll to minScroll.
			if (!finishedScroll) {
				if (getY() > minScroll) {
					setPosition(getX(), getY() - (scrollSpeed * 60 * deltaTime));
				} else {
					setPosition(getX(), minScroll);
					finishedScroll = true;
				}
			}
			// fling momentum after the finger is lifted
			if (Math.abs(speed) > 0.1f && !touching) {
				if (speed < 0 && getY() + (speed * i) >= minScroll) {
					setPosition(getX(), getY() + (speed * i));
				} else if (speed < 0) {
					setPosition(getX(), minScroll);
				}
				if (speed > 0 && getY() + (speed * i) <= maxScroll) {
					setPosition(getX(), getY() + (speed * i));
				} else if (speed > 0) {
					setPosition(getX(), maxScroll);
				}
				speed -= speed / 50;
			} else
				speed = 0;
		}
	}

	/**
	 * firstContact starts a drag, calls with fingerDown move it, and a call with neither ends it.
	 */
	public void touch(float touchX, float touchY, boolean firstContact, boolean fingerDown) {
		if (firstContact) {
			fingerUp = true;
			this.touchX = touchX;
			currentTouchX = touchX;
			startTouchX = touchX;
			this.touchY = touchY;
			currentTouchY = touchY;
			startTouchY = touchY;
			touching = true;
			// Touching stops any intro slide where it is.
			finishedScroll = true;
			touchStart = System.currentTimeMillis();
		} else if (fingerDown) {
			// A drag that resumes after the 50 ms idle reset restarts the fling timer.
			if (distance == 0)
				touchStart = System.currentTimeMillis();
			moveTime = System.currentTimeMillis();
			currentTouchX = touchX;
			currentTouchY = touchY;

			if (horizontalScroll) {
				// A drag to the right applies only while x is at or below minScroll and is capped
				// there; a drag to the left applies only at or above maxScroll.
				if (currentTouchX > this.touchX && getX() <= minScroll) {
					// A change of direction zeroes distance and restarts the timer, so the fling
					// uses only the latest stroke.
					if (!left) {
						distance = 0;
						touchStart = System.currentTimeMillis();
						left = true;
					}
					if (getX() + (currentTouchX - this.touchX) <= minScroll)
						setPosition(getX() + (currentTouchX - this.touchX), getY());
					else
						setPosition(minScroll, getY());
					distance += currentTouchX - this.touchX;
				} else if (currentTouchX < this.touchX && getX() >= maxScroll) {
					if (left) {
						left = false;
						distance = 0;
						touchStart = System.currentTimeMillis();
					}
					if (getX() + (currentTouchX - this.touchX) >= maxScroll)
						setPosition(getX() + (currentTouchX - this.touchX), getY());
					else
						setPosition(maxScroll, getY());
					distance += currentTouchX - this.touchX;
				}
				this.touchX = currentTouchX;
			} else if (verticalScroll) {
				// The vertical branch works the other way round: moving down is allowed while y is
				// at or above minScroll.
				if (currentTouchY < this.touchY && getY() >= minScroll) {
					if (!left) {
						distance = 0;
						touchStart = System.currentTimeMillis();
						left = true;
					}
					if (getY() + (currentTouchY - this.touchY) >= minScroll)
						setPosition(getX(), getY() + (currentTouchY - this.touchY));
					else
						setPosition(getX(), minScroll);
					distance += currentTouchY - this.touchY;
				} else if (currentTouchY > this.touchY && getY() <= maxScroll) {
					if (left) {
						left = false;
						distance = 0;
						touchStart = System.currentTimeMillis();
					}
					if (getY() + (currentTouchY - this.touchY) <= maxScroll)
						setPosition(getX(), getY() + (currentTouchY - this.touchY));
					else
						setPosition(getX(), maxScroll);
					distance += currentTouchY - this.touchY;
				}
				this.touchY = currentTouchY;
			}
		} else if (fingerUp) {
			fingerUp = false;
			touching = false;
			long touchTime = System.currentTimeMillis();
			// Distance per millisecond of the last stroke, so 200 units over 100 ms gives a speed
			// of 2; drags under 10 units give no fling.
			speed = distance / (touchTime - touchStart);
			if (Math.abs(distance) < 10)
				speed = 0;
		}
	}
}
