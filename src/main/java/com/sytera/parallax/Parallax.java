/*
 * Builds a horizontally looping background layer from a row of texture pieces laid out twice, once
 * in holder and once in holder2. holder2 starts scrollLength to the right; when it scrolls to x 0,
 * both snap back to their start positions. attachParralax adds both rows straight to a parent.
 * attachPhysicsParralax nests them in holder3, which the PhysicsUpdate methods move to the camera.
 * addParallax must run before the other methods.
 */
package com.sytera.parallax;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.TextureManager;
import com.sytera.gdxutils.animator.Animator;

public class Parallax {
	Entity holder;
	Entity holder2;

	Entity holder3;

	float scrollSpeed;
	float scrollLength;
	boolean active;
	float offset;
	AVSprite piece1;
	AVSprite piece2;
	AVSprite piece3;

	public void addParallax(TextureManager tex, String[] texes,
			float scrollSpeed, float startx, float starty, float widthLayer) {
		this.scrollSpeed = scrollSpeed;

		holder = new Entity();
		holder2 = new Entity();
		int x = 0;

		// In holder each piece overlaps the previous one by one unit (width - 1), while holder2's
		// pieces touch edge to edge; x is an int, so the compound addition truncates each width.
		for (int i = 0; i < texes.length; i++) {
			AVSprite flip = new AVSprite(tex.getTextureRegion(texes[i]));
			flip.setPosition(x + startx, starty);
			x += flip.getWidth() - 1;
			holder.addChild(flip);
		}

		x = 0;

		for (int i = 0; i < texes.length; i++) {
			AVSprite flip = new AVSprite(tex.getTextureRegion(texes[i]));
			flip.setPosition(x + startx, starty);
			x += flip.getWidth();
			holder2.addChild(flip);
		}

		// Example: three 512-wide pieces and widthLayer 800 give 1536 - 800 = 736, so holder2
		// starts at 736 and the rows reset after 736 units of scrolling.
		scrollLength = x - widthLayer;

		holder3 = new Entity();

		active = true;

	}

	public void clear(Entity back) {

		back.removeChild(holder);
		back.removeChild(holder2);
	}

	public void setActive(boolean act) {
		active = act;
	}

	/**
	 * This also sets active, which controls the camera-height visibility check in PhysicsUpdate.
	 */
	public void setVisible(boolean v) {
		if (v == true) {
			holder.visible = true;
			holder2.visible = true;
			active = true;
		} else {
			holder.visible = false;
			holder2.visible = false;
			active = false;
		}

	}

	public void attachParralax(Entity mainBack) {
		holder.setPosition(0, 0);
		holder2.setPosition(scrollLength, 0);
		mainBack.addChild(holder);
		mainBack.addChild(holder2);

	}

	public void attachPhysicsParralax(Entity mainBack) {
		holder.setPosition(0, 0);
		holder2.setPosition(scrollLength, 0);

		holder3.addChild(holder);
		holder3.addChild(holder2);

		mainBack.addChild(holder3);
	}

	public void removeParralax(Entity mainBack) {

		mainBack.removeChild(holder);
		mainBack.removeChild(holder2);

	}

	public void attachAnimation(Animator anim) {
		holder.addChild(anim);
	}

	public void attachAnimation2(Animator anim) {
		holder2.addChild(anim);
	}

	public void setScrollSpeed(float speed) {
		scrollSpeed = speed;
	}

	public void PhysicsUpdate(float camX, float camY, float delta) {
		holder3.setPosition(camX, 0);
		// Unlike update(), this scrolls by scrollSpeed*delta with no 60 factor, so the same speed
		// moves far slower here.
		holder.setPosition(holder.x - scrollSpeed * delta, 0);
		holder2.setPosition(holder2.x - scrollSpeed * delta, 0);
		if (holder2.x <= 0) {
			holder.setPosition(0, 0);
			holder2.setPosition(scrollLength, 0);
		}
		// While active, both rows are hidden once holder.y falls below camY - 720; while inactive,
		// their visibility is left as it is.
		if (active) {
			if (holder.y < camY - 720) {
				holder2.visible = false;
				holder.visible = false;
			} else {
				holder2.visible = true;
				holder.visible = true;
			}
		}
	}

	public void PhysicsUpdate2(float camX, float camY, float dy, float delta) {
		holder3.setPosition(camX, camY - 560);
		// holder shifts up or down by scrollSpeed*dy, and holder2 copies holder's y, so the two
		// rows stay level.
		holder.setPosition(holder.x - scrollSpeed * delta, holder.y - scrollSpeed * dy);
		holder2.setPosition(holder2.x - scrollSpeed * delta, holder.y);
		if (holder2.x <= 0) {
			holder.setPosition(0, holder.y - scrollSpeed * dy);
			holder2.setPosition(scrollLength, holder.y);
		}

	}

	public void update(float delta) {

		// scrollSpeed counts units per 60 Hz tick, scaled by delta.
		holder.setPosition(holder.x - scrollSpeed * 60f * delta, 0);
		holder2.setPosition(holder2.x - scrollSpeed * 60f * delta, 0);
		if (holder2.x <= 0) {
			holder.setPosition(0, 0);
			holder2.setPosition(scrollLength, 0);
		}

	}

}
