/*
 * Creates the save store, the video ad manager and the AG2 game in onCreate, points Settings.game
 * at the game, and then hands the game to libGDX through initialize. After that, the game calls
 * back through this class. Every save or load goes to the one SaveData, with this activity as the
 * Android context. Video ads go to AndroidVideoAds, and every other manager getter returns this
 * activity itself. The only state kept here is the preloader flag, which AVGame raises when it
 * pauses and lowers when it resumes.
 */
package com.sytera.ag2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.Settings;
import com.sytera.billing.IAP;
import com.sytera.core.AnalyticsInterface;
import com.sytera.core.AndroidActivityBase;
import com.sytera.core.BannerControl;
import com.sytera.core.BillingInterface;
import com.sytera.core.InAppCallback;
import com.sytera.core.InterstitialInterface;
import com.sytera.core.NativeControlInterface;
import com.sytera.core.VideoAdInterface;
import com.sytera.managers.AndroidVideoAds;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The Android start: runs AG2 with this activity as its base. Saves and loads go through SaveData
 * to SharedPreferences; ads, analytics and consent only log, as on the desktop, and billing
 * answers unpaid (nothing bought).
 */
public class AngryGran2AndroidActivity extends AndroidApplication implements AndroidActivityBase, BannerControl,
		AnalyticsInterface, InterstitialInterface, BillingInterface, NativeControlInterface {

	/**
	 * The tag of every log line written here. It is public, static and not final, so it can be
	 * reassigned.
	 */
	public static String TAG = "AngryGran2AndroidActivity";

	/**
	 * Built first in onCreate, before the game, so a store is ready whenever the game asks for a
	 * save or load.
	 */
	private SaveData saveData;
	private AndroidVideoAds videoAds;
	/**
	 * Raised by showPreLoader, which AVGame.pause calls through the base, and lowered by
	 * removePreloader from AVGame.resume. showingPreloader reads it.
	 */
	private boolean showingPreLoader = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: the store and ad manager exist before the game is built, and
		// Settings.game is assigned before initialize, so it already points at the game when
		// libGDX starts calling into it.
		saveData = new SaveData();
		videoAds = new AndroidVideoAds(this, "ag2");
		AG2 game = new AG2(this, new AndroidSound(this));
		Settings.game = game;
		initialize(game);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after the activity's own resume, so the ad manager learns that the activity is back
		// in front.
		videoAds.onResume();
	}

	private void log(String message) {
		// Gdx.app is unset until initialize has run, so a log call made earlier is dropped instead
		// of throwing.
		if (Gdx.app != null)
			Gdx.app.log(TAG, message);
	}

	@Override
	public void load() {
		saveData.loadData(this);
	}

	/**
	 * Both spellings are interface overrides, and both write the same achievement data.
	 */
	@Override
	public void saveAchievemnts() {
		saveData.saveAchievemnt(this);
	}

	@Override
	public void saveAchievments() {
		saveData.saveAchievemnt(this);
	}

	@Override
	public void saveScore() {
		saveData.saveScores(this);
	}

	@Override
	public void saveTime() {
		saveData.saveTime(this);
	}

	@Override
	public void saveStats() {
		saveData.saveStats(this);
	}

	@Override
	public void saveFurthestZombie() {
		saveData.saveFurthestZombie(this);
	}

	@Override
	public void saveFurthestFlag() {
		saveData.saveFurthestFlag(this);
	}

	@Override
	public void saveSpecial() {
		saveData.saveSpecials(this);
	}

	@Override
	public void saveCostumes() {
		saveData.saveCostume(this);
	}

	@Override
	public void saveTutorial() {
		saveData.saveTutorial(this);
	}

	@Override
	public void saveLevel() {
		saveData.saveLevel(this);
	}

	@Override
	public void saveChallenges() {
		saveData.saveChallenge(this);
	}

	@Override
	public void saveOptions() {
		saveData.saveOptions(this);
	}

	@Override
	public void saveCash() {
		saveData.saveCash(this);
	}

	@Override
	public void saveHeads() {
		saveData.saveHead(this);
	}

	@Override
	public void saveGetJar(int score) {
		// The score is passed straight through. The other saves read what they store from
		// elsewhere and take no value here.
		saveData.saveGetjar(score, this);
	}

	@Override
	public void saveLocation() {
		saveData.saveUnlockedLocation(this);
	}

	@Override
	public void saveLaunch() {
		saveData.saveLaunchVehicle(this);
	}

	@Override
	public void loadPensionUpdate() {
		// Pension time and amount have their own loads, apart from load(). ProgressTest calls
		// loadPensionAmount after load() to get the amount back.
		saveData.loadPensionUpdate(this);
	}

	@Override
	public void savePensionUpdate(long time) {
		saveData.savePensionUpdate(this, time);
	}

	@Override
	public void loadPensionAmount() {
		saveData.loadPensionAmount(this);
	}

	@Override
	public void savePensionAmount() {
		saveData.savePensionAmount(this);
	}

	@Override
	public void savePowers() {
		saveData.savePowers(this);
	}

	@Override
	public void saveOneUse() {
		saveData.saveOneUse(this);
	}

	@Override
	public void saveCurrentLocation() {
		saveData.saveCurrentLocation(this);
	}

	@Override
	public void saveFlyingPack() {
		saveData.saveFlyingMachine(this);
	}

	@Override
	public void saveComponents() {
		saveData.saveComponents(this);
	}

	@Override
	public void saveWeapons() {
		saveData.saveWeapons(this);
	}

	@Override
	public int getInApp(int slot) {
		// Answers from SaveData without a context. In ProgressTest, saveInApps(3, 2) followed by a
		// load in a new activity makes getInApp(2) return 3.
		return saveData.getInApp(slot);
	}

	@Override
	public void saveInApps(int amount, int slot) {
		// The amount comes before the slot here and in SaveData. ProgressTest shows that saving
		// any purchase also turns Settings.adverts off and stores that.
		saveData.saveInApp(this, amount, slot);
	}

	@Override
	public void startCamera() {
		// The photo is taken in a separate activity, AndroidCamera, so the game keeps running
		// underneath it.
		startActivity(new Intent(this, AndroidCamera.class));
	}

	@Override
	public boolean checkForCamera() {
		// This is the feature string for a rear-facing camera. A device with only a front camera
		// answers false.
		return getPackageManager().hasSystemFeature("android.hardware.camera");
	}

	/**
	 * A free spin comes a day after the last one, so the notification that says so is set for then.
	 */
	@Override
	public void setUpUpdates() {
		// The same request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so calling this
		// again replaces the earlier alarm instead of adding another. FLAG_IMMUTABLE is required
		// on newer Android versions. RTC fires by wall-clock time without waking the device. For
		// example, a timeSinceSpun of T milliseconds schedules the alarm for T + 86,400,000.
		PendingIntent alarm = PendingIntent.getBroadcast(this, AlarmReceiver.CODE, new Intent(this, AlarmReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, Settings.timeSinceSpun + AlarmManager.INTERVAL_DAY, alarm);
	}

	@Override
	public void endGame() {
		// Closes the activity; AVGame.endGame reaches it through the base.
		finish();
	}

	@Override
	public VideoAdInterface getVideoAdManager() {
		// The only manager that is a separate object. Every getter below returns this activity.
		return videoAds;
	}

	@Override
	public BannerControl getBannerManager() {
		return this;
	}

	@Override
	public AnalyticsInterface getAnalyticsManager() {
		return this;
	}

	@Override
	public InterstitialInterface getInterstitialManager() {
		return this;
	}

	@Override
	public BillingInterface getBillingManager() {
		return this;
	}

	@Override
	public NativeControlInterface getNativeControlManager() {
		return this;
	}

	@Override
	public void setInAppHandler(InAppCallback handler) {
		// There is no store here: nothing is ever bought, so the handler is never told.
	}

	@Override
	public int getAmountPurchased(IAP product) {
		// Always zero, so the game never sees a product as bought.
		return 0;
	}

	@Override
	public void makePurchase(IAP item) {
		log("makePurchase " + item.googleID);
	}

	@Override
	public void restoreTransactions() {
		log("restoreTransactions");
	}

	@Override
	public boolean hasBoughtLevels() {
		return false;
	}

	@Override
	public void tryToBuyLevels() {
		log("tryToBuyLevels");
	}

	@Override
	public boolean consentGiven() {
		log("consentGiven");
		// Always true, so anything that waits on consent goes ahead without showing a form.
		return true;
	}

	@Override
	public void ShowConsentForm() {
		log("ShowConsentForm");
	}

	@Override
	public void checkForConsent() {
		log("checkForConsent");
	}

	@Override
	public void OpenPrivacyPolicy() {
		log("OpenPrivacyPolicy");
	}

	@Override
	public void sendScreenView(String screenName) {
		// Two spellings, both only logged. The lower-case one comes from AnalyticsInterface.
		log("sendScreenView " + screenName);
	}

	@Override
	public void SendScreenView(String view) {
		log("SendScreenView " + view);
	}

	@Override
	public void show() {
		// show comes from InterstitialInterface and ShowInterstitial from another interface.
		// Neither shows anything.
		log("show interstitial");
	}

	@Override
	public void ShowInterstitial() {
		log("ShowInterstitial");
	}

	@Override
	public void showAdvert() {
		log("showAdvert");
	}

	@Override
	public void hideAdvert() {
		log("hideAdvert");
	}

	@Override
	public void moveAdvertHorizontally(Gravity_Horizontal gravity) {
		log("moveAdvertHorizontally " + gravity);
	}

	@Override
	public void moveAdvertVertically(Gravity_Vertical gravity) {
		log("moveAdvertVertically " + gravity);
	}

	@Override
	public int getAdvertWidth() {
		// A banner that is never shown reports a size of zero by zero.
		return 0;
	}

	@Override
	public int getAdvertHeight() {
		return 0;
	}

	@Override
	public void showDynamicAd(String zoneId, float x, float y) {
		log("showDynamicAd " + zoneId);
	}

	@Override
	public void showDynamicAd(String zoneId) {
		log("showDynamicAd " + zoneId);
	}

	@Override
	public void removeDynamicAd(String zoneId) {
		log("removeDynamicAd " + zoneId);
	}

	@Override
	public boolean showPromoAd(String page, float width, float height) {
		// False tells the caller that no promotional advert was shown.
		return false;
	}

	@Override
	public void showBigAdvert() {
		log("showBigAdvert");
	}

	@Override
	public void removeAd() {
		log("removeAd");
	}

	@Override
	public void showAdAtTopLeft() {
		log("showAdAtTopLeft");
	}

	@Override
	public void showAdAtBottomLeft() {
		log("showAdAtBottomLeft");
	}

	@Override
	public void showAdAtTopRight() {
		log("showAdAtTopRight");
	}

	@Override
	public void showAdAtTop() {
		log("showAdAtTop");
	}

	@Override
	public void showAdAtBase() {
		log("showAdAtBase");
	}

	@Override
	public void moreGames() {
		log("moreGames");
	}

	@Override
	public void openMarket(String url) {
		log("openMarket " + url);
	}

	@Override
	public void showRateQuestion(String title, String textRate) {
		log("showRateQuestion");
	}

	@Override
	public void removePreloader() {
		// These three keep only the flag; no view is added or removed.
		showingPreLoader = false;
	}

	@Override
	public void showPreLoader() {
		showingPreLoader = true;
	}

	@Override
	public boolean showingPreloader() {
		return showingPreLoader;
	}

	@Override
	public void showLoading() {
		log("showLoading");
	}

	@Override
	public void removeLoading() {
		log("removeLoading");
	}

	/**
	 * The empty bodies from here down do nothing at all, not even log: tutorial overlays,
	 * leaderboards, achievements, vibration, sharing and sign-in.
	 */
	@Override
	public void showTutorial() {
	}

	@Override
	public void hideTutorial() {
	}

	@Override
	public void showOutOfMemory(String url) {
		log("showOutOfMemory");
	}

	@Override
	public void setHighScore(String s, int score) {
	}

	@Override
	public void showAchievements() {
	}

	@Override
	public void showHighScores() {
	}

	@Override
	public void setAchievement(String achievement) {
	}

	@Override
	public boolean checkIfGetjar() {
		// Always false, so nothing is treated as coming from GetJar.
		return false;
	}

	@Override
	public void setGetjar() {
	}

	@Override
	public void vibrate() {
	}

	@Override
	public void postOnWall(String string) {
	}

	@Override
	public void sendToFriend(String string) {
	}

	@Override
	public void startOAuth() {
	}
}
