/*
 * Saves and restores game progress through Android SharedPreferences under PREFS_NAME, using the
 * fields statically imported from Settings as the in-memory copy. Each save method opens an
 * editor, puts one group of values and commits at once. loadData reads most groups back in one
 * pass, calling loadStats and loadSound along the way. Achievement flags come from a separate
 * libGDX Preferences store instead of the Android one. Pension values that depend on the level are
 * recomputed from the pensionAmounts table both after loading and after saving.
 */
package com.sytera.ag2;

import static com.sytera.angrygran2.Settings.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.descriptions.Achievements;
import com.sytera.core.AVGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Holds no prefs handle of its own; every method fetches the store again from the Context it is
 * given.
 */
public class SaveData {


	/**
	 * Set by the constructor, so it points at the most recently built SaveData and stays null
	 * until one is built.
	 */
	public static SaveData Instance;
	
	public SaveData(){
		Instance = this;
	}
	
	
	  int wood;
	  int tape;
	  int fuel;
	  int wheels;
	   int tools;
	   int metal;
	   int bolts;
	   int springs;
	   int gears;
	   int fabric;
	   int plastic;
	   /**
	    * Purchase counts for in-app choices 0 to 5, filled by loadData, overwritten by saveInApp
	    * and read back by getInApp.
	    */
	   int amountLooseChange, amountMoneyBox, amountSackOMoney, amountBriefcase, amountChestOCash, amountSafeOMoney;
	   int level, currentXp;
	

	// Counts calls; a big ad is due on the 2nd, 3rd and 5th one.
	public boolean showBigAd(Context act){
		
		// The counter is committed before it is read back, so the check below sees the new value.
		// Example: stored 1 becomes 2, so the method returns true. Because the counter only grows,
		// every call from the sixth on returns false.
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt(SAVE_AD_SHOWN, settings.getInt(SAVE_AD_SHOWN, 0) + 1 );
		 editor.commit();
		 
		 int amount = settings.getInt(SAVE_AD_SHOWN, 0);
		 if(amount == 2 || amount == 3 || amount == 5)
		 return true;
		 
		 return false;
		 
	}
	
	/**
	 * The Long argument is unboxed by putLong, so passing null throws a NullPointerException.
	 */
	public void saveAdTime(Context act, Long i){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(SAVE_AD_TIME, i);
		editor.commit();
		
		
	}
	
	/**
	 * Returns 0 when no ad time has been saved yet.
	 */
	public long getsaveAdTime(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		return settings.getLong(SAVE_AD_TIME, 0);
		
	}
	
	/**
	 * Returns 0 when no share time has been saved yet.
	 */
	public long getShareTime(Context act){
		
SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		return settings.getLong(SAVE_SHARE_TIME, 0);
		
	}
	
	public void saveShareTime(Context act, Long i){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(SAVE_SHARE_TIME, i);
		editor.commit();
		
		
	}
	
	/**
	 * Both loops run to loadedSlots.length, so takenSlots must be at least that long. loadData
	 * reads the same indexed keys back.
	 */
	public void saveHead(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		SharedPreferences.Editor editor = settings.edit();
		
		for(int i = 0; i < loadedSlots.length; i++)
			editor.putBoolean(SAVE_LOADED_SLOTS + i, loadedSlots[i] );
		for(int i = 0; i < loadedSlots.length; i++)
			editor.putBoolean(SAVE_TAKEN_SLOTS + i, takenSlots[i] );
		
		
		editor.commit();
		
	}
	
	/**
	 * Both flags default to true on a fresh install. Only the sound flag is pushed to the sound
	 * player here; music is just stored in its field.
	 */
	public void loadSound(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		sounds = settings.getBoolean(SAVE_SOUND, true);
		
		AVSound.getSoundPlayer().setSoundEnabled(sounds);
		
		music = settings.getBoolean(SAVE_MUSIC, true);
		
	}
	
