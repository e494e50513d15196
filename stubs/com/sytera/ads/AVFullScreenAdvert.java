package com.sytera.ads;

import com.sytera.core.AVGame;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

/**
 * Stand-in for the maker's full-screen advert, built from a loaded slot. With no slot loaded there
 * is no advert to show, so it can't be built.
 */
public class AVFullScreenAdvert extends Entity {

	public AVSprite m_CloseButton;

	public AVFullScreenAdvert(Slot slot, AVSprite closeButton) {
		if (slot == null)
			throw new IllegalArgumentException("no advert slot loaded");
		m_CloseButton = closeButton;
		addChild(closeButton);
	}

	public boolean contains(float x, float y) {
		return false;
	}

	public void onClick(AVGame game) {
	}
}
