/*
 * Holds the game's shared state as public static fields that other classes read and write
 * directly: run flags, statistics, purchases, upgrade levels, lookup tables and the string keys
 * used to store them. The only methods cover the sound setting: load() reads it, toggleSound()
 * flips it and starts or stops the background music, and save() writes it back. Nothing here saves
 * the other fields; the SAVE_* strings are only key names for code that stores them elsewhere.
 * Since there are no instances, every value lives for the whole process, and a change made in one
 * screen is seen by all the others.
 */
package com.sytera.angrygran2;

import com.sytera.billing.IAP;
import com.sytera.core.AVGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	public static AVGame game;
	public static long timeSincePlayed;
	public static String SAVE_FIRST_DEATH  = "SAVE_FIRST_DEATH";
	public static boolean firstDeath  = true, showWheel = false;
	public static int deathCount = 0, getJarSelected = 0;
	public static boolean showingBig = false;
	public static boolean played, startCamera, weaponScreen;
	
	//Statistics
	public static int coinsEarned, xpGained, coinsSpent, arrests, enemiesHit, balloonsBurst, coinsPurchased, getOutOfJailUsed, footMassageUsed, recipesUsed, totalChallenges, challengeAmount, commonersHit, normalAttaks, superAttacks, superSelfHits;
	public static int aristocratsHit, objectsHit, pillsUsed, drinksUsed, cloverUsed, selfHits, totalBalloons, totalGiftBoxes, advertsHit, totalAds, totalEnemiesKilled, cashGained, distanceTravelled, projAmount, boostAmount;
	public static int xp, hoochLevel, region;
	/**
	 * One counter per weapon id; the 22 slots match the constants BREAD (0) through FLYSWAT (21),
	 * so weaponHits[NEWSPAPER] is weaponHits[11].
	 */
	public static int weaponHits[] = new int[22];
	public static float maxHeight, maxSpeed;
	public static String SAVE_WEAPON_HITS = "saveWeaponHits";
	public static String SAVE_COINS_EARNED = "saveCoinEarned";
	public static String SAVE_COINS_SPENT = "saveCoinSpent";
	public static String SAVE_DINO = "saveDino";
	public static String SAVE_COINS_PURCHASED = "saveCoinsPurchased";
	public static String SAVE_COMMONERS_HIT = "saveCommonersHit";
	public static String SAVE_ARISTOCRATS_HIT = "saveAristocratsHit";
	public static String SAVE_SELF_HITS = "saveSelfHits";
	public static String SAVE_SUPER_SELF_HITS = "saveSuperSelfHits";
	public static String SAVE_OBJECTS_HIT = "saveObjectsHit";
	public static String SAVE_NORMAL_ATTACKS = "saveNormalAttacks";
	public static String SAVE_SUPER_ATTACKS = "saveSuperAttacks";
	public static String SAVE_ARRESTS = "saveArrests";
	public static String SAVE_PILLS_USED = "savePillsUsed";
	public static String SAVE_DRINKS_USED = "saveDrinksUsed";
	public static String SAVE_CLOVER_USED = "saveCloverUsed";
	public static String SAVE_GET_OUT_OF_JAIL_USED = "saveGetOutOfJail";
	public static String SAVE_FOOT_MASSAGE_USED = "saveFootMassage";
	public static String SAVE_RECIPES_USED = "saveRecipesUsed";
	/**
	 * Five flags; nothing in this class sets or reads them.
	 */
	public static boolean[] dinoAmount = new boolean[5];
	
	//Achievements
	public static boolean[] have = new boolean[15];
	/**
	 * Indexed by the achievement ids below (policeEscape 0 through oldBird 14), so both this array
	 * and the have array have exactly 15 slots.
	 */
	public static int[] achivementProgress = new int[15];
	
	public static String SAVE_ACHIEVEMENTS = "sacveAchievments";
	
	/**
	 * Achievement ids used as indexes into have and achivementProgress; a new id needs both arrays
	 * to grow.
	 */
	public static int policeEscape = 0, thirdFoot = 1, granocide = 2, OAP = 3, oneFoot = 4, youWontLikeMe = 5,
			abuseTheForce = 6, coolAndHip = 7, imperialGran = 8, adventureSaurus = 9, inSeine = 10, kill = 11, angrygran = 12,
			centurion = 13, oldBird = 14;
	
	//Keys
	public static String PREFS_NAME = "angryGranTossSave";
	public static String SAVE_AD_SHOWN = "saveAdShown";
	public static String SAVE_AD_TIME = "saveAdTime";
	public static String SAVE_SHARE_TIME = "saveShareTime";
	public static String SAVE_SOUND = "saveSound";
	public static String SAVE_MUSIC = "saveMusic";
	public static String SAVE_ACHIEVEMENT = "saveAchievement";
	public static final String SAVE_LAST_GETJAR = "SAVE_LAST_GETJAR";
	public static final String SAVE_SPINS_DONE = "SAVE_SPINS_DONE";
	public static final String SAVE_SPIN_NUMBER = "SAVE_SPIN_NUMBER";
	public static final String SAVE_TIME_SINCE_SPUN = "SAVE_TIME_SINCE_SPUN";
	public static String ADS = "ads";
	public static String SAVE_CHALLENGE = "challenge";
	public static String SAVE_PENSION_UPDATE = "pensionUpdate";
	public static String SAVE_PENSION_AMOUNT = "pensionAmount";
	public static String SAVE_WEAPON_EQUIPPED = "weaponEquipped";
	public static String SAVE_ITEM_AMOUNT = "itemAmount";
	public static String SAVE_FURTHEST_ZOMBIE = "furthestZombie";
	public static String SAVE_FURTHEST_FLAG = "furthestFlag";
	public static String SAVE_CASH = "saveCash";
	public static String SAVE_ONE_USE = "saveOneUse";
	public static String SAVE_WEAPONS = "saveWeapons";
	public static int furthestMoscowFlag = 0;
	public static String SAVE_CURRENT_LOCATION = "saveCurrentLocation";
	public static int currentLocation = 0;
	
	//Cash
	public static int cash;
	
	//Items
	public static boolean footUsed = false, drinkActive = false, horseShoeActive = false, recipeActive = false, paused = false;
	public static int tutorialShown = 0, recoveryMod = 0, strengthMod = 0, discountMod = 0;
	
	//Zombie Mode
	public static float cashMod = 0;
	/**
	 * Kept as a long, so it can hold a millisecond-style timestamp without overflow.
	 */
	public static long pensionUpdate = 0;
	/**
	 * maxPension starts at 1000, the same as pensionAmounts[0][2], and pensionIncrement (100) is
	 * the same as pensionAmounts[0][0], so the starting values match the first row of the pension
	 * table.
	 */
	public static float maxPension = 1000, granX, granY, building, fourLeaf, fiveLeaf, sixLeaf, pensionAmount;
	public static boolean stopEnemies = false;
	public static float pensionIncrement = 100;
	public static boolean shroom = false;
	public static float zombieBest = 0f;
	
	//New Style
	public static int newYork = 0, location;
	public static boolean failed = false;
	/**
	 * Location ids continue from newYork = 0 up to original = 6; unlockedLevels has only five
	 * entries, so only ids 0 to 4 can index it.
	 */
	public static int paris = 1, rome = 2, cairo = 3, moscow = 4, zombie = 5, original = 6, highScoreDistance, highScoreHeight, highScoreSpeed;
	public static boolean passed = false;
	public static String UNLOCKED_LEVELS = "unlockedLevels";
	public static boolean finish = false;
	public static float enemyYMod = 0, pathSpeed = 1.5f, granMove;
	public static boolean moveIt = true;
	public static float post;
	
	//Original
	public static int originalChoice = 0;
	
	//Weapons
	public static int BREAD = 0, CAT = 1, CHICKEN = 2, CHRISTMAS_TREE = 3, FISH = 4, GOLF_CLUB = 5, GUITAR = 6, HAMMER = 7,
						MEAT = 8, WAND = 9, MOBILE = 10, NEWSPAPER = 11, PAN = 12, ROLLINGPIN = 13, SABRE = 14, SAUSAGE = 15,
						SKATEBOARD = 16, STICK = 17, STOP_SIGN = 18, TOOTHBRUSH = 19, UMBRELLA = 20, FLYSWAT = 21;
	
	/**
	 * These numbers do not follow the order of granCostumes below: NORMAL_GRAN is 2 while the
	 * normal gran file is at index 0 there, so code that turns a costume constant into a file path
	 * must map it itself rather than index the list directly.
	 */
	public static int NORMAL_GRAN = 2, DISCO_GRAN = 1, PENGUIN_GRAN = 3, THRILLER_GRAN = 4, WONDER_GRAN = 5, KILL_BILL_GRAN = 6,
						YETI_GRAN = 7, DINO_GRAN = 8, BANANA_GRAN = 9;

	//Items - Bought by Gold
	public static int HORSE_SHOE = 0, GET_OUT_OF_JAIL = 1, HOOCH = 2, FOOT_MASSAGE = 3, PILL = 4, SECRET_RECIPE = 5;
	
	//Procedural Mode
	public static float fuelAmount = 1;
	public static int flagDistance = 0, flagsPassed = 0, maxCheckpoints = 3;
    /**
     * Defaults to the newspaper (id 11) and the normal costume (id 2).
     */
    public static int weaponType = NEWSPAPER, costumeType = NORMAL_GRAN, headToChange;

	//Weapons Screen
	public static boolean[] weaponsOwned = new boolean[22];
	public static int weaponEquipped = 0;
	
	//Costumes Screen
	public static boolean[] costumesOwned = new boolean[9];
	/**
	 * Index into the nine-slot costume arrays (costumesOwned, costumesPurchased, loadedSlots,
	 * takenSlots).
	 */
	public static int costumeEquipped = 0;
	
	//Costume Directions
	public static String[] granCostumes = {"data/graphics/xml/grannormal.xml", "data/graphics/xml/discogran.xml", "data/graphics/xml/granthriller.xml",
											"data/graphics/xml/grankillbill.xml","data/graphics/xml/granbanana.xml", "data/graphics/xml/granpenguin.xml",
											"data/graphics/xml/granyeti.xml","data/graphics/xml/grandino.xml","data/graphics/xml/granwonder.xml"};
	
	//Save loaded gran slots
	public static Boolean[] loadedSlots = {false, false, false, false, false, false, false, false, false},
							takenSlots = {false, false, false, false, false, false, false, false, false};
	
	//Upgrades
	public static int strengthLevel = 0, discountLevel = 0, recoveryLevel = 0;
	
	//Upgrades Cash Needed
	public static int[] gateNumbers = new int[] {2,5,10,15,-1,-1,-1};
	
	/**
	 * gateNumbers above has seven entries, and its last three are -1.
	 */
	public static int cashNeeded = 500;
	
	//Anything else
	public static boolean dead = false;
	public static boolean OOM = false;
	
	public static float chargeCount = 0;
	
	//Item Amounts
	public static int[] itemAmounts = new int[6];
	
	//Previous Time
	public static String SAVE_TIME = "saveTime";
	
	//Unlocked Levels
	public static boolean[] unlockedLevels = new boolean[]{true, true, true, true, true};
	
	//Weapon Prices
	public static int prices[] = new int[]{1000, 1000, 1000, 400, 450, 750, 1500, 350, 1500, 0, 1000, 4000, 10000, 25000, 30000,
											75000, 100000, 200000, 300000, 400000, 600000, 999999, 9000, 18000, 40000,
											50000, 150000, 250000, 350000, 500000, 750000, 0,
											10000, 25000, 50000, 80000, 100000, 180000, 200000, 250000};
	
	/**
	 * The prices table above has 40 entries, more than the 22 weapon ids, so it cannot be a plain
	 * one-entry-per-weapon list.
	 */
	public static float add;
	public static float addY;
	public static int wonderMod = 1;
	public static int videoAdCash = 5000;
	
	//Weapon Equipped Strings
	public static String[] weapons = {"bread", "cat", "chicken", "christmasTree", "fish", "golfclub", "guitar", "hammer", "meat", "wand", "mobile", "newspaper", "pan",
										"rollingPin", "sabre", "sausage", "skateboard","stick", "stopSign", "toothbrush", "umbrella", "flyswat"};
	/**
	 * Kept in the same order as the weapon ids, so the same index picks from both weapons and
	 * weaponsCharge. The two differ at some slots: index 10 gives "mobile" in weapons but "phone"
	 * here, and index 14 gives "sabre" against "lightSabre".
	 */
	public static String[] weaponsCharge = {"bread", "cat", "rubberChicken", "christmasTree", "fish", "golfclub", "guitar",
											"hammer", "meat", "wand", "phone", "newspaper", "pan", "rollingPin", "lightSabre", 
											"sausage", "skateboard","walkingStick", "stopSign", "toothbrush", "umbrella", "flySwatter"};

	//Pension Level Happiness bought by Coins
	public static int pensionAmounts[][] = new int[][]{{100,0,1000},{200,7000,2000},{300,16000,3000},
														{400,28000,5000},{500,50000,8000}, {625,75000,15000},
														{750,100000,36000}, {1000,125000,48000},{1500,200000,108000},{2500,500000,180000}};
	
	public static boolean alert = false, question = false;
	public static String SAVE_PENSION_LEVEL = "pensioNLevel";
	/**
	 * pensionLevel selects a row of pensionAmounts (10 rows, levels 0 to 9). The starting upgrade
	 * cost of 7000 equals pensionAmounts[1][1], the middle value of the level 1 row, which is the
	 * next level up from 0.
	 */
	public static int pensionLevel = 0, pensionUpgradeCost = 7000;
	
	//Gran Slots
	public static String SAVE_LOADED_SLOTS = "saveLoadedSlots";
	/**
	 * Key for the nine-slot takenSlots array, stored next to loadedSlots under SAVE_LOADED_SLOTS.
	 * Both arrays use the Boolean wrapper type, so unlike the boolean arrays their slots could
	 * also hold null.
	 */
	public static String SAVE_TAKEN_SLOTS = "saveTakenSlots";
	
	public static String SAVE_COSTUME_EQUIPPED = "costumeEquipped";
	public static String SAVE_COSTUME_PURCHASED = "costumePurchased";
	
	//Data Saves
	//Care Home - IAPs
	public static String SAVE_LOOSE_CHANGE = "looseChangesss";
	/**
	 * These key strings are not the same as the product ids in IN_APPS and the constants below;
	 * they are only used to save state.
	 */
	public static String SAVE_MONEY_BOX = "moneyBoxsss";
	public static String SAVE_SACK_O_MONEY = "sackOMoneysss";
	public static String SAVE_BRIEFCASE = "briefcasesss";
	public static String SAVE_CHEST_O_CASH = "chestOCashsss";
	public static String SAVE_SAFE_O_MONEY = "safeOMoneysss";

	//Tutorial
	public static boolean showingTutorial = false, tutorial = true, firstTap = false, spawnEm = false;

	public static int furthestFlag = 0;
	
	//Menu
	public static boolean newHighScore = false;
	
	public static int costumeLevel = 1;
	
	//Enemy Variety
	public static boolean camera = true;
	
	public static boolean banditShown = false;
	
	//Game Data
	public static boolean soundEnabled = true, music = true, adverts = false;
	public static boolean sendIt = false;
	
	//Care Home - Vehicles
	public static boolean[] costumesPurchased = new boolean[]{false, false, false, false, false, false, false, false, false};
	/**
	 * Nine slots each, and vehiclesLevel is indexed the same way as vehiclesPurchased.
	 */
	public static boolean[] vehiclesPurchased = new boolean[]{false, false, false, false, false, false, false, false, false};
	public static int[] vehiclesLevel = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
	
	//Care Home - Specials
	public static int[] specialsLevel = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	
	//Care Home - Flying
	public static boolean[] flyingPurchased = new boolean[]{false, false, false, false,false};
	public static int[] flyingLevel = new int[]{0, 0, 0, 0, 0};

	//Airplane
	public static int flyingMachine = 0;
	
	//In App
	public static boolean altInApp = false;
	
	public static boolean sounds = true;
	
	public static float scaleFactor = 1;
	
	public static boolean flash = false, bounce = false;
	
	public static int vehicleType = 0;
	
	public static boolean granPain = false, present = false;
	
	public static boolean advertHit = false, phoneHit = false;

	public static boolean launched = false, hydrantHit = false, screech = false, siren = false, balloonHit = true;
	
	public static float speedMod = 2.7f;
	
	public static boolean photoTaken = false;
	
	/**
	 * Six purchasable products; the first argument of each matches one of the id constants below,
	 * so code can compare a returned product id with LOOSE_CHANGE and the others.
	 */
	public static final IAP[] IN_APPS = {
			new IAP("angrygran2_pocketofpennies", "angrygran2_pocketofpennies", "Pocket Of Pennies", "$1.99", false, 1),
			new IAP("angrygran2_boxobanknotes", "angrygran2_boxobanknotes", "Box Of Banknotes", "$1.99", false, 1),
			new IAP("angrygran2_purseopounds", "angrygran2_purseopounds", "Purse Of Pounds", "$1.99", false, 1),
			new IAP("angrygran2_briefcaseobills", "angrygran2_briefcaseobills", "Briefcase Of Bills", "$1.99", false, 1),
			new IAP("angrygran2_safeosavings", "angrygran2_safeosavings", "Safe Of Savings", "$1.99", false, 1),
			new IAP("angrygran2_trunkotresure", "angrygran2_trunkotresure", "Trunk Of Treasure", "$1.99", false, 1)};

	/**
	 * Each constant repeats the id of the IN_APPS entry in the same position, in the same order:
	 * LOOSE_CHANGE is entry 0 and CHEST_O_CASH is entry 5.
	 */
	public static final String LOOSE_CHANGE = "angrygran2_pocketofpennies", MONEY_BOX = "angrygran2_boxobanknotes", SACK_O_MONEY = "angrygran2_purseopounds", 
			BRIEFCASE = "angrygran2_briefcaseobills", SAFE_O_MONEY = "angrygran2_safeosavings", CHEST_O_CASH = "angrygran2_trunkotresure";

	public static boolean options = false;
	public static boolean levelComplete = false;
	
	//Heads for care-home options
	public static int customHead = -1, replace = -1;
	
	//Flying Machines
	public static String[] flyingMachines = {"data/graphics/xml/davinci.xml", "data/graphics/xml/oxygentank.xml", "data/graphics/xml/propellortank.xml", "data/graphics/xml/jetglider.xml", "data/graphics/xml/jetpack.xml"};
	/**
	 * Indexed like flyingMachines, flyingPurchased and flyingLevel (five machines, 0 to 4); for
	 * example flyingMachine 4 gives boost 100, manouverability 16 and fuel 60.
	 */
	public static int[] boostSpeeds = {20, 30, 40, 60, 100}, manouverability = {4, 6, 8, 11, 16}, fuels = {10, 20, 35, 47, 60};
	
	//Total Weight of all items
	public static int wt = 800;
	
	public static float armourAmount = 5;
	
	public static boolean home = false;
	
	public static int getjarFrom = 0;
	/**
	 * Both amounts are kept as strings, not numbers, so any maths on them needs a parse first.
	 */
	public static String getJarCoin = "100000";
	public static String getJarSpin = "10000";
	public static boolean boughtSomething = false, testForGetJar = true;
	public static int spinNumber = 100;
	public static boolean wheelFromGame = false;
	
	/**
	 * A long next to SAVE_TIME_SINCE_SPUN; it and spinsDone start at zero on every launch until
	 * stored values are read back.
	 */
	public static long timeSinceSpun = 0;
	public static int spinsDone = 0;

	
	/**
	 * Reads only soundEnabled; if the key has never been written, it defaults to true. No other
	 * field is restored here.
	 */
	public static void load()
	{
		// Needs Gdx.app to be initialised, so this cannot run before the libGDX application has
		// started.
		soundEnabled = Gdx.app.getPreferences("BMXGame").getBoolean("soundEnabled", true);
	}
	/**
	 * Writes only the sound flag; flush() is needed because preference puts may stay in memory
	 * until flushed.
	 */
	public static void save()
	{
		Preferences prefs = Gdx.app.getPreferences("BMXGame");
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.flush();
	}
	/**
	 * Changes soundEnabled only in memory; the new value is lost on restart unless save() is
	 * called afterwards.
	 */
	public static void toggleSound()
	{
		soundEnabled = !soundEnabled;
		if (!soundEnabled)
		{
			// Any exception from stopping the music is swallowed, so turning sound off never
			// throws even if the player is not ready; the play branch below has no such guard and
			// can throw.
			try
			{
				AVSound.getSoundPlayer().stopMusic(AVSound.BGM);
			}catch(Exception e){}
		}
		else
			AVSound.getSoundPlayer().playMusic(AVSound.BGM);
	}
}
