/*
 * A plain holder with no checks: index starts at zero and textureRegion stays null until it is
 * set.
 */
package com.sytera.gdxutils.animator;

import com.sytera.texture.AVTextureRegion;

/**
 * A texture id of the animation XML and the region it draws.
 */
public class AnimationIndex {

	public int index;
	public AVTextureRegion textureRegion;
}
