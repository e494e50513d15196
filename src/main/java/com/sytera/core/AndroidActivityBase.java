/*
 * Declares, with no implementation, everything the host layer must supply: saving many separate
 * pieces of progress, ads and banners, purchases of IAP items, social posting, score boards,
 * consent and loading screens. An implementing class must provide every method, because none has a
 * default body. The void methods act as commands, while the boolean and int methods and the six
 * manager getters return state or helper objects to the caller.
 */
package com.sytera.core;

import com.sytera.billing.IAP;

/**
 * Contract the host activity provides to the game: saving, ads, purchases, sharing, scores and
 * preloader control. Method names, including their spelling and case, are part of the contract, so
 * implementations must match them exactly.
 */
public interface AndroidActivityBase {
	void removePreloader();

	void openMarket(String url);

	void showOutOfMemory(String url);

	boolean checkForCamera();

	void startCamera();

	void tryToBuyLevels();

	void load();

	void saveAchievemnts();

	void saveScore();

	void saveTime();

	void saveStats();

	void saveFurthestZombie();

	void saveFurthestFlag();

	void saveSpecial();

	void saveCostumes();

	void saveTutorial();

	void saveLevel();

	void saveChallenges();

	void saveOptions();

	void saveCash();

	void saveHeads();

	/**
	 * Its spelling differs from saveAchievemnts above, so the two are distinct abstract methods
	 * and each needs its own implementation.
	 */
	void saveAchievments();

	boolean hasBoughtLevels();

	void setHighScore(String s, int score);

	void showAchievements();

	void showHighScores();

	void setAchievement(String achievement);

	boolean checkIfGetjar();

	void setGetjar();

	void setUpUpdates();

	void saveGetJar(int score);

	void vibrate();

	void postOnWall(String string);

	void sendToFriend(String string);

	void makePurchase(IAP item);

	void restoreTransactions();

	void startOAuth();

	void saveLocation();

	void saveLaunch();

	void endGame();

	void showLoading();

	void removeLoading();

	void SendScreenView(String view);

	void loadPensionUpdate();

	void savePensionUpdate(long time);

	void loadPensionAmount();

	void savePensionAmount();

	/**
	 * Two overloads: one places the ad at x, y, the other takes only the zone id.
	 */
	void showDynamicAd(String zoneId, float x, float y);

	void showDynamicAd(String zoneId);

	void removeDynamicAd(String zoneId);

	void showRateQuestion(String title, String textRate);

	void ShowInterstitial();

	void showPreLoader();

	boolean showingPreloader();

	boolean showPromoAd(String page, float width, float height);

	void showBigAdvert();

	void savePowers();

	void saveOneUse();

	void saveCurrentLocation();

	void saveFlyingPack();

	void saveComponents();

	void saveWeapons();

	void removeAd();

	void moreGames();

	int getAdvertWidth();

	int getAdvertHeight();

	void showTutorial();

	void hideTutorial();

	void OpenPrivacyPolicy();

	void showAdAtTopLeft();

	void showAdAtBottomLeft();

	void showAdAtTopRight();

	void showAdAtTop();

	void showAdAtBase();

	/**
	 * These six getters hand out helper objects for banners, analytics, interstitials, video ads,
	 * billing and native control.
	 */
	BannerControl getBannerManager();

	AnalyticsInterface getAnalyticsManager();

	InterstitialInterface getInterstitialManager();

	VideoAdInterface getVideoAdManager();

	BillingInterface getBillingManager();

	NativeControlInterface getNativeControlManager();

	int getInApp(int slot);

	/**
	 * The arguments are amount first, then slot. Swapping the two ints still compiles but
	 * addresses a different slot from the one getInApp reads.
	 */
	void saveInApps(int amount, int slot);

	boolean consentGiven();

	void ShowConsentForm();

	void checkForConsent();
}
