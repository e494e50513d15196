/*
 * A scene-graph node with position, pivot, scale, rotation, visibility and a list of child nodes.
 * draw applies this node's transform to the batch matrix, draws the children inside it, then
 * undoes the same steps in reverse so later siblings start from the parent's matrix. addChild
 * links each child back to this node, and getGlobalX and getGlobalY follow that link upward.
 */
package com.sytera.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.List;

public class Entity {

	public float x = 0;
	public float y = 0;
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	public boolean visible = true;
	public Entity parent;
	public float rotation;
	protected boolean simpleCulling = false;
	protected List<Entity> children;
	protected double rightX, leftX;

	public Entity() {
		children = new ArrayList<Entity>(0);

	}

	public void enableSimpleCulling(boolean b) {

		simpleCulling = b;
	}

	public void addChild(Entity child) {
		// removeChild does not clear this parent link.
		child.setParent(this);
		children.add(child);
	}

	private void setParent(Entity child) {
		parent = child;

	}

	public void draw(SpriteBatch batch) {

		// An invisible node skips its whole subtree.
		if (visible && scaleX != 0 && scaleY != 0) {

			// The matrix is changed in place and set back, so the undo steps below must mirror
			// each step exactly.
			Matrix4 m = batch.getTransformMatrix();
			// The rotation turns about the pivot originX, originY in the screen plane.
			m.translate(x + originX, y + originY, 0);
			m.rotate(0, 0, 1, rotation);
			m.translate(-originX, -originY, 0);
			m.scale(scaleX, scaleY, 1);
			batch.setTransformMatrix(m);

			for (int i = 0; i < children.size(); i++) {
				children.get(i).draw(batch);
			}
			// Reverse order: scale, pivot, rotation, then the first translation.
			m.scale(1f / scaleX, 1f / scaleY, 1);
			m.translate(originX, originY, 0);
			m.rotate(0, 0, 1, -rotation);
			m.translate(-x - originX, -y - originY, 0);
			batch.setTransformMatrix(m);

		}
	}

	public float getGlobalX(float val) {

		if (parent == null)
			return x + val;

		// Each level adds its own x: a child at 5 inside a parent at 20 under a root at 100 gives
		// getGlobalX(0) = 125.
		return parent.getGlobalX(x + val);
	}

	public float getGlobalY(float val) {
		if (parent == null)
			return y + val;

		return parent.getGlobalY(y + val);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public boolean contains(float tX, float tY, boolean win) {
		for (int i = 0; i < children.size(); i++) {
			if (children.get(i).contains(tX, tY, win)) {
				return true;
			}
		}
		return false;
	}

	public void removeChild(Entity e) {
		children.remove(e);
	}

	public boolean isVisible() {

		return visible;
	}

	/**
	 * No effect here; subclasses with visible content override it.
	 */
	public void setAlpha(float a) {

	}
}
