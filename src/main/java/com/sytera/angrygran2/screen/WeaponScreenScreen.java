/*
 * Runs the loadout and shop screen where the player views stat levels, boosts, weapons and
 * costumes, and leaves for play, the in-app store or the previous menu. The constructor builds one
 * scene under mainBack: a horizontally scrolling background (back1) and, laid over it, stat
 * gauges, boost counts, 22 weapon sprites and 9 costume sprites that each have an outlined twin, a
 * cash display, buttons, a Paper popup and an achievement panel. Each update() re-reads the static
 * Settings to refresh what is visible, lit or faded. It then routes touch-down, hold and release
 * to back1 and Paper, and on a release either switches screen or opens a numbered Paper popup.
 * Last, it re-places every sprite relative to back1's position so the whole layout scrolls
 * together. present() draws mainBack through WeaponScreenRenderer, whose camera update() also uses
 * to turn touch pixels into world coordinates.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.achievements.AchievementPanel;
import com.sytera.angrygran2.descriptions.Achievements;
import com.sytera.angrygran2.descriptions.Paper;
import com.sytera.angrygran2.useful.NoPopScrollSprite;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.core.BannerControl;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class WeaponScreenScreen extends AVScreen {

	/**
	 * Counts update() calls since a facebooks sprite was tapped; facebookMessage is hidden once it
	 * passes 30.
	 */
	int facebookCount;
	/**
	 * Screen-pixel position recorded at touch-down, compared with the position at release to tell
	 * a tap (within 10 pixels on each axis) from a drag.
	 */
	float touchX, touchY;
	/**
	 * True while a finger is down, so the release branch in update() runs exactly once, on the
	 * first frame after the finger lifts.
	 */
	boolean touching;

    /**
     * Step added to gran's rotation every frame; update() flips its sign when the rotation passes
     * +10 or -10, so gran rocks back and forth.
     */
    float rotationMod = 0.2f;
	
	/**
	 * Millisecond timestamp of the last getjar/getjar2 swap; starting at 0 makes the first
	 * update() swap at once.
	 */
	long pulseTime = 0;
	/**
	 * Milliseconds between swaps of the two getjar sprites, giving a pulsing button.
	 */
	long pulseRate = 500;
		
	Achievements achie;
	/**
	 * Reused for every unprojection so touch handling allocates nothing per frame; holds world
	 * coordinates after renderer.cam.unproject.
	 */
	private Vector3 touchPoint;
	private SpriteBatch batcher;
	/**
	 * Root entity; every sprite and text added to it is drawn by renderer.render(mainBack) in
	 * present().
	 */
	Entity mainBack;
	private WeaponScreenRenderer renderer;

	AVSprite backButton;
	/**
	 * Scrolling background; its X and Y after update() are the origin for almost every other
	 * sprite's position each frame.
	 */
	NoPopScrollSprite back1;
	AVSprite weaponBack2;
	AVSprite weaponBack3;
	AVSprite weaponBack4;
	AVSprite weaponBack5;
	AVSprite weaponBack6;
	AVSprite weaponBack7;
	AVSprite granShadow;

	AVSprite gran;
	
	/**
	 * Unlit balls form the fixed gauge background; the matching entries of strengthBall2 are lit
	 * overlays shown for each level reached.
	 */
	AVSprite[] strengthBall;
	AVSprite[] strengthBall2;
	AVSprite[] discountBall;
	AVSprite[] discountBall2;
	AVSprite[] recoveryBall;
	AVSprite[] recoveryBall2;

	AVSprite strengthTitle;
	AVSprite discountTitle;
	AVSprite recoveryTitle;
	
	AVSprite horseShoe;
	AVSprite getOutOfJail;
	AVSprite hooch;
	AVSprite footMassage;
	AVSprite pill;
	AVSprite secretRecipe;
	
	AVSprite newspaper;
	AVSprite newspaper2;
	AVSprite flyswat;
	AVSprite flyswat2;
	AVSprite umbrella;
	AVSprite umbrella2;
	AVSprite walkingStick;
	AVSprite walkingStick2;
	AVSprite skateboard;
	AVSprite skateboard2;
	AVSprite bread;
	AVSprite bread2;
	AVSprite tree;
	AVSprite tree2;
	AVSprite hammer;
	AVSprite hammer2;
	AVSprite chicken;
	AVSprite chicken2;
	AVSprite rollingPin;
	AVSprite rollingPin2;
	AVSprite stopSign;
	AVSprite stopSign2;
	AVSprite pan;
	AVSprite pan2;
	AVSprite sabre;
	AVSprite sabre2;
	AVSprite fish;
	AVSprite fish2;
	AVSprite cat;
	AVSprite cat2;
	AVSprite phone;
	AVSprite phone2;
	AVSprite golfClub;
	AVSprite golfClub2;
	AVSprite guitar;
	AVSprite guitar2;
	AVSprite meat;
	AVSprite meat2;
	AVSprite toothbrush;
	AVSprite toothbrush2;
	AVSprite wand;
	AVSprite wand2;
	AVSprite sausage;
	AVSprite sausage2;
	
	/**
	 * Arrays of length 4 allocated in the constructor; entries of facebooks are null-checked
	 * before each use in update().
	 */
	AVSprite[] heads;
	AVSprite[] clears;
	AVSprite[] facebooks;
	AVSprite[] costumes;
	AVSprite[] costumes2;
	/**
	 * Index i matches the weapon id used by Settings.weaponEquipped and Settings.weaponsOwned and
	 * selects Paper popup 9+i; weaponsArray2 holds the outlined twin at the same index.
	 */
	AVSprite[] weaponsArray;
	AVSprite[] weaponsArray2;
	
	/**
	 * One "x<count>" text per boost, read from Settings.itemAmounts[0..5].
	 */
	AVTextObject[] itemAmount;
	
	AVSprite playButton;
	AVSprite getjar;
	AVSprite getjar2;
	AVSprite cashBackground;
	AVTextObject cash;
	AVSprite moreCash;
	Paper paper;
	AVSprite facebookMessage;
	
	AchievementPanel panel;
	
	public WeaponScreenScreen(AVGame game) {
		super(game);

		// These calls on the base run before anything below reads Settings to build the display.
		game.getBase().getAnalyticsManager().sendScreenView("weaponScreen");
		game.getBase().load();
		game.getBase().restoreTransactions();

         achie = new Achievements();
		
		// Marks in shared Settings that this screen is the active one.
		Settings.weaponScreen = true;
		if(Settings.music == false)
			AVSound.getSoundPlayer().musicOff();
		
		Settings.scaleFactor = 1f;
		
		touchPoint = new Vector3();
		
		// Batch sized for 20 sprites; drawing goes through renderer, and this batch is released in
		// dispose().
		batcher = new SpriteBatch(20);
		
		mainBack = new Entity();
		
		renderer = new WeaponScreenRenderer();
		
		backButton = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionBackButton"));
		backButton.setPosition(-360, -230);

		// back1 is the scrolling background; update() feeds it touches and reads its position to
		// place everything else.
		back1 = new NoPopScrollSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame1"), true, false, true, -3940, -400, null, null);
		back1.setScale(2, 2);
		back1.setPos(0, -240);
		mainBack.addChild(back1);
		
		weaponBack2 = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame2"));
		mainBack.addChild(weaponBack2);
		// Only weaponBack2 gets a starting position here; update() chains every frame off back1
		// each time it runs.
		weaponBack2.setPosition(800, -240);
		weaponBack2.setScale(2, 2);
		
		weaponBack3 = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame3"));
		mainBack.addChild(weaponBack3);
		weaponBack3.setScale(2, 2);
		
		weaponBack4 = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame4"));
		mainBack.addChild(weaponBack4);
		weaponBack4.setScale(2, 2);
		
		weaponBack5 = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame5"));
		mainBack.addChild(weaponBack5);
		weaponBack5.setScale(2, 2);

		weaponBack6 = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame6"));
		mainBack.addChild(weaponBack6);
		weaponBack6.setScale(2, 2);

		weaponBack7 = new AVSprite(Assets.weaponScreen1.getTextureRegion("weaponFrame7"));
		mainBack.addChild(weaponBack7);
		weaponBack7.setScale(2, 2);
		
		
		granShadow = new AVSprite(Assets.weaponScreen4.getTextureRegion("granShadow"));
		mainBack.addChild(granShadow);
		// Scaling around the bottom centre lets update() widen and narrow the shadow in place as
		// gran rocks.
		granShadow.setScaleCenter(granShadow.getWidth()/2, 0);
		
		gran = new AVSprite(Assets.weaponScreen4.getTextureRegion("gran"));
		mainBack.addChild(gran);
		// Rotating about the bottom centre makes gran pivot on her feet rather than spin around
		// her middle.
		gran.setRotationCenter(gran.getWidth()/2, 0);
		
		mainBack.addChild(backButton);
		
		
		// Five balls per stat, so a level from 0 to 5 lights that many; a level above 5 lights all
		// five.
		strengthBall = new AVSprite[5];
		strengthBall2 = new AVSprite[5];
		discountBall = new AVSprite[5];
		discountBall2 = new AVSprite[5];
		recoveryBall = new AVSprite[5];
		recoveryBall2 = new AVSprite[5];
		
		for(int i = 0; i < 5; i++)
		{
			strengthBall[i] = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionUnlitBall"));
			strengthBall[i].setScale(0.75f, 0.75f);
			strengthBall2[i] = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionLitBall"));
			strengthBall2[i].setScale(0.75f, 0.75f);
			mainBack.addChild(strengthBall[i]);
			mainBack.addChild(strengthBall2[i]);
			// Only the Y values set here (50, -50, -150) persist: update() re-sets X each frame
			// but copies each unlit ball's own Y.
			strengthBall[i].setPosition(0, 50);
			strengthBall2[i].setPosition(0, 50);
			
			discountBall[i] = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionUnlitBall"));
			discountBall[i].setScale(0.75f, 0.75f);
			discountBall2[i] = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionLitBall"));
			discountBall2[i].setScale(0.75f, 0.75f);
			mainBack.addChild(discountBall[i]);
			mainBack.addChild(discountBall2[i]);
			discountBall[i].setPosition(0, -50);
			discountBall2[i].setPosition(0, -50);

			recoveryBall[i] = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionUnlitBall"));
			recoveryBall[i].setScale(0.75f, 0.75f);
			recoveryBall2[i] = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionLitBall"));
			recoveryBall2[i].setScale(0.75f, 0.75f);
			mainBack.addChild(recoveryBall[i]);
			mainBack.addChild(recoveryBall2[i]);
			recoveryBall[i].setPosition(0, -150);
			recoveryBall2[i].setPosition(0, -150);
			
		}
		
		strengthTitle = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionStrengthText"));
		strengthTitle.setScale(0.75f, 0.75f);
		mainBack.addChild(strengthTitle);
		
		discountTitle = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionDiscountText"));
		discountTitle.setScale(0.75f, 0.75f);
		mainBack.addChild(discountTitle);
		
		recoveryTitle = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionRecoveryText"));
		recoveryTitle.setScale(0.75f, 0.75f);
		mainBack.addChild(recoveryTitle);
		
		horseShoe = new AVSprite(Assets.weaponScreen4.getTextureRegion("boostHorseshoe"));
		mainBack.addChild(horseShoe);
		horseShoe.setScale(0.75f, 0.75f);
		
		getOutOfJail = new AVSprite(Assets.weaponScreen4.getTextureRegion("boostJailcard"));
		mainBack.addChild(getOutOfJail);
		getOutOfJail.setScale(0.75f, 0.75f);
		
		hooch = new AVSprite(Assets.weaponScreen4.getTextureRegion("boostDrink"));
		mainBack.addChild(hooch);
		hooch.setScale(0.75f, 0.75f);
		
		footMassage = new AVSprite(Assets.weaponScreen4.getTextureRegion("boostMassage"));
		mainBack.addChild(footMassage);
		footMassage.setScale(0.75f, 0.75f);
		
		pill = new AVSprite(Assets.weaponScreen4.getTextureRegion("boostPill"));
		mainBack.addChild(pill);
		pill.setScale(0.75f, 0.75f);
		
		secretRecipe = new AVSprite(Assets.weaponScreen4.getTextureRegion("boostRecipe"));
		mainBack.addChild(secretRecipe);
		secretRecipe.setScale(0.75f, 0.75f);

		newspaper = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionNewspaper"));
		mainBack.addChild(newspaper);
		newspaper2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionNewspaperOutlined"));
		mainBack.addChild(newspaper2);
		flyswat = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionFlySwat"));
		mainBack.addChild(flyswat);
		flyswat2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionFlySwatOutlined"));
		mainBack.addChild(flyswat2);
		umbrella = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionUmbrella"));
		mainBack.addChild(umbrella);
		umbrella2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionUmbrellaOutlined"));
		mainBack.addChild(umbrella2);
		walkingStick = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionStick"));
		walkingStick2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionStickOutlined"));
		mainBack.addChild(walkingStick);
		mainBack.addChild(walkingStick2);
		
		skateboard = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionSkateboard"));
		mainBack.addChild(skateboard);
		skateboard2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionSkateboardOutlined"));
		mainBack.addChild(skateboard2);
		bread = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionBread"));
		mainBack.addChild(bread);
		bread2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionBreadOutlined"));
		mainBack.addChild(bread2);
		tree = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionChristmasTree"));
		mainBack.addChild(tree);
		tree2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionChristmasTreeOutlined"));
		mainBack.addChild(tree2);
		
		hammer = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionHammer"));
		mainBack.addChild(hammer);
		hammer2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionHammerOutlined"));
		mainBack.addChild(hammer2);
		chicken = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionChicken"));
		mainBack.addChild(chicken);
		chicken2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionChickenOutlined"));
		mainBack.addChild(chicken2);
		rollingPin = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionRollingPin"));
		mainBack.addChild(rollingPin);
		rollingPin2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionRollingPinOutlined"));
		mainBack.addChild(rollingPin2);
		
		stopSign = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionStopSign"));
		mainBack.addChild(stopSign);
		stopSign2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionStopSignOutlined"));
		mainBack.addChild(stopSign2);
		pan = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionPan"));
		mainBack.addChild(pan);
		pan2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionPanOutlined"));
		mainBack.addChild(pan2);
		sabre = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionSabre"));
		mainBack.addChild(sabre);
		sabre2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionSabreOutlined"));
		mainBack.addChild(sabre2);
		
		fish = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionFish"));
		mainBack.addChild(fish);
		fish2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionFishOutlined"));
		mainBack.addChild(fish2);
		cat = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionCat"));
		mainBack.addChild(cat);
		cat2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionCatOutlined"));
		mainBack.addChild(cat2);
		phone = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionPhone"));
		mainBack.addChild(phone);
		phone2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionPhoneOutlined"));
		mainBack.addChild(phone2);

		golfClub = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionGolfclub"));
		mainBack.addChild(golfClub);
		golfClub2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionGolfclubOutlined"));
		mainBack.addChild(golfClub2);
		guitar = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionGuitar"));
		mainBack.addChild(guitar);
		guitar2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionGuitarOutlined"));
		mainBack.addChild(guitar2);
		meat = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionMeat"));
		mainBack.addChild(meat);
		meat2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionMeatOutlined"));
		mainBack.addChild(meat2);
		
		toothbrush = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionToothbrush"));
		mainBack.addChild(toothbrush);
		toothbrush2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionToothbrushOutlined"));
		mainBack.addChild(toothbrush2);
		wand = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionWand"));
		mainBack.addChild(wand);
		wand2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionWandOutlined"));
		mainBack.addChild(wand2);
		sausage = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionSausage"));
		mainBack.addChild(sausage);
		sausage2 = new AVSprite(Assets.weaponScreen6.getTextureRegion("weaponSelectionSausageOutlined"));
		mainBack.addChild(sausage2);
		
		
		heads = new AVSprite[4];
		clears = new AVSprite[4];
		facebooks = new AVSprite[4];
		costumes = new AVSprite[9];
		costumes2 = new AVSprite[9];

		// The order differs from creation order: walkingStick is index 2 and umbrella index 3, and
		// this order decides the weapon id and popup number.
		weaponsArray = new AVSprite[22];
		weaponsArray2 = new AVSprite[22];
		weaponsArray[0] = newspaper;
		weaponsArray2[0] = newspaper2;
		weaponsArray[1] = flyswat;
		weaponsArray2[1] = flyswat2;
		weaponsArray[2] = walkingStick;
		weaponsArray2[2] = walkingStick2;
		weaponsArray[3] = umbrella;
		weaponsArray2[3] = umbrella2;
		weaponsArray[4] = skateboard;
		weaponsArray2[4] = skateboard2;
		weaponsArray[5] = bread;
		weaponsArray2[5] = bread2;
		weaponsArray[6] = tree;
		weaponsArray2[6] = tree2;
		weaponsArray[7] = hammer;
		weaponsArray2[7] = hammer2;
		weaponsArray[8] = chicken;
		weaponsArray2[8] = chicken2;
		weaponsArray[9] = rollingPin;
		weaponsArray2[9] = rollingPin2;
		weaponsArray[10] = stopSign;
		weaponsArray2[10] = stopSign2;
		weaponsArray[11] = pan;
		weaponsArray2[11] = pan2;
		weaponsArray[12] = sabre;
		weaponsArray2[12] = sabre2;
		weaponsArray[13] = fish;
		weaponsArray2[13] = fish2;
		weaponsArray[14] = cat;
		weaponsArray2[14] = cat2;
		weaponsArray[15] = phone;
		weaponsArray2[15] = phone2;
		weaponsArray[16] = golfClub;
		weaponsArray2[16] = golfClub2;
		weaponsArray[17] = guitar;
		weaponsArray2[17] = guitar2;
		weaponsArray[18] = meat;
		weaponsArray2[18] = meat2;
		weaponsArray[19] = toothbrush;
		weaponsArray2[19] = toothbrush2;
		weaponsArray[20] = wand;
		weaponsArray2[20] = wand2;
		weaponsArray[21] = sausage;
		weaponsArray2[21] = sausage2;
		
		
		// Texture names run from "Costume1" to "Costume9", so array index i uses i+1; the
		// "Outlined" variant is the equipped marker.
		for(int i = 0; i < 9; i++)
		{
			costumes[i] = new AVSprite(Assets.weaponScreen5.getTextureRegion("Costume"+ (i+1)));
			mainBack.addChild(costumes[i]);
			costumes2[i] = new AVSprite(Assets.weaponScreen5.getTextureRegion("Costume"+ (i+1) + "Outlined"));
			mainBack.addChild(costumes2[i]);
		}
		
		// Sync the display with Settings once before the first frame; update() repeats the same
		// calls every frame.
		showEquippedWeapon();
		showOwnedWeapons();
		showEquippedCostume();
		showOwnedCostumes();
		showStrengthLevel();
		showDiscountLevel();
		showRecoveryLevel();
		
		itemAmount = new AVTextObject[6];
		for(int i = 0; i < 6; i++)
		{
			itemAmount[i] = new AVTextObject(Assets.orangeTextSmall);
			itemAmount[i].setText("x" + Settings.itemAmounts[i]);
			mainBack.addChild(itemAmount[i]);
			// Two columns by three rows: i=0 sits at (400,80), i=1 at (520,80), i=2 at (400,-20),
			// up to i=5 at (520,-120); update() then moves X to follow back1.
			itemAmount[i].setPosition(400+((i%2)*120), 80+((i/2)*-100));
		}
		
		playButton = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionPlayButton"));
		playButton.setScale(0.5f, 0.5f);
		mainBack.addChild(playButton);
		// Starting spot just right of the banner's half width; update() recomputes it every frame
		// from Settings.adverts.
		playButton.setPosition(game.getBase().getBannerManager().getAdvertWidth()/2 + playButton.getWidth()/2, -230);

		//GET JAR BUTTON
		getjar = new AVSprite(Assets.weaponScreen4.getTextureRegion("button-freecoins-normal-1"));
		mainBack.addChild(getjar);
		// Ten units in from the left edge of a screen centred on x=0.
		getjar.setPosition(-AG2.SCREEN_WIDTH/2+10, 120);

		getjar2 = new AVSprite(Assets.weaponScreen4.getTextureRegion("button-freecoins-press-1"));
		mainBack.addChild(getjar2);
		getjar2.setPosition(-AG2.SCREEN_WIDTH/2+10, 120);
		// getjar2 starts hidden; update() alternates the two every pulseRate milliseconds.
		getjar2.visible = false;


		
		cashBackground = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionMoneyBackground"));
		mainBack.addChild(cashBackground);
		cashBackground.setPosition(230, 150);
		
		cash = new AVTextObject(Assets.whiteText, "$" + Settings.cash);
		mainBack.addChild(cash);
		cash.setPosition(260, 150);
		cash.scaleX = 1.7f;
		cash.scaleY = 1.7f;
		
		moreCash = new AVSprite(Assets.weaponScreen4.getTextureRegion("weaponSelectionMoreCashButton"));
		mainBack.addChild(moreCash);
		moreCash.setPosition(-380, -140);
		
		paper = new Paper();
		paper.addPaper(mainBack);
		
		facebookMessage = new AVSprite(Assets.weaponScreen4.getTextureRegion("facebookMessage"));
		mainBack.addChild(facebookMessage);
		facebookMessage.setPosition(-100, -30);
		facebookMessage.visible = false;
		
		panel = new AchievementPanel();
		mainBack.addChild(panel);
		
		// Same derivation as setFoot(): e.g. strength 5, discount 5, recovery 3 gives oneFoot
		// progress 2 and thirdFoot progress 1.
		Settings.achivementProgress[Settings.oneFoot] = 0;
        if (Settings.strengthLevel >= 5) {
            Settings.achivementProgress[Settings.thirdFoot] = 1;
            Settings.achivementProgress[Settings.oneFoot] += 1;
        }
        if (Settings.discountLevel >= 5) {
            Settings.achivementProgress[Settings.thirdFoot] = 1;
            Settings.achivementProgress[Settings.oneFoot] += 1;
        }
        if (Settings.recoveryLevel >= 5) {
            Settings.achivementProgress[Settings.thirdFoot] = 1;
            Settings.achivementProgress[Settings.oneFoot] += 1;
        }


        // Banner is placed bottom-centre and shown; every exit path below hides or removes it
        // before switching screen.
        game.getBase().getBannerManager().moveAdvertVertically(BannerControl.Gravity_Vertical.BASE);
        game.getBase().getBannerManager().moveAdvertHorizontally(BannerControl.Gravity_Horizontal.CENTER);
        game.getBase().getBannerManager().showAdvert();
	}

	/**
	 * Lights balls with index below strengthLevel: level 3 shows lit balls 0, 1 and 2; level 0 or
	 * below shows none.
	 */
	public void showStrengthLevel()
	{
		for(int i = 0; i < strengthBall2.length; i++)
		{
			if(i >= Settings.strengthLevel)
			{
				strengthBall2[i].visible = false;
			}
			else
			{
				strengthBall2[i].visible = true;
			}
		}
	}
	
	/**
	 * Refreshes the six boost counts from Settings.itemAmounts each frame so purchases made
	 * elsewhere show at once.
	 */
	public void updateItemAmounts()
	{
		for(int i = 0; i < 6; i++)
		{
			itemAmount[i].setText("x" + Settings.itemAmounts[i]);
			
		}
	}
	
	/**
	 * Same rule as showStrengthLevel, for the discount gauge and Settings.discountLevel.
	 */
	public void showDiscountLevel()
	{
		for(int i = 0; i < discountBall2.length; i++)
		{
			if(i >= Settings.discountLevel)
			{
				discountBall2[i].visible = false;
			}
			else
			{
				discountBall2[i].visible = true;
			}
		}
	}
	
	/**
	 * Same rule as showStrengthLevel, for the recovery gauge and Settings.recoveryLevel.
	 */
	public void showRecoveryLevel()
	{
		for(int i = 0; i < recoveryBall2.length; i++)
		{
			if(i >= Settings.recoveryLevel)
			{
				recoveryBall2[i].visible = false;
			}
			else
			{
				recoveryBall2[i].visible = true;
			}
		}
	}
	
	/**
	 * Shows only the outline at index weaponEquipped; a value outside 0..21 leaves every outline
	 * hidden.
	 */
	public void showEquippedWeapon()
	{
		for(int i = 0; i < weaponsArray2.length; i++)
		{
			if(i != Settings.weaponEquipped)
			{
				weaponsArray2[i].visible = false;
			}
			else
			{
				weaponsArray2[i].visible = true;
			}
		}
	}
	
	/**
	 * Unowned weapons are faded to alpha 0.3; index 0 is always full alpha whatever
	 * weaponsOwned[0] holds.
	 */
	public void showOwnedWeapons()
	{
		for(int i = 0; i < weaponsArray.length; i++)
		{
			if(!Settings.weaponsOwned[i] && i != 0)
			{
				weaponsArray[i].setAlpha(0.3f);
			}
			else
			{
				weaponsArray[i].setAlpha(1f);
			}
		}
	}
	
	/**
	 * Shows only the outline at index costumeEquipped; a value outside 0..8 leaves all hidden.
	 */
	public void showEquippedCostume()
	{
		for(int i = 0; i < costumes2.length; i++)
		{
			if(i != Settings.costumeEquipped)
			{
				costumes2[i].visible = false;
			}
			else
			{
				costumes2[i].visible = true;
			}
		}
	}
	
	/**
	 * Same rule as showOwnedWeapons: costume 0 is always full alpha, other unowned costumes are
	 * faded to 0.3.
	 */
	public void showOwnedCostumes()
	{
		for(int i = 0; i < costumes.length; i++)
		{
			if(!Settings.costumesOwned[i] && i != 0)
			{
				costumes[i].setAlpha(0.3f);
			}
			else
			{
				costumes[i].setAlpha(1f);
			}
		}
	}
	
	@Override
	public void update(float deltaTime) {

        // Swap getjar and getjar2 once more than pulseRate (500) ms have passed, then restart the
        // timer.
        if (System.currentTimeMillis() - pulseTime > pulseRate) {
            if (getjar.visible){
                getjar.visible = false;
                getjar2.visible = true;
            }
            else {
                getjar.visible = true;
                getjar2.visible = false;
            }
            pulseTime = System.currentTimeMillis();
        }

        // With adverts on, the play and back buttons flank the banner 2 units from its edges: for
        // a width of 320 the play button starts at x=162 and the back button ends at x=-162;
        // moreCash sits 20 left of the back button.
        if(Settings.adverts) {
            playButton.setPosition(game.getBase().getAdvertWidth() / 2 + 2, -230);
            backButton.setPosition(-game.getBase().getAdvertWidth()/2 - (backButton.getWidth() + 2), -230);
            moreCash.setPosition(backButton.getX()-20, -140);
		}
		else
		{
			playButton.setPosition(300, -230);
			moreCash.setPosition(-380, -140);
			backButton.setPosition(-360, -230);
		}
		if(Settings.OOM){
		}


		// Panel update runs before achievementCheck, so an achievement queued this frame first
		// animates on the next.
		panel.update(deltaTime);
					
		// Progress is re-derived from stat levels every frame, then achievementCheck shows at most
		// one achievement per frame because its branches are exclusive.
		setFoot();

		achievementCheck();

		
		// Settings.sendIt is consumed once: the progress is set and the flag cleared before the
		// share call, so it runs a single time per request.
		if(Settings.sendIt)
		{
			Settings.achivementProgress[Settings.coolAndHip] = 1;
			Settings.sendIt = false;
			game.getBase().sendToFriend("Wheey!! That's my friend's face on Angry Gran: Global Assault for Android and iOS. Whack your friends too! Get it here: http://link.example/get");
		}
		
		// Once past 30 the count stops growing and the message stays hidden until a facebooks tap
		// resets it to 0.
		if(facebookCount > 30)
		{
			facebookMessage.visible = false;
		}
		else
		{
			facebookCount++;
		}
		
		// Called every frame, with the matching stop in pause() and before entering GameScreen.
		AVSound.getSoundPlayer().playMusic(AVSound.MENU);
		// Re-sync all gauges, fades, outlines and counts from Settings each frame, so changes made
		// by the popup or the store appear without rebuilding the screen.
		showOwnedWeapons();
		showOwnedCostumes();
		showStrengthLevel();
		showDiscountLevel();
		showRecoveryLevel();
		showEquippedCostume();
		showEquippedWeapon();
		updateItemAmounts();
		cash.setText("$" + Settings.cash);
		// Centres the cash text on x=280: a width of 60 puts its left edge at 250.
		cash.setPosition(280 - cash.getWidth()/2, 150);
		

		
		// On the first frame of a press, isTouched() is also true, so back1 and paper get this
		// press call and then the hold call below in the same frame.
		if(Gdx.input.justTouched()){
			
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// While a Paper popup is open the background does not scroll, but the popup still
			// receives the touch.
			if(paper.getPopup() == false)
			{
				back1.touch(touchPoint.x, touchPoint.y, true, true);
			}
			paper.touch(touchPoint.x, touchPoint.y, true, true, game);
			
			// Raw screen pixels, not world coordinates, since the tap test at release compares
			// them with raw Gdx.input values.
			touchX = Gdx.input.getX();
			touchY = Gdx.input.getY();
			
		}
		
		if(Gdx.input.isTouched()){
			
			touching = true;
			
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(paper.getPopup() == false)
			{
				back1.touch(touchPoint.x, touchPoint.y, false, true);
			}
			paper.touch(touchPoint.x, touchPoint.y, false, true, game);
			
			// While options or the tutorial are showing, held touches untint nothing.
			if(Settings.options || Settings.showingTutorial) {
				
				
			} else {
				
				// Any control the finger is not over loses its tint, so sliding off a pressed
				// control clears its highlight before release.
				if(!backButton.contains(touchPoint.x, touchPoint.y))
					backButton.deTint();
				if(!moreCash.contains(touchPoint.x, touchPoint.y))
					moreCash.deTint();
				if(!playButton.contains(touchPoint.x, touchPoint.y))
					playButton.deTint();


                getjar.contains(touchPoint.x, touchPoint.y);
                getjar2.contains(touchPoint.x, touchPoint.y);


				
				if(!cashBackground.contains(touchPoint.x, touchPoint.y))
				{
					cashBackground.deTint();
				}
				
				if(!strengthTitle.contains(touchPoint.x, touchPoint.y))
					strengthTitle.deTint();
				for(int i = 0; i < 5; i++)
				{
					if(!strengthBall[i].contains(touchPoint.x, touchPoint.y))
						strengthBall[i].deTint();
					if(!recoveryBall[i].contains(touchPoint.x, touchPoint.y))
						recoveryBall[i].deTint();
					if(!discountBall[i].contains(touchPoint.x, touchPoint.y))
						discountBall[i].deTint();
				}
				
				if(!recoveryTitle.contains(touchPoint.x, touchPoint.y))
					recoveryTitle.deTint();
				if(!discountTitle.contains(touchPoint.x, touchPoint.y))
					discountTitle.deTint();
				
				if(!horseShoe.contains(touchPoint.x, touchPoint.y))
					horseShoe.deTint();
				if(!getOutOfJail.contains(touchPoint.x, touchPoint.y))
					getOutOfJail.deTint();
				if(!hooch.contains(touchPoint.x, touchPoint.y))
					hooch.deTint();
				if(!footMassage.contains(touchPoint.x, touchPoint.y))
					footMassage.deTint();
				if(!pill.contains(touchPoint.x, touchPoint.y))
					pill.deTint();
				if(!secretRecipe.contains(touchPoint.x, touchPoint.y))
					secretRecipe.deTint();
			
				for(int i = 0; i < weaponsArray.length; i++)
				{
					if(!weaponsArray[i].contains(touchPoint.x, touchPoint.y))
					{
						weaponsArray[i].deTint();
					}
				}
				
				for(int i = 0; i < weaponsArray2.length; i++)
				{
					if(!weaponsArray2[i].contains(touchPoint.x, touchPoint.y))
					{
						weaponsArray2[i].deTint();
					}
				}
				
				for(int i = 0; i < costumes.length; i++)
				{
					if(!costumes[i].contains(touchPoint.x, touchPoint.y))
					{
						costumes[i].deTint();
					}
				}
				
				for(int i = 0; i < costumes2.length; i++)
				{
					if(!costumes2[i].contains(touchPoint.x, touchPoint.y))
					{
						costumes2[i].deTint();
					}
				}
				
				// Entries may be null, so each is checked before contains() is called.
				for(int i = 0; i < facebooks.length; i++)
				{
					if(facebooks[i] != null && !facebooks[i].contains(touchPoint.x, touchPoint.y))
					{
						facebooks[i].deTint();
					}
				}
				
			}
			
		} else if(!Gdx.input.isTouched() && touching){
			
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			touching = false;
				
			// Both receive the release even while a popup is open; only the button and tap
			// handling below is gated on the popup.
			paper.touch(touchPoint.x, touchPoint.y, false, false, game);
			back1.touch(touchPoint.x, touchPoint.y, false, false);
			
			if(paper.getPopup() == false)
			{
				// Back goes to GameSelectScreen when the location is Settings.original and to
				// StageSelectScreen otherwise, saving stats and achievements first.
				if(backButton.pullOffContains(touchPoint.x, touchPoint.y, game)){
					if(Settings.location == Settings.original)
					{
						setFoot();
						game.getBase().saveStats();
						game.getBase().saveAchievemnts();
						game.getBase().removeAd();
						game.setScreen(new GameSelectScreen(game));
					}
					else
					{
						setFoot();
						game.getBase().saveStats();
						game.getBase().saveAchievemnts();
						game.getBase().removeAd();
						game.setScreen(new StageSelectScreen(game));
					}
				} else if(playButton.pullOffContains(touchPoint.x, touchPoint.y, game)){
					setFoot();
					game.getBase().showTutorial();
					AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
					game.getBase().saveStats();
					game.getBase().saveAchievemnts();
					game.getBase().getBannerManager().hideAdvert();
					game.setScreen(new GameScreen(game));
				} else if(cashBackground.pullOffContains(touchPoint.x, touchPoint.y, game)){
					setFoot();
					game.getBase().saveStats();
					game.getBase().saveAchievemnts();
					game.getBase().getBannerManager().hideAdvert();
					game.setScreen(new InAppScreen(game));
				}else if(moreCash.pullOffContains(touchPoint.x, touchPoint.y, game)){
                    setFoot();
                    Settings.altInApp = true;
                    game.getBase().saveStats();
					game.getBase().saveAchievemnts();
					game.getBase().getBannerManager().hideAdvert();
					game.setScreen(new InAppScreen(game));
				}else if(getjar.pullOffContains(touchPoint.x, touchPoint.y, game)){
                    getjar2.pullOffContains(touchPoint.x, touchPoint.y, game);
                    setFoot();
                    // The rewarded video is shown only after consent; otherwise the consent form
                    // is shown and no video plays.
                    if(game.getBase().consentGiven()) {
                        game.getBase().getVideoAdManager().showVideo("rewardedVideo2");
                    }
                    else{
                        game.getBase().ShowConsentForm();
                    }
                }
				else if(!(touchX > Gdx.input.getX()+10 || touchX < Gdx.input.getX()-10 || touchY > Gdx.input.getY()+10 || touchY < Gdx.input.getY()-10))
				{
					
					
					// Popup numbers: 0 to 2 for the stat titles, 3 to 8 for the boosts, 9 to 30
					// for weapons and 31 to 39 for costumes.
					if(strengthTitle.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(0);
					} else if(discountTitle.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(1);
					} else if(recoveryTitle.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(2);
					} else if(horseShoe.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(3);
					} else if(getOutOfJail.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(4);
					} else if(hooch.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(5);
					} else if(footMassage.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(6);
					} else if(pill.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(7);
					} else if(secretRecipe.pullOffContains(touchPoint.x, touchPoint.y, game)){
						paper.popup(8);
					} else {
						// Tapping any ball opens the same popup as its stat title; setting i to 5
						// ends the loop after the first hit.
						for(int i = 0; i < 5; i++)
						{
							if(strengthBall[i].pullOffContains(touchPoint.x, touchPoint.y, game)){
								paper.popup(0);
								i = 5;
							} else if(discountBall[i].pullOffContains(touchPoint.x, touchPoint.y, game)){
								paper.popup(1);
								i = 5;
							} else if(recoveryBall[i].pullOffContains(touchPoint.x, touchPoint.y, game)){
								paper.popup(2);
								i = 5;
							}
						}
					} 					
					
					// A weapon at index i opens popup 9+i, e.g. walkingStick at index 2 opens
					// popup 11; setting i to the length stops after the first hit.
					for(int i = 0; i < weaponsArray.length; i++)
					{
						if(weaponsArray[i].pullOffContains(touchPoint.x, touchPoint.y, game))
						{
							paper.popup(9+i);
							i = weaponsArray.length;
						}
					}
					
					for(int i = 0; i < weaponsArray2.length; i++)
					{
						if(weaponsArray2[i].pullOffContains(touchPoint.x, touchPoint.y, game))
						{
							i = weaponsArray2.length;
						}
					}
					
					for(int i = 0; i < costumes.length; i++)
					{
						if(costumes[i].pullOffContains(touchPoint.x, touchPoint.y, game))
						{
							// Costumes follow all 22 weapon popups: costume index 2 opens popup
							// 9+22+2 = 33.
							paper.popup(9 + weaponsArray.length+i);
							i = costumes.length;
						}
					}
					
					for(int i = 0; i < costumes2.length; i++)
					{
						if(costumes2[i].pullOffContains(touchPoint.x, touchPoint.y, game))
						{							
							i = costumes2.length;
						}
					}
					
					for(int i = 0; i < facebooks.length; i++)
					{
						// A tapped entry sets Settings.customHead to its index and shows
						// facebookMessage, resetting the counter so it stays up for about 31
						// frames.
						if(facebooks[i] != null && facebooks[i].pullOffContains(touchPoint.x, touchPoint.y, game))
						{
							Settings.customHead = i;
							facebookMessage.visible = true;
							facebookCount = 0;
						}
					}
					
				}
			}
			
		}

		// Popup state is advanced after this frame's touches are delivered.
		paper.update();
		
		// back1 moves first so every position below is taken from its updated place this frame.
		back1.update(deltaTime);
		// Frames are chained by offsets of 800, except frame 5, which is only 140 past frame 4:
		// with back1 at x=0 they sit at 800, 1600, 2400, 2540, 3340 and 4140.
		weaponBack2.setPosition(back1.getX() + 800, back1.getY());
		weaponBack3.setPosition(weaponBack2.getX() + 800, weaponBack2.getY());
		weaponBack4.setPosition(weaponBack3.getX() + 800, weaponBack3.getY());
		weaponBack5.setPosition(weaponBack4.getX()+140, weaponBack4.getY());
		weaponBack6.setPosition(weaponBack5.getX()+800, weaponBack5.getY());
		weaponBack7.setPosition(weaponBack6.getX()+800, weaponBack6.getY());
		
		gran.setPosition(back1.getX() + 20, back1.getY()+30);
		granShadow.setPosition(back1.getX() + 30, back1.getY()+25);
		
		for(int i = 0; i < 6; i++)
		{
			// Boost counts follow back1 horizontally but keep the fixed rows from the constructor
			// (80, -20, -120).
			itemAmount[i].setPosition(back1.getX() + 730+((i%2)*120), 80+((i/2)*-100));
		}

		// Titles follow back1 on both axes, unlike the balls, whose Y stays fixed.
		strengthTitle.setPosition(back1.getX() + 320, back1.getY()+340);
		discountTitle.setPosition(back1.getX() + 320, back1.getY()+250);
		recoveryTitle.setPosition(back1.getX() + 320, back1.getY()+140);
		
		for(int i = 0; i < 5; i++)
		{
			// Balls are spaced 50 apart; each lit ball sits 5 left of and 5 above its unlit ball
			// so it overlays it.
			strengthBall[i].setPosition(back1.getX() + 270+(i*50), strengthBall[i].getY());
			strengthBall2[i].setPosition(back1.getX() + 265+(i*50), strengthBall[i].getY()+5);
			discountBall[i].setPosition(back1.getX() + 270+(i*50), discountBall[i].getY());
			discountBall2[i].setPosition(back1.getX() + 265+(i*50), discountBall[i].getY()+5);
			recoveryBall[i].setPosition(back1.getX() + 270+(i*50), recoveryBall[i].getY());
			recoveryBall2[i].setPosition(back1.getX() + 265+(i*50), recoveryBall[i].getY()+5);
		}
		
		// Boosts form a two-column grid that follows back1 horizontally, with fixed rows at 100, 0
		// and -100.
		horseShoe.setPosition(back1.getX()+680, 100);
		getOutOfJail.setPosition(back1.getX()+795, 100);
		hooch.setPosition(back1.getX()+680, 0);
		footMassage.setPosition(back1.getX()+800, 0);
		pill.setPosition(back1.getX()+680, -100);
		secretRecipe.setPosition(back1.getX()+810, -100);
		
		// Each outlined twin gets the same position as its weapon, so the outline draws over the
		// equipped item.
		newspaper.setPosition(back1.getX() + 910, -67);
		newspaper2.setPosition(back1.getX() + 910, -67);
		flyswat.setPosition(back1.getX() + 1020, 70);
		walkingStick.setPosition(back1.getX() + 1020, 0);
		umbrella.setPosition(back1.getX() + 990, -80);
		skateboard.setPosition(back1.getX() + 1230, 90);
		bread.setPosition(back1.getX() + 1230, 0);
		tree.setPosition(back1.getX() + 1230, -110);
		hammer.setPosition(back1.getX() + 1430, 70);
		chicken.setPosition(back1.getX() + 1460, 0);
		rollingPin.setPosition(back1.getX() + 1430, -100);
		stopSign.setPosition(back1.getX() + 1680, 80);
		pan.setPosition(back1.getX() + 1670, 10);
		sabre.setPosition(back1.getX() + 1670, -90);
		flyswat2.setPosition(back1.getX() + 1020, 70);
		walkingStick2.setPosition(back1.getX() + 1020, 0);
		umbrella2.setPosition(back1.getX() + 990, -80);
		skateboard2.setPosition(back1.getX() + 1230, 90);
		bread2.setPosition(back1.getX() + 1230, 0);
		tree2.setPosition(back1.getX() + 1230, -110);
		hammer2.setPosition(back1.getX() + 1430, 70);
		chicken2.setPosition(back1.getX() + 1460, 0);
		rollingPin2.setPosition(back1.getX() + 1430, -100);
		stopSign2.setPosition(back1.getX() + 1680, 80);
		pan2.setPosition(back1.getX() + 1670, 10);
		sabre2.setPosition(back1.getX() + 1670, -90);
		
		fish.setPosition(back1.getX() + 1930, 70);
		cat.setPosition(back1.getX() + 1930, 0);
		phone.setPosition(back1.getX() + 1930, -80);
		golfClub.setPosition(back1.getX() + 2150, 70);
		guitar.setPosition(back1.getX() + 2160, 0);
		meat.setPosition(back1.getX() + 2160, -90);
		toothbrush.setPosition(back1.getX() + 2390, 70);
		wand.setPosition(back1.getX() + 2390, 0);
		sausage.setPosition(back1.getX() + 2390, -100);
		fish2.setPosition(back1.getX() + 1930, 70);
		cat2.setPosition(back1.getX() + 1930, 0);
		phone2.setPosition(back1.getX() + 1930, -80);
		golfClub2.setPosition(back1.getX() + 2150, 70);
		guitar2.setPosition(back1.getX() + 2160, 0);
		meat2.setPosition(back1.getX() + 2160, -90);
		toothbrush2.setPosition(back1.getX() + 2390, 70);
		wand2.setPosition(back1.getX() + 2390, 0);
		sausage2.setPosition(back1.getX() + 2390, -100);
		
		// Costumes start at back1 + 2680 (3340 - 660) and are spaced 118 apart, so costume 8 sits
		// at back1 + 3624, all on the row y=-150.
		for(int i = 0; i < 9; i++)
		{
			costumes[i].setPosition(back1.getX() + 3340+(i*118) - 660, -150);
			costumes2[i].setPosition(back1.getX() + 3340+(i*118) - 660, -150);
		}
		
		// Rotation grows 0.2 per frame until past 10, then shrinks until below -10, so a full
		// sweep from one limit to the other takes about 100 frames.
		if(gran.getRotation() > 10)
		{
			rotationMod = -0.2f;
		} else if (gran.getRotation() < -10)
		{
			rotationMod = 0.2f;
		}
		
		gran.setRotation((gran.getRotation()+rotationMod));
		// The shadow's X scale changes by 0.002 per frame against the rotation step, so it narrows
		// while gran tips one way and widens the other, about 0.2 over a sweep.
		granShadow.setScaleX(granShadow.getScaleX()-(rotationMod/100));
		
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// Clears only the colour buffer before the renderer draws the whole mainBack tree.
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL20.GL_TEXTURE_2D);
		
		renderer.render(mainBack);
	}

	@Override
	public void pause() {
		// Music track 1 stops on pause and restarts on resume, matching the playMusic(AVSound.MENU) call that
		// update() makes every frame.
		AVSound.getSoundPlayer().stopMusic(AVSound.MENU);
	}

	@Override
	public void resume() {
		// Restarts the menu track stopped in pause().
		AVSound.getSoundPlayer().playMusic(AVSound.MENU);
	}

	@Override
	public void dispose() {
		// Releases the screen's own batch and the renderer's batch.
		batcher.dispose();
		renderer.batch.dispose();
	}

	@Override
	public void backPressed(){
		// Same destinations as the on-screen back button; this path hides the banner, while the
		// button path calls removeAd().
		if(Settings.location == Settings.original)
		{
			setFoot();
			game.getBase().saveStats();
			game.getBase().saveAchievemnts();
			game.getBase().getBannerManager().hideAdvert();
			game.setScreen(new GameSelectScreen(game));
		}
		else
		{
			setFoot();
			game.getBase().saveStats();
			game.getBase().saveAchievemnts();
			game.getBase().getBannerManager().hideAdvert();
			game.setScreen(new StageSelectScreen(game));
		}
	}

	/**
	 * Counts how many of the three stats have reached level 5 into oneFoot (0 to 3) and sets
	 * thirdFoot to 1 once any has; thirdFoot is never cleared here.
	 */
	public void setFoot(){

		Settings.achivementProgress[Settings.oneFoot] = 0;
        if (Settings.strengthLevel >= 5) {
            Settings.achivementProgress[Settings.thirdFoot] = 1;
            Settings.achivementProgress[Settings.oneFoot] += 1;
        }
        if (Settings.discountLevel >= 5) {
            Settings.achivementProgress[Settings.thirdFoot] = 1;
            Settings.achivementProgress[Settings.oneFoot] += 1;
        }
        if (Settings.recoveryLevel >= 5) {
            Settings.achivementProgress[Settings.thirdFoot] = 1;
            Settings.achivementProgress[Settings.oneFoot] += 1;
        }
	}
	
	/**
	 * Checks the achievements in a fixed order and shows only the first one whose progress meets
	 * its threshold and is not yet in Settings.have; oneFoot needs all three stats at level 5.
	 */
	public void achievementCheck(){
		if (Settings.achivementProgress[Settings.oneFoot] >= 3 && !Settings.have[Settings.oneFoot]) {
			showAchievement(Settings.oneFoot);
		} else if (Settings.achivementProgress[Settings.thirdFoot] >= 1 && !Settings.have[Settings.thirdFoot]) {
			showAchievement(Settings.thirdFoot);
		} else if (Settings.achivementProgress[Settings.abuseTheForce] >= 1 && !Settings.have[Settings.abuseTheForce]) {
			showAchievement(Settings.abuseTheForce);
		} else if (Settings.achivementProgress[Settings.coolAndHip] >= 1 && !Settings.have[Settings.coolAndHip]) {
			showAchievement(Settings.coolAndHip);
		} else if (Settings.achivementProgress[Settings.oldBird] >= 1 && !Settings.have[Settings.oldBird]) {
			showAchievement(Settings.oldBird);
		}
	}
	
	public void showAchievement(int pos)
	{
		// Looks up the title by achievement index in Achievements.titles and passes the index
		// along to the panel.
		panel.showAchievement(Achievements.titles[pos], pos);
	}
}