	/**
	 * Updates the field and the live sound player together with the stored flag, so the change
	 * applies without a reload.
	 */
	public void saveSound(Context act, boolean b){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean(SAVE_SOUND, b);
		
		sounds = b;
		AVSound.getSoundPlayer().setSoundEnabled(sounds);
		
		editor.commit();
		
	}
	
	/**
	 * Writes the current in-memory sound and music flags, for callers that changed the fields
	 * directly.
	 */
	public void saveOptions(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean(SAVE_SOUND, sounds);
		editor.putBoolean(SAVE_MUSIC, music);
		
		
		editor.commit();
		
		
		
	}
	
	/**
	 * Unlike saveSound, nothing is notified; code that plays music must read the music field
	 * itself.
	 */
	public void saveMusic(Context act, boolean b){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean(SAVE_MUSIC, b);
		
		music = b;
		
		
		editor.commit();
		
		
		
	}
	
	
	/**
	 * Adds amount to a running per-ID counter and reads the committed total back. Only ID 0 is
	 * checked. Example: stored 0 plus amount 1 gives 1, so setAchievement is called; every later
	 * call for ID 0 calls it again while the total stays at or above 1.
	 */
	public void saveAchievement(Context act, int ID, int amount, AVGame game){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Settings.SAVE_ACHIEVEMENT + ID, settings.getInt(SAVE_ACHIEVEMENT + ID, 0) + amount );
		editor.commit();
		if(ID == 0){
			if(settings.getInt(SAVE_ACHIEVEMENT + ID, 0) >= 1){
			game.getBase().setAchievement("1576092");
			}
		}

		
		 
		
	}
	
	/**
	 * Turns adverts off both in the store and in Settings.adverts; saveInApp calls this after
	 * recording any purchase.
	 */
	public void setAds(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ADS, false);
		Settings.adverts = false;
		editor.commit();
		
	}
	
	/**
	 * Stores timeSincePlayed, which loadData restores with a default of 0.
	 */
	public void saveTime(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		editor.putLong(SAVE_TIME, timeSincePlayed);
		
		editor.commit();
		
	}
	
	/**
	 * Reads every saved group into the Settings fields. Loop bounds and key suffixes here must
	 * match the ones used by the matching save methods.
	 */
	public void loadData(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		cash = settings.getInt(SAVE_CASH, 0);
		
		// Keys are the SAVE_ONE_USE prefix plus a fixed word; savePowers writes the same three
		// keys.
		strengthLevel = settings.getInt(SAVE_ONE_USE + "Strength", 0);
		discountLevel = settings.getInt(SAVE_ONE_USE + "Discount", 0);
		recoveryLevel = settings.getInt(SAVE_ONE_USE + "Recovery", 0);
		
		// The fixed count of 22 matches saveWeapons and the weaponHits loops in saveStats and
		// loadStats.
		for(int i = 0; i < 22; i++)
			weaponsOwned[i] = settings.getBoolean(SAVE_WEAPONS + i, false);
		
		weaponEquipped = settings.getInt(SAVE_WEAPON_EQUIPPED, 0);
		
		costumeEquipped = settings.getInt(SAVE_COSTUME_EQUIPPED, 0);
		// 9 costumes and 6 item amounts, matching saveCostume and saveOneUse.
		for(int i = 0; i < 9; i++)
			costumesOwned[i] = settings.getBoolean(SAVE_COSTUME_PURCHASED + i, false);
		for(int i = 0; i < 6; i++)
			itemAmounts[i] = settings.getInt(SAVE_ITEM_AMOUNT + i, 0);
		
			furthestFlag = settings.getInt(SAVE_FURTHEST_FLAG, 0);
			// Moscow keeps its own record under the suffixed key that saveFurthestFlag writes when
			// location is moscow.
			furthestMoscowFlag = settings.getInt(SAVE_FURTHEST_FLAG + "moscow", 0);
			zombieBest = settings.getFloat(SAVE_FURTHEST_ZOMBIE, 0);
			
			// Passes the prefs object already open; loadStats reads only from it.
			loadStats(act, settings);
			loadSound(act);
		
		for(int i = 0 ; i < loadedSlots.length; i++)
			loadedSlots[i] = settings.getBoolean(SAVE_LOADED_SLOTS + i, false);
		for(int i = 0 ; i < loadedSlots.length; i++)
			takenSlots[i] = settings.getBoolean(SAVE_TAKEN_SLOTS + i, false);
		
		for(int i = 0; i < achivementProgress.length; i++)
			achivementProgress[i] = settings.getInt(SAVE_ACHIEVEMENTS + i, 0);
		// Achievement flags live in a libGDX store keyed by achievement title. An Achievements
		// object is built before titles is read, and titles must have at least have.length
		// entries.
		Preferences pref = Gdx.app.getPreferences("Angry Gran Global Assault");
		new Achievements();
		for(int i = 0; i < have.length; i++)
			have[i] = pref.getBoolean(Achievements.titles[i], false);
		
		for(int i = 0; i < dinoAmount.length; i++)
			dinoAmount[i] = settings.getBoolean(SAVE_DINO + i, false);
		
		for(int i = 0; i < unlockedLevels.length; i++){
			unlockedLevels[i] = settings.getBoolean(UNLOCKED_LEVELS + i, false); }
		
		spinsDone = settings.getInt(SAVE_SPINS_DONE, 0);
		spinNumber = settings.getInt(SAVE_SPIN_NUMBER, 0);
		
		// Falls back to the value already in the field when nothing is stored.
		timeSinceSpun = settings.getLong(SAVE_TIME_SINCE_SPUN, timeSinceSpun);
		
		// One extra spin per elapsed day
		if(System.currentTimeMillis() - timeSinceSpun >= 86400000){
			
			spinNumber++;
		timeSinceSpun = System.currentTimeMillis();
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SAVE_SPIN_NUMBER, spinNumber);
		editor.putLong(SAVE_TIME_SINCE_SPUN, timeSinceSpun);
		editor.commit();
		}
		
		currentLocation = settings.getInt(SAVE_CURRENT_LOCATION, 0);
		
		// Purchase counts default to 0. Each one is printed to standard output as it is read.
		amountLooseChange = settings.getInt(SAVE_LOOSE_CHANGE, 0);
		System.out.println("LOOSE CHANGE " + amountLooseChange);
		amountMoneyBox = settings.getInt(SAVE_MONEY_BOX, 0);
		System.out.println("MONEY BOX " + amountMoneyBox);
		amountSackOMoney = settings.getInt(SAVE_SACK_O_MONEY, 0);
		System.out.println("SACK " + amountSackOMoney);
		amountBriefcase = settings.getInt(SAVE_BRIEFCASE, 0);
		System.out.println("BRIEFCASE " + amountBriefcase);
		amountChestOCash = settings.getInt(SAVE_CHEST_O_CASH, 0);
		System.out.println("CHEST " + amountChestOCash);
		amountSafeOMoney = settings.getInt(SAVE_SAFE_O_MONEY, 0);
		System.out.println("SAFE " + amountSafeOMoney);
		
		timeSincePlayed = settings.getLong(SAVE_TIME, 0);
		
		getJarSelected = settings.getInt(SAVE_LAST_GETJAR, 0);
		
		// Defaults to true, so a new install starts in the first-death state; saveCash persists
		// it.
		firstDeath = settings.getBoolean(SAVE_FIRST_DEATH, true);
		
	}
	
	
	/**
	 * Also persists the spin counters and firstDeath, so changes to those are saved through this
	 * call.
	 */
	public void saveCash(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt(SAVE_CASH, cash);
		 editor.putInt(SAVE_SPIN_NUMBER, spinNumber);
		 editor.putInt(SAVE_SPINS_DONE, spinsDone);
		 editor.putBoolean(SAVE_FIRST_DEATH, firstDeath);
          editor.commit();
		 
	}
	
	public void saveComponents(Context act){
		
	}
	
	/**
	 * loadData restores this value into getJarSelected.
	 */
	public void saveGetjar(int value, Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt(SAVE_LAST_GETJAR, value);
          editor.commit();
		
	}
	
	public void saveLevel(Context act){
		
	}
	
	/**
	 * Saves ownership of all 22 weapons plus the equipped index in one commit.
	 */
	public void saveWeapons(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 for(int i = 0; i < 22; i++)
			 editor.putBoolean(SAVE_WEAPONS + i, weaponsOwned[i]);
		 
		 editor.putInt(SAVE_WEAPON_EQUIPPED, weaponEquipped);
		 
		 editor.commit();
		 
		
	}
	
	/**
	 * Mirror of loadStats: any key or the weapon count changed here must change there too.
	 */
	public void saveStats(Context act){

		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt(SAVE_COINS_EARNED, coinsEarned);
		editor.putInt(SAVE_COINS_SPENT, coinsSpent);
		editor.putInt(SAVE_COMMONERS_HIT, commonersHit);
		editor.putInt(SAVE_ARISTOCRATS_HIT, aristocratsHit);
		editor.putInt(SAVE_OBJECTS_HIT, objectsHit);
		editor.putInt(SAVE_NORMAL_ATTACKS, normalAttaks);
		editor.putInt(SAVE_SUPER_ATTACKS, superAttacks);
		editor.putInt(SAVE_SELF_HITS, selfHits);
		editor.putInt(SAVE_SUPER_SELF_HITS, superSelfHits);
		editor.putInt(SAVE_ARRESTS, arrests);
		editor.putInt(SAVE_PILLS_USED, pillsUsed);
		editor.putInt(SAVE_DRINKS_USED, drinksUsed);
		editor.putInt(SAVE_CLOVER_USED, cloverUsed);
		editor.putInt(SAVE_GET_OUT_OF_JAIL_USED, getOutOfJailUsed);
		editor.putInt(SAVE_FOOT_MASSAGE_USED, footMassageUsed);
		editor.putInt(SAVE_RECIPES_USED, recipesUsed);
		for (int i = 0; i < 22; i++)
			editor.putInt(SAVE_WEAPON_HITS + i, weaponHits[i]);
		editor.commit();

	}
	
	/**
	 * Reads only from the given settings; act is not used.
	 */
	public void loadStats(Context act, SharedPreferences settings){
		coinsEarned = settings.getInt(SAVE_COINS_EARNED, 0);
		coinsSpent = settings.getInt(SAVE_COINS_SPENT, 0);
		commonersHit = settings.getInt(SAVE_COMMONERS_HIT, 0);
		aristocratsHit = settings.getInt(SAVE_ARISTOCRATS_HIT, 0);
		objectsHit = settings.getInt(SAVE_OBJECTS_HIT, 0);
		normalAttaks = settings.getInt(SAVE_NORMAL_ATTACKS, 0);
		superAttacks = settings.getInt(SAVE_SUPER_ATTACKS, 0);
		selfHits = settings.getInt(SAVE_SELF_HITS, 0);
		superSelfHits = settings.getInt(SAVE_SUPER_SELF_HITS, 0);
		arrests = settings.getInt(SAVE_ARRESTS, 0);
		pillsUsed = settings.getInt(SAVE_PILLS_USED, 0);
		drinksUsed = settings.getInt(SAVE_DRINKS_USED, 0);
		cloverUsed = settings.getInt(SAVE_CLOVER_USED, 0);
		getOutOfJailUsed = settings.getInt(SAVE_GET_OUT_OF_JAIL_USED, 0);
		footMassageUsed = settings.getInt(SAVE_FOOT_MASSAGE_USED, 0);
		recipesUsed = settings.getInt(SAVE_RECIPES_USED, 0);
		for (int i = 0; i < 22; i++)
			weaponHits[i] = settings.getInt(SAVE_WEAPON_HITS + i, 0);
	}
	
	/**
	 * Saves the equipped costume index and ownership flags for the 9 costumes.
	 */
	public void saveCostume(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 editor.putInt(SAVE_COSTUME_EQUIPPED, costumeEquipped);
		 
		 for(int i = 0; i < 9; i++)
			 editor.putBoolean(SAVE_COSTUME_PURCHASED + i, costumesOwned[i]);
		 
		 editor.commit();
		
	}
	
	public void saveLaunchVehicle(Context act){
		
	}
	
	
	/**
	 * The key suffixes must match those read in loadData.
	 */
	public void savePowers(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt(SAVE_ONE_USE + "Strength", strengthLevel);
		 editor.putInt(SAVE_ONE_USE + "Discount", discountLevel);
		 editor.putInt(SAVE_ONE_USE + "Recovery", recoveryLevel);
         editor.commit();
		
	}
	
	/**
	 * Saves achievement progress counters and dino flags, both restored in loadData. The have
	 * flags in the libGDX store are not written here.
	 */
	public void saveAchievemnt(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 for(int i = 0; i < achivementProgress.length;i++)
		 editor.putInt(SAVE_ACHIEVEMENTS + i, achivementProgress[i]);
		 
		 for(int i = 0; i < dinoAmount.length; i++)
			 editor.putBoolean(SAVE_DINO + i, dinoAmount[i]);
		
         editor.commit();
		
	}
	
	/**
	 * Saves the 6 item counts that loadData restores into itemAmounts.
	 */
	public void saveOneUse(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 for(int i = 0; i < 6; i++)
		 editor.putInt(SAVE_ITEM_AMOUNT + i, itemAmounts[i]);
		 
		 editor.commit();
	}
	
	/**
	 * Stored as a float and restored into zombieBest with a default of 0.
	 */
	public void saveFurthestZombie(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putFloat(SAVE_FURTHEST_ZOMBIE, zombieBest);
		 
		 editor.commit();
		
	}
	
	/**
	 * Writes only the record for the current location. Example: when location equals moscow,
	 * furthestMoscowFlag goes under the suffixed key and furthestFlag is left as it was.
	 */
	public void saveFurthestFlag(Context act){
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 if(location != moscow)
		 editor.putInt(SAVE_FURTHEST_FLAG, furthestFlag);
		 else
			 editor.putInt(SAVE_FURTHEST_FLAG + "moscow", furthestMoscowFlag);
		 
		 editor.commit();
		
	}
	
	/**
	 * Writes one flag per entry of unlockedLevels; loadData reads the same indexed keys.
	 */
	public void saveUnlockedLocation(Context act){
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 for(int i = 0; i < unlockedLevels.length; i++)
		 editor.putBoolean(UNLOCKED_LEVELS + i, unlockedLevels[i]);
		 
		 editor.commit();
		
		
	}
	
	/**
	 * Writes the location field; loadData restores it into currentLocation, not into location.
	 */
	public void saveCurrentLocation(Context act){
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 editor.putInt(SAVE_CURRENT_LOCATION, location);
		 
		 editor.commit();
	}
	
	public void saveFlyingMachine(Context act){
		
	}
	
	public void saveSpecials(Context act){
		
	}
	
	public void saveChallenge(Context act){
		
	}

	
	public void load(Context act){
		
		act.getSharedPreferences(PREFS_NAME, 0);
		
	}
	
	/**
	 * Defaults to the current time, so a never-saved update time counts as just now.
	 */
	public void loadPensionUpdate(Context act){
		
SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		pensionUpdate = settings.getLong(SAVE_PENSION_UPDATE, System.currentTimeMillis());
		
	}
	
	/**
	 * Column 0 of the level's row gives the increment and column 2 the cap. Column 1 of the next
	 * row gives the upgrade cost, so level 3 takes its cost from row 4. At level 9 the row's own
	 * cost is used, so the table is expected to cover levels 0 through 9.
	 */
	public void loadPensionAmount(Context act){
		
SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		
		pensionAmount = settings.getFloat(SAVE_PENSION_AMOUNT, 0);
		pensionLevel = settings.getInt(SAVE_PENSION_LEVEL, 0);
		
		pensionIncrement = pensionAmounts[pensionLevel][0];
		
		maxPension = pensionAmounts[pensionLevel][2];
		
		if(pensionLevel < 9)
			 pensionUpgradeCost = pensionAmounts[pensionLevel + 1][1];
		else
			pensionUpgradeCost = pensionAmounts[pensionLevel][1];
		
		
	}
	
	/**
	 * After committing, recomputes the same derived pension values as loadPensionAmount, so a
	 * level change takes effect without reloading.
	 */
	public void savePensionAmount(Context act){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
	
		 editor.putFloat(SAVE_PENSION_AMOUNT, pensionAmount);
		 editor.putInt(SAVE_PENSION_LEVEL, pensionLevel);
		
         editor.commit();
         
         pensionIncrement = pensionAmounts[pensionLevel][0];
         
         System.out.println("INCR" + pensionIncrement);
 		
 		maxPension = pensionAmounts[pensionLevel][2];
 		
 		if(pensionLevel < 9)
 			
 			 pensionUpgradeCost = pensionAmounts[pensionLevel + 1][1];
 			
 		else
 			
 			pensionUpgradeCost = pensionAmounts[pensionLevel][1];
 		
 		
		
		
	}
	
	/**
	 * Stores the timestamp that loadPensionUpdate reads back.
	 */
	public void  savePensionUpdate(Context act, long value){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 editor.putLong(SAVE_PENSION_UPDATE, value);
		 
		 editor.commit();
		
		
	}
	
	public void saveScores(Context act){
		
	}
	
	public void saveAchievementProgress(Context act){
		
	}
	
	public void saveTutorial(Context act){
		
	}
	
	/**
	 * Overwrites rather than adds to the count for choice 0 to 5. Any other choice writes nothing
	 * but still commits, and adverts are switched off in every case.
	 */
	public void saveInApp(Context act, int amount, int choice){
		
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 if(choice == 0){
			 editor.putInt(SAVE_LOOSE_CHANGE, amount);
			 this.amountLooseChange = amount;
		 }
		 else if(choice == 1){
			 editor.putInt(SAVE_MONEY_BOX, amount);
			 amountMoneyBox = amount;
		 }
		 else if(choice == 2){
			 editor.putInt(SAVE_SACK_O_MONEY, amount);
			 amountSackOMoney = amount;
		 }
		 else if(choice == 3){
			 editor.putInt(SAVE_BRIEFCASE, amount);
			 this.amountBriefcase = amount;
		 }
		 else if(choice == 4){
			 editor.putInt(SAVE_CHEST_O_CASH, amount);
			 amountChestOCash = amount;
		 }
		 else if(choice == 5){
			 editor.putInt(SAVE_SAFE_O_MONEY, amount);
			 amountSafeOMoney = amount;
		 }
		 
		 editor.commit();
		 
		 setAds(act);
		 
		 
		
		
	}
	
	/**
	 * Reads only the in-memory counts. Any choice other than 0 to 4, negatives included, returns
	 * the safe-of-money count.
	 */
	public int getInApp(int choice){
		
		 if(choice == 0){
			 return this.amountLooseChange;
		 }
		 else if(choice == 1){
			 return amountMoneyBox;
		 }
		 else if(choice == 2){
			 System.out.println("CRYSTAL AMOUNT : " + amountSackOMoney);
			 return amountSackOMoney;
		 }
		 else if(choice == 3){
			 return amountBriefcase;
		 }
		 else if(choice == 4){
			 return amountChestOCash;
		 }
		 else {
			 return amountSafeOMoney;
		 }
	}
	
	
	
}
