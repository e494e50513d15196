/*
 * Plain data holder for one drawn part of an animation frame: a texture index, its position,
 * scale, rotation and anchor, plus nested parts drawn relative to it.
 */
package com.sytera.gdxutils.animator;

import java.util.ArrayList;

public class AnimationChild {

	public int textureId;
	public ArrayList<AnimationChild> children;
	public float x, y, scaleX, scaleY;
	public float rotation;
	public float anchorX, anchorY;

	public String toString() {
		return "tid=" + textureId + ",x=" + x + ",y=" + y + ",sx="
				+ scaleX + ",sy=" + scaleY + ",r=" + rotation + ","
				+ "ax=" + anchorX + ",ay=" + anchorY;
	}

	public AnimationChild() {
		scaleX = 1f;
		scaleY = 1f;
		rotation = 0;
		anchorX = 0f;
		anchorY = 0f;
		children = new ArrayList<AnimationChild>();
	}
}
