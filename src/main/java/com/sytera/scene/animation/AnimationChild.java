/*
 * One sprite placement in an animation frame: texture index, position, scale, rotation, anchor and
 * nested placements.
 */
package com.sytera.scene.animation;

import java.util.ArrayList;

public class AnimationChild {

	public int textureId;

	public float x, y;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float rotation = 0.0f;
	public float anchorX = 0.0f;
	public float anchorY = 0.0f;
	
	/**
	 * Animator replaces this list with null when the element has no nested children.
	 */
	public ArrayList<AnimationChild> children = new ArrayList<AnimationChild>();

	public String toString() {
		return "tid=" + textureId + ",x=" + x + ",y=" + y + ",sx=" + scaleX
				+ ",sy=" + scaleY + ",r=" + rotation + ",ax=" + anchorX
				+ ",ay=" + anchorY;
	}

}
