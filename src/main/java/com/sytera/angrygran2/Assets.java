/*
 * Keeps the game's fonts and texture sheets in static fields so any screen can draw from them.
 * load() builds each font and sheet from a PNG image paired with an XML description, loadCustom
 * replaces the custom head sheet with one built from a save slot, and playSound plays a libGDX
 * sound only when sound is enabled in Settings. Every field stays null until the call that sets
 * it, so load() has to run first; AG2.create calls it after Settings.load because load reads
 * Settings.customHead.
 */
package com.sytera.angrygran2;

import com.sytera.scene.text.AVFont;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class Assets {

	/**
	 * Fonts, each built from an image and its XML layout; heliFont is set last in load(), after
	 * all texture sheets.
	 */
	public static AVFont whiteText;
	public static AVFont orangeTextSmall;
	public static AVFont zombieText;
	public static AVFont greyText;
	public static AVFont heliFont;

	/**
	 * Texture sheets, each from a PNG and XML pair; customHead is the only one load() leaves
	 * unset, being assigned only by loadCustom.
	 */
	public static TextureManager wheelOfFortune1;
	public static TextureManager wheelOfFortune2;
	public static TextureManager bandit;
	public static TextureManager options;
	public static TextureManager weaponsCharge;
	public static TextureManager interfaceImages;
	public static TextureManager objects1;
	public static TextureManager objects2;
	public static TextureManager enemiesAll;
	public static TextureManager frenchEnemies;
	public static TextureManager originalBackgrounds1;
	public static TextureManager originalBackgrounds2;
	public static TextureManager granny;
	public static TextureManager customHead;
	public static TextureManager weapons1;
	public static TextureManager cairo1;
	public static TextureManager moscow1;
	public static TextureManager newYork2;
	public static TextureManager paris1;
	public static TextureManager rome1;
	public static TextureManager zombie1;
	public static TextureManager titleScreen;
	public static TextureManager statsScreen;
	public static TextureManager stageSelect;
	public static TextureManager weaponScreen1;
	public static TextureManager weaponScreen4;
	public static TextureManager weaponScreen5;
	public static TextureManager weaponScreen6;

	/**
	 * Each call builds a fresh libGDX Texture from an internal asset path, which the caller owns
	 * and must dispose; like any libGDX texture it needs a live GL context.
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Creates new objects on each call, so calling it again replaces every shared font and sheet
	 * with fresh ones.
	 */
	public static void load() {

		System.out.println("LOADING ASSETS");

		whiteText = new AVFont("data/graphics/png/whitefont.png", "data/graphics/xml/whitefont.xml", 0);
		orangeTextSmall = new AVFont("data/graphics/png/orangefont.png", "data/graphics/xml/orangefont.xml", 0);
		greyText = new AVFont("data/graphics/png/greyfont2.png", "data/graphics/xml/greyfont2.xml", 0);
		zombieText = new AVFont("data/graphics/png/zombiefont.png", "data/graphics/xml/zombiefont.xml", 0);

		if (Settings.customHead > -1) {
		}

		wheelOfFortune1 = new TextureManager("data/graphics/png/wheeloffortune.png",
				"data/graphics/xml/wheeloffortune.xml");
		wheelOfFortune2 = new TextureManager("data/graphics/png/wheeloffortune2.png",
				"data/graphics/xml/wheeloffortune2.xml");
		bandit = new TextureManager("data/graphics/png/fruitmachine.png", "data/graphics/xml/fruitmachine.xml");
		options = new TextureManager("data/graphics/png/options.png", "data/graphics/xml/options.xml");
		weaponsCharge = new TextureManager("data/graphics/png/weaponscharge.png", "data/graphics/xml/weaponscharge.xml");
		interfaceImages = new TextureManager("data/graphics/png/interface.png", "data/graphics/xml/interface.xml");
		objects1 = new TextureManager("data/graphics/png/objects1.png", "data/graphics/xml/objects1.xml");
		objects2 = new TextureManager("data/graphics/png/objects2.png", "data/graphics/xml/objects2.xml");
		enemiesAll = new TextureManager("data/graphics/png/enemiesall.png", "data/graphics/xml/enemiesall.xml");
		frenchEnemies = new TextureManager("data/graphics/png/frenchenemies.png", "data/graphics/xml/frenchenemies.xml");
		originalBackgrounds1 = new TextureManager("data/graphics/png/originalbackgrounds1.png",
				"data/graphics/xml/originalbackgrounds1.xml");
		originalBackgrounds2 = new TextureManager("data/graphics/png/originalbackgrounds2.png",
				"data/graphics/xml/originalbackgrounds2.xml");
		granny = new TextureManager("data/graphics/png/granny.png", "data/graphics/xml/granny.xml");
		weapons1 = new TextureManager("data/graphics/png/weapons1.png", "data/graphics/xml/weapons1.xml");
		cairo1 = new TextureManager("data/graphics/png/cairo1.png", "data/graphics/xml/cairo1.xml");
		moscow1 = new TextureManager("data/graphics/png/moscow1.png", "data/graphics/xml/moscow1.xml");
		newYork2 = new TextureManager("data/graphics/png/newyork2.png", "data/graphics/xml/newyork2.xml");
		paris1 = new TextureManager("data/graphics/png/paris1.png", "data/graphics/xml/paris1.xml");
		rome1 = new TextureManager("data/graphics/png/rome1.png", "data/graphics/xml/rome1.xml");
		zombie1 = new TextureManager("data/graphics/png/zombie1.png", "data/graphics/xml/zombie1.xml");
		titleScreen = new TextureManager("data/graphics/png/titlescreen.png", "data/graphics/xml/titlescreen.xml");
		statsScreen = new TextureManager("data/graphics/png/statsscreen.png", "data/graphics/xml/statsscreen.xml");
		stageSelect = new TextureManager("data/graphics/png/stageselection.png", "data/graphics/xml/stageselection.xml");
		weaponScreen1 = new TextureManager("data/graphics/png/weaponScreen1.png",
				"data/graphics/xml/weaponscreen1.xml");
		weaponScreen4 = new TextureManager("data/graphics/png/weaponScreen4.png",
				"data/graphics/xml/weaponscreen4.xml");
		weaponScreen5 = new TextureManager("data/graphics/png/weaponScreen5.png",
				"data/graphics/xml/weaponscreen5.xml");
		weaponScreen6 = new TextureManager("data/graphics/png/weaponscreen6.png",
				"data/graphics/xml/weaponscreen6.xml");

		heliFont = new AVFont("data/graphics/png/helios.png", "data/graphics/xml/helios.xml", 0);

	}

	/**
	 * Loads the head photo saved in a slot (ag2<slot>.png in external storage) as customHead.
	 */
	public static void loadCustom(int slot) {
		// Overwrites any earlier customHead; the slot number is passed straight to TextureManager,
		// which builds the texture from it.
		customHead = new TextureManager(slot);
	}

	/**
	 * Plays at full volume (1 in libGDX's 0 to 1 range) and ignores the returned instance id; when
	 * Settings.soundEnabled is false nothing is played.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled)
			sound.play(1);
	}

}
