/*
 * Holds the name looked up and the id it stands for. Both fields are public and start as null and
 * zero.
 */
package com.sytera.gdxutils.animator;

/**
 * A texture of the animation that another animator draws: Animator finds it by name and gives it
 * the texture's id instead of loading a region for it.
 */
public class InternalAnimator {

	public String name;
	public int index;
}
