/*
 * Builds and runs an options panel. It has a group of drawn sprites for the sound and music
 * toggles and the back, home, more-games, privacy and consent buttons, plus a matching set of
 * invisible hit-area sprites. addOptions must run first, because every other method reads the
 * sprites it creates. show then places the panel and the hit areas and brings the toggle art in
 * line with Settings. Each tap-test method checks one hit area and, on a hit, changes a static
 * Settings flag, the sound player or the game's base object. hideOptions saves the settings
 * through saveOptions.
 */
package com.sytera.angrygran2.ui;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class OptionsOverlay {

	/**
	 * Parent of every drawn sprite, so show only has to move and scale this one entity for the
	 * whole panel to follow.
	 */
	Entity holder;
	AVSprite main, backButton, homeButton, moreGamesButton, soundOnYellow, soundOnGrey, soundOffYellow, soundOffGrey,
			musicOnYellow, musicOnGrey, musicOffYellow, musicOffGrey, privacyButton, consentButton;
	/**
	 * Copies used only for hit testing; each takes the same 0.9 scale as the drawn button it
	 * stands for.
	 */
	AVSprite backButtonTest, homeButtonTest, moreGamesButtonTest, soundOnTest, soundOffTest, musicOnTest, musicOffTest,
			privacyButtonTest, consentButtonTest;
	/**
	 * Offset that show applies to holder; with Settings.scaleFactor 1 it comes to (-270, -180).
	 */
	float xMod, yMod;

	/**
	 * Creates every sprite and attaches it to mainBack, either directly or through holder; call it
	 * once before any other method, since all of them dereference these fields.
	 */
	public void addOptions(Entity mainBack) {
		holder = new Entity();
		main = new AVSprite(Assets.options.getTextureRegion("mainoptions"));
		soundOnYellow = new AVSprite(Assets.options.getTextureRegion("onYellow"));
		// All four toggle hit areas reuse the onYellow texture, so they share one size.
		soundOnTest = new AVSprite(Assets.options.getTextureRegion("onYellow"));
		soundOffTest = new AVSprite(Assets.options.getTextureRegion("onYellow"));
		musicOnTest = new AVSprite(Assets.options.getTextureRegion("onYellow"));
		musicOffTest = new AVSprite(Assets.options.getTextureRegion("onYellow"));
		soundOnGrey = new AVSprite(Assets.options.getTextureRegion("onGrey"));
		soundOffYellow = new AVSprite(Assets.options.getTextureRegion("offYellow"));
		soundOffGrey = new AVSprite(Assets.options.getTextureRegion("offGrey"));
		musicOnYellow = new AVSprite(Assets.options.getTextureRegion("onYellow"));
		musicOnGrey = new AVSprite(Assets.options.getTextureRegion("onGrey"));
		musicOffYellow = new AVSprite(Assets.options.getTextureRegion("offYellow"));
		musicOffGrey = new AVSprite(Assets.options.getTextureRegion("offGrey"));
		// Background offset inside holder; its 0.9 scale is set just before it is attached.
		main.setPosition(0, 10);

		backButton = new AVSprite(Assets.options.getTextureRegion("backButton"));
		backButtonTest = new AVSprite(Assets.options.getTextureRegion("backButton"));
		homeButtonTest = new AVSprite(Assets.options.getTextureRegion("homeButton"));
		moreGamesButtonTest = new AVSprite(Assets.options.getTextureRegion("moreGames"));
		homeButton = new AVSprite(Assets.options.getTextureRegion("homeButton"));
		moreGamesButton = new AVSprite(Assets.options.getTextureRegion("moreGames"));
		privacyButton = new AVSprite(Assets.options.getTextureRegion("privacyButton"));
		privacyButtonTest = new AVSprite(Assets.options.getTextureRegion("privacyButton"));
		consentButton = new AVSprite(Assets.options.getTextureRegion("consentButton"));
		consentButtonTest = new AVSprite(Assets.options.getTextureRegion("consentButton"));

		backButton.setScale(0.9f, 0.9f);
		backButtonTest.setScale(0.9f, 0.9f);
		homeButtonTest.setScale(0.9f, 0.9f);
		moreGamesButtonTest.setScale(0.9f, 0.9f);
		homeButton.setScale(0.9f, 0.9f);
		moreGamesButton.setScale(0.9f, 0.9f);
		soundOnTest.setScale(0.9f, 0.9f);
		soundOffTest.setScale(0.9f, 0.9f);
		musicOnTest.setScale(0.9f, 0.9f);
		musicOffTest.setScale(0.9f, 0.9f);
		privacyButton.setScale(0.9f, 0.9f);
		privacyButtonTest.setScale(0.9f, 0.9f);
		consentButton.setScale(0.9f, 0.9f);
		consentButtonTest.setScale(0.9f, 0.9f);

		// These holder-local offsets (-90/-60, 50/-60, 350/-60, 250/223, 380/223, 250/150,
		// 380/150, 250/77, 380/77) are repeated for the hit areas in show. Change both places together, or taps
		// stop lining up with the drawn buttons.
		backButton.setPosition(-90, -60);
		backButtonTest.setPosition(-90, -60);
		homeButton.setPosition(50, -60);
		moreGamesButton.setPosition(350, -60);

		soundOffYellow.setScale(0.9f, 0.9f);
		soundOnYellow.setScale(0.9f, 0.9f);
		soundOffGrey.setScale(0.9f, 0.9f);
		soundOnGrey.setScale(0.9f, 0.9f);
		// Yellow and grey versions of each state sit on the same spot, and visibility decides
		// which one shows.
		soundOnYellow.setPosition(250f, 223f);
		soundOffYellow.setPosition(380f, 223f);
		soundOnGrey.setPosition(250f, 223f);
		soundOffGrey.setPosition(380f, 223f);

		musicOffYellow.setScale(0.9f, 0.9f);
		musicOnYellow.setScale(0.9f, 0.9f);
		musicOffGrey.setScale(0.9f, 0.9f);
		musicOnGrey.setScale(0.9f, 0.9f);
		musicOnYellow.setPosition(250f, 150f);
		musicOffYellow.setPosition(380f, 150f);
		musicOnGrey.setPosition(250f, 150f);
		musicOffGrey.setPosition(380f, 150f);
		privacyButton.setPosition(250f, 77f);
		consentButton.setPosition(380f, 77f);

		main.setScale(0.9f, 0.9f);
		holder.addChild(main);
		mainBack.addChild(holder);
		holder.addChild(soundOnYellow);
		holder.addChild(soundOffYellow);
		holder.addChild(soundOnGrey);
		holder.addChild(soundOffGrey);
		holder.addChild(musicOnYellow);
		holder.addChild(musicOffYellow);
		holder.addChild(musicOnGrey);
		holder.addChild(musicOffGrey);
		holder.addChild(backButton);
		holder.addChild(homeButton);
		holder.addChild(moreGamesButton);
		holder.addChild(privacyButton);
		holder.addChild(consentButton);

		// invisible hit areas, kept outside the scaled holder
		mainBack.addChild(backButtonTest);
		mainBack.addChild(homeButtonTest);
		mainBack.addChild(moreGamesButtonTest);
		mainBack.addChild(soundOnTest);
		mainBack.addChild(soundOffTest);
		mainBack.addChild(musicOnTest);
		mainBack.addChild(musicOffTest);
		mainBack.addChild(privacyButtonTest);
		mainBack.addChild(consentButtonTest);

		// Hidden so that only the holder art shows; the tap tests still query these sprites
		// through contains.
		backButtonTest.visible = false;
		homeButtonTest.visible = false;
		moreGamesButtonTest.visible = false;
		soundOnTest.visible = false;
		soundOffTest.visible = false;
		musicOnTest.visible = false;
		musicOffTest.visible = false;
		privacyButtonTest.visible = false;
		consentButtonTest.visible = false;
	}

	/**
	 * Only shows the panel and sets the flag; show must already have run for the hit areas to sit
	 * under the drawn buttons.
	 */
	public void showOptions(AVGame game) {
		holder.visible = true;
		Settings.options = true;
	}

	/**
	 * Hides the panel, clears Settings.options and saves the current settings through the base
	 * object.
	 */
	public void hideOptions(AVGame game) {
		holder.visible = false;
		Settings.options = false;
		game.getBase().saveOptions();
	}

	/**
	 * Closes the panel through hideOptions, so a back tap also saves the options.
	 */
	public void backTapTest(float x, float y, AVGame game, boolean title) {
		if (backButtonTest.contains(x, y, game))
			hideOptions(game);
	}

	/**
	 * Only raises Settings.home; the move home is left to whatever reads that flag.
	 */
	public void homeTapTest(float x, float y, AVGame game) {
		if (homeButtonTest.contains(x, y, game))
			Settings.home = true;
	}

	/**
	 * Hides only the drawn home sprite; homeButtonTest is left where it is.
	 */
	public void removeHome() {
		homeButton.visible = false;
	}

	public void removeMoreGames() {
		moreGamesButton.visible = false;
	}

	public void moreGamesTapTest(float x, float y, AVGame game) {
		if (moreGamesButtonTest.contains(x, y, game))
			game.getBase().moreGames();
	}

	/**
	 * Yellow marks the selected side and grey the other, so choosing on lights on, greys off and
	 * sets Settings.sounds.
	 */
	public void soundOnTapTest(float x, float y, AVGame game) {
		if (soundOnTest.contains(x, y, game)) {
			soundOnYellow.visible = true;
			soundOnGrey.visible = false;
			soundOffGrey.visible = true;
			soundOffYellow.visible = false;
			Settings.sounds = true;
		}
	}

	public void soundOffTapTest(float x, float y, AVGame game) {
		if (soundOffTest.contains(x, y, game)) {
			soundOnYellow.visible = false;
			soundOnGrey.visible = true;
			soundOffGrey.visible = false;
			soundOffYellow.visible = true;
			Settings.sounds = false;
		}
	}

	/**
	 * Like soundOnTapTest, but it also starts the music through the sound player at once instead
	 * of only setting the flag.
	 */
	public void musicOnTapTest(float x, float y, AVGame game) {
		if (musicOnTest.contains(x, y, game)) {
			musicOnYellow.visible = true;
			musicOnGrey.visible = false;
			musicOffGrey.visible = true;
			musicOffYellow.visible = false;
			Settings.music = true;
			game.getSoundPlayer().musicOn();

		}
	}

	/**
	 * Mirror of musicOnTapTest: it greys the on art, lights off, clears Settings.music and stops
	 * the music.
	 */
	public void musicOffTapTest(float x, float y, AVGame game) {
		if (musicOffTest.contains(x, y, game)) {
			musicOnYellow.visible = false;
			musicOnGrey.visible = true;
			musicOffGrey.visible = false;
			musicOffYellow.visible = true;
			Settings.music = false;
			game.getSoundPlayer().musicOff();

		}
	}

	public void privacyTapTest(float x, float y, AVGame game) {
		if (privacyButtonTest.contains(x, y, game))
			game.getBase().OpenPrivacyPolicy();
	}

	public void consentTapTest(float x, float y, AVGame game) {
		if (consentButtonTest.contains(x, y, game))
			game.getBase().ShowConsentForm();
	}

	public void tiltTapTest(float x, float y, AVGame game) {
	}

	public void touchTapTest(float x, float y, AVGame game) {
	}

	/**
	 * Places the panel around an anchor and resyncs the toggle art with Settings. Holder is offset
	 * by xMod and yMod and scaled by 1 / scaleFactor, while the hit areas use the anchor minus
	 * (270, 180) at scale 1. With scaleFactor 1, xMod = (260 - 800) / 2 = -270 and yMod = (120 -
	 * 480) / 2 = -180, so holder lands on the same origin as the hit areas.
	 */
	public void show(float xPos, float yPos) {
		// With scaleFactor 0.5 this gives (520 - 800) / 2 = -140, and holder is drawn at double
		// scale.
		xMod = ((260f / Settings.scaleFactor) - 800f) / 2f;
		yMod = ((120f / Settings.scaleFactor) - 480f) / 2f;
		holder.setPosition(xMod + xPos, yMod + yPos);

		xPos -= 270f;
		yPos -= 180f;

		backButtonTest.setPosition(xPos - 90, yPos - 60);

		moreGamesButtonTest.setPosition(xPos + 350, yPos - 60);
		homeButtonTest.setPosition(xPos + 50, yPos - 60);
		soundOnTest.setPosition(xPos + 250f, yPos + 223f);
		soundOffTest.setPosition(xPos + 380f, yPos + 223f);
		musicOnTest.setPosition(xPos + 250f, yPos + 150f);
		musicOffTest.setPosition(xPos + 380f, yPos + 150f);
		privacyButtonTest.setPosition(xPos + 250f, yPos + 77f);
		consentButtonTest.setPosition(xPos + 380f, yPos + 77f);
		// scaleFactor must be non-zero, or this divides by zero.
		holder.scaleX = 1 / Settings.scaleFactor;
		holder.scaleY = 1 / Settings.scaleFactor;

		// The same yellow-for-selected rule as the tap tests, applied from the stored flags.
		if (Settings.sounds) {
			soundOnYellow.visible = true;
			soundOnGrey.visible = false;
			soundOffYellow.visible = false;
			soundOffGrey.visible = true;
		} else {
			soundOnYellow.visible = false;
			soundOnGrey.visible = true;
			soundOffYellow.visible = true;
			soundOffGrey.visible = false;
		}
		if (Settings.music) {
			musicOnYellow.visible = true;
			musicOnGrey.visible = false;
			musicOffYellow.visible = false;
			musicOffGrey.visible = true;
		} else {
			musicOnYellow.visible = false;
			musicOnGrey.visible = true;
			musicOffYellow.visible = true;
			musicOffGrey.visible = false;
		}
	}
}
