/*
 * A horizontal carousel that places items offSet apart, follows a finger drag, and on release
 * eases its x toward a chosen item index. onAreaTouched records the drag on ACTION_DOWN and
 * ACTION_MOVE; on ACTION_UP it either passes a tap to the centred item or picks a new nearest
 * index from position and fling speed. update, called each frame, moves the view with the finger
 * while touching (damping overshoot at both ends), otherwise glides toward -nearest * offSet, and
 * brightens the centred item. Items must be added before touches arrive, since several paths index
 * contents directly.
 */
package com.sytera.gdxutils;

import com.sytera.angrygran2.AG2;

import java.util.ArrayList;

public class AVScrollView extends Entity {
	public enum TouchEvent {
		ACTION_DOWN,
		ACTION_MOVE,
		ACTION_UP;
	}


	private ArrayList<Float> defaultZooms;
	private float touchX, curTouchX, touchY, startTouchX;
	private boolean touching = false;
	private ArrayList<AVScrollViewItem> contents;
	private long touchStart;
	/**
	 * override counts down once per untouched update; while it is above zero a release does not
	 * choose a new nearest index.
	 */
	private int wt, offSet, override, nearest;
	
	public AVScrollView(int offSet, int wt) {
		super();
		this.wt = wt;
		contents = new ArrayList<AVScrollViewItem>(0);
		defaultZooms = new ArrayList<Float>(0);
		this.offSet = offSet;
	}

	public boolean contains(float pX, float pY) {
		return true;
	}

	public void setNearest(int n) {
		// Clamps only the upper end: with five items, n = 9 becomes 4; a negative n is kept.
		nearest = n >= contents.size() ? contents.size() - 1 : n;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchX, float pTouchY) {
		int closest = getNearest();

		if (contents.get(closest).contains(pTouchX, pTouchY)) {
			contents.get(closest).onAreaTouched(pSceneTouchEvent, pTouchX, pTouchY);
		}
		switch (pSceneTouchEvent) {
		case ACTION_DOWN:
			touchX = pTouchX;
			touchY = pTouchY;
			curTouchX = pTouchX;
			// Dragging adds the finger offset to this saved position, so the view moves from where
			// it was instead of snapping.
			startTouchX = x;
			touching = true;
			touchStart = System.currentTimeMillis();
			break;
		case ACTION_MOVE:

			curTouchX = pTouchX;
			break;

		case ACTION_UP:
			touching = false;

			long touchEnd = System.currentTimeMillis();

			float endX = pTouchX;
			// Pixels per second: a 200 px swipe over 250 ms gives 200 / 0.25 = 800.
			float speed = (endX - touchX) / ((touchEnd - touchStart) / 1000f);

			// Under 30 px of movement on both axes counts as a tap, not a drag.
			if (Math.abs(endX - touchX) < 30 && Math.abs(pTouchY - touchY) < 30) {
				// a tap: only counts when it lands on the centred item
				int tLoc = (int) pTouchX;
				int w = (int) (contents.get(closest).getWidth() / 2 * (800 / AG2.SCREEN_WIDTH));
				int left = -w;
				int right = w;
				if (tLoc > left && tLoc < right) {
					contents.get(closest).onClick(pTouchX, pTouchY);
				}
			} else {

				if (override == 0) {
					// Rounds position to an index: offSet 200 and x = -450 give (-450 - 100) / 200
					// = -2.75, truncated and negated to 2.
					nearest = -(int) ((x - offSet / 2) / offSet);

					// A quick short flick steps one item in the swipe direction; a leftward swipe
					// (negative distance) advances.
					if (Math.abs(speed) > wt * 8 && Math.abs(endX - touchX) < wt / 3 && Math.abs(endX - touchX) > wt / 8) {

						if (endX - touchX < 0) {
							nearest++;
						} else if (endX - touchX > 0) {
							nearest--;
						}

					} else if (!(x % offSet < contents.get(0).getWidth())) {

						if (x < contents.get(nearest).x)
							nearest--;
						else
							nearest++;
					}

					if (nearest < 0) {
						nearest = 0;
					} else if (nearest > contents.size() - 1) {
						nearest = contents.size() - 1;
					}
				}
			}
			break;

		}
		return true;
	}

	public void addPackSelectItem(AVScrollViewItem item) {
		// Item i is centred when the view's x is -i * offSet.
		item.setPosition(contents.size() * offSet, 55);
		contents.add(item);
		defaultZooms.add(item.scaleX);
		addChild(item);

	}

	public void update(float deltaTime) {

		if (touching) {
			float touchOffset = curTouchX - touchX;

			if (Math.abs(touchOffset) > 10 && startTouchX + touchOffset <= 10 && startTouchX + touchOffset >= -((contents.size() - 1) * offSet + 10)) {
				setPosition((startTouchX + touchOffset), y);

			} else if (Math.abs(touchOffset) > 10 && startTouchX + touchOffset > 10) {
				// Past the left limit the overshoot is cut to a third, as at the right limit.
				setPosition(10 + (startTouchX + touchOffset - 10) / 3f, y);

			} else if (Math.abs(touchOffset) > 10 && startTouchX + touchOffset < -((contents.size() - 1) * offSet + 10)) {
				// Overshoot past the right limit is cut to a third: limit -410 and raw -440 give
				// -410 + (-30) / 3 = -420.
				float pos = -((contents.size() - 1) * offSet + 10) + (startTouchX + touchOffset - -((contents.size() - 1) * offSet + 10)) / 3f;
				setPosition(pos, y);
			}
		}
		if (!touching && contents.size() > 0) {
			if (override > 0)
				override--;
			float target = -nearest * offSet;
			float dist = x - target;
			// Closes deltaTime * 7 of the remaining distance per frame, about 11.7% at 1/60 s.
			setPosition(x - dist * deltaTime * 7, y);
		}
		for (int i = 0; i < contents.size(); i++) {

			
			if (i == getNearest()) {
				contents.get(i).setTint(1, 1, 1, 1);
				
			} else {
				
				contents.get(i).setTint(0.7f, 0.7f, 0.7f, 1);
			}

		}

	}

	public void updateNearest() {
		if (nearest < contents.size()) {
			contents.get(nearest).setState(false);
		}
	}

	public void setOverride(int i) {
		override = i;
		touching = false;
	}

	public void setTo(int i) {
		nearest = i;
		setPosition(-i * offSet, y);
	}

	public int getNumChildren() {
		return contents.size();
	}

	public int getNearest() {
		// The cast comes before the division, so it is integer: x = -450, offSet = 200 gives 550 /
		// 200 = 2; an empty contents list yields -1.
		int closest = -(int) (x - offSet / 2) / offSet;
		if (closest < 0) {
			closest = 0;
		} else if (closest >= contents.size()) {
			closest = contents.size() - 1;

		}
		return closest;
	}

}
