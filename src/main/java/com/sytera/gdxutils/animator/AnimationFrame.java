/*
 * The list starts empty, is never null, and keeps its nodes in the order they were added.
 */
package com.sytera.gdxutils.animator;

import java.util.ArrayList;

/**
 * One frame of an animation: the top-level nodes of its tree.
 */
public class AnimationFrame {

	public ArrayList<AnimationChild> children = new ArrayList<AnimationChild>();
}
