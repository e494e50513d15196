/*
 * Adds a frame size and a new-line flag to libGDX's TextureRegion. The drawn part is the x, y,
 * width and height on the texture, while the frame size is kept apart for layout.
 */
package com.sytera.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region of a sheet with the frame it was trimmed from: the frame size is what layout advances
 * by. A font glyph marked as a new line is not drawn; text moves down by its frame height instead.
 */
public class AVTextureRegion extends TextureRegion {

	private int frameWidth, frameHeight;
	/**
	 * False unless setNewLine changes it; the constructor never sets it.
	 */
	private boolean newLine = false;

	public AVTextureRegion(Texture texture, int x, int y, int width, int height, int trimX, int trimY, int frameWidth,
			int frameHeight) {
		super(texture, x, y, width, height);
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void setNewLine(boolean newLine) {
		this.newLine = newLine;
	}

	public boolean getNewLine() {
		return newLine;
	}
}
