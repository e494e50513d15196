/*
 * Runs a prize popup on the wheel-of-fortune screen. The constructor adds a backdrop, a flashing
 * panel holder and an OK button to the given background, all hidden. show sets the prize text and
 * sprite and reveals them. update animates the flash and pulses the prize scale each frame. touch
 * closes the popup on a press then release over the button, then saves cash and special state.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.text.AVTextObject;
import com.sytera.scene.Entity;

import com.sytera.angrygran2.screen.WheelOfFortuneRenderer;

public class WinPopup {

	AVSprite blackground;
	Entity holder;
	boolean closeable = false;
	FlashyPopup flashy;
	AVTextObject youWon;
	Entity textHolder;
	AVTextObject prize;
	PrizeSprites prizeSprites;
	AVSprite button;
	/**
	 * Scale step per frame at 60 fps; its sign flips at the 0.8 and 1.2 bounds.
	 */
	float addition = 0.01f;

	public WinPopup(Entity mainBackground,
			WheelOfFortuneRenderer wheelOfFortuneRenderer) {

		blackground = new AVSprite(
				Assets.wheelOfFortune1.getTextureRegion("blackSquare"));
		mainBackground.addChild(blackground);
		// The larger of the two ratios against an 800x480 reference is used, so the backdrop
		// covers the screen; for example, 960x540 gives 1.125 and 1.2, so 1.2 is used.
		float scaleY = WheelOfFortuneRenderer.CAMERA_HEIGHT / 480.0f;
		float scaleX = wheelOfFortuneRenderer.CAMERA_WIDTH / 800.0f;
		if (scaleY > scaleX) {
			blackground.setScale(scaleY * 900, scaleY * 550);

		} else {
			blackground.setScale(scaleX * 900, scaleX * 550);
		}
		// Offsetting by half the scaled size centres the backdrop on the parent's origin.
		blackground.setPosition(
				-(blackground.getWidth() * blackground.getScaleX()) / 2,
				-(blackground.getHeight() * blackground.getScaleY()) / 2);
		holder = new Entity();

		mainBackground.addChild(holder);
		flashy = new FlashyPopup(holder);
		button = new AVSprite(
				Assets.wheelOfFortune1.getTextureRegion("a-button-ok"));
		mainBackground.addChild(button);

		holder.visible = false;
		button.visible = false;

		holder.setPosition(-flashy.getWidth() / 2, -flashy.getHeight() / 2);
		button.setPosition(-button.getWidth() / 2, -flashy.getHeight() / 2
				+ button.getHeight());

		prize = new AVTextObject(Assets.heliFont, "");
		prize.setColor(0.98f, 0.835f, 0f, 1);
		youWon = new AVTextObject(Assets.heliFont, "YOU WON!");
		youWon.setPosition(flashy.getWidth() / 2 - youWon.getWidth() / 2, 200);
		holder.addChild(youWon);
		textHolder = new Entity();

		textHolder.addChild(prize);

		holder.addChild(textHolder);
		prizeSprites = new PrizeSprites(textHolder);

		textHolder.setPosition(flashy.getWidth() / 2, 160);
		holder.visible = false;
		blackground.visible = false;
	}

	public void show(String text, int poster) {
		prizeSprites.showSprite(poster);

		prize.setText(text);
		// The text is centred on textHolder's origin, shifted 30 right so the prize sprite fits
		// just left of it.
		prize.setPosition(-prize.getWidth() / 2 + 30, -prize.getHeight() / 2);
		prizeSprites.setPosition(poster, prize.getX() - 5, 0);
		holder.visible = true;
		button.visible = true;
		blackground.visible = true;

	}

	public boolean getVisible() {
		return holder.visible;
	}

	public void update(float delta) {
		flashy.update(delta);
		// Clamping before the flip keeps a large delta from pushing the scale out of range.
		if (textHolder.scaleX > 1.2f) {
			textHolder.scaleX = 1.2f;
			textHolder.scaleY = 1.2f;
			addition *= -1;
		} else if (textHolder.scaleX < 0.8f) {
			textHolder.scaleX = 0.8f;
			textHolder.scaleY = 0.8f;
			addition *= -1;
		}
		// Multiplying by delta times 60 keeps the pulse speed the same at any frame rate.
		textHolder.scaleX += addition * delta * 60;
		textHolder.scaleY += addition * delta * 60;
	}

	public void touch(float x, float y, boolean down, AVGame game) {
		if (down) {
			button.contains(x, y, game);
			// A press anywhere arms closing; only a release that lands on the button closes the
			// popup.
			closeable = true;
		} else {
			if (closeable) {
				if (button.pullOffContains(x, y, game)) {
					closeable = false;
					holder.visible = false;
					button.visible = false;
					blackground.visible = false;
					game.getBase().saveCash();
					game.getBase().saveSpecial();
				}
			}

		}

	}
}
