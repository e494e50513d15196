/*
 * Starts the game on desktop and answers every platform call the game makes. main builds AG2 with
 * a DesktopLauncher and a DesktopSound and shows it in an 800x480 Swing window. Every get*Manager
 * method returns the launcher itself, so banner, analytics, interstitial, video, billing and
 * native calls all reach one object and share its state. The only state kept is the preloader
 * flag, the in-app counts per slot, and the pension time written into Settings.
 */
package com.sytera.angrygran2;

import com.sytera.billing.IAP;
import com.sytera.core.AnalyticsInterface;
import com.sytera.core.AndroidActivityBase;
import com.sytera.core.BannerControl;
import com.sytera.core.BillingInterface;
import com.sytera.core.InAppCallback;
import com.sytera.core.InterstitialInterface;
import com.sytera.core.NativeControlInterface;
import com.sytera.core.VideoAdInterface;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglCanvas;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Desktop implementation of the platform hooks. Ad and purchase calls are only logged; saves keep
 * the pension time and in-app counts for this run only, and other saves do nothing.
 */
public class DesktopLauncher implements AndroidActivityBase, BannerControl, AnalyticsInterface, InterstitialInterface,
		VideoAdInterface, BillingInterface, NativeControlInterface {

	/**
	 * Raised by showPreLoader, cleared by removePreloader, and reported by showingPreloader.
	 */
	private boolean showingPreLoader = false;
	// In-app counts already credited, per slot; kept for this run only.
	private int[] inApps = new int[6];

	public static void main(String[] arg) {
		// The launcher passed here is separate from the object main is called on; the game uses it
		// for every platform hook.
		final AG2 game = new AG2(new DesktopLauncher(), new DesktopSound());

		final int width = 800;
		final int height = 480;

		// LwjglCanvas renders on the Swing event thread, so the frame is built there too.
		EventQueue.invokeLater(new Runnable() {
		public void run() {

		LwjglCanvas canvas = new LwjglCanvas(game);
		// Maximum, minimum and current size are all set to the same value so pack() sizes the
		// frame to exactly 800x480.
		canvas.getCanvas().setMaximumSize(new Dimension(width, height));
		canvas.getCanvas().setMinimumSize(new Dimension(width, height));
		canvas.getCanvas().setSize(width, height);
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(canvas.getCanvas());
		frame.pack();
		frame.setVisible(true);

		// Center the window horizontally
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Width / 2 is integer division, so on a 1920-pixel-wide screen x is 960 - 400 = 560; y is
		// 0, so the window sits at the top of the screen.
		frame.setLocation((int) (dim.getWidth() / 2 - width / 2), 0);
		}
		});

	}

	public static String TAG = "DesktopLauncher";

	public void openMarket(String pName) {
		Gdx.app.log(TAG, "openMarket " + pName);
	}

	@Override
	public void removePreloader() {
		Gdx.app.log(TAG, "remove preloader");
		showingPreLoader = false;
	}

	@Override
	public void endGame() {
		Gdx.app.log(TAG, "end game");
	}

	@Override
	public void showAdAtBase() {
		Gdx.app.log(TAG, "showAdAtBase");
	}

	@Override
	public void showAdAtTop() {
		Gdx.app.log(TAG, "showAdAtTop");
	}

	@Override
	public void removeAd() {
		Gdx.app.log(TAG, "removeAd");
	}

	@Override
	public boolean hasBoughtLevels() {
		Gdx.app.log(TAG, "hasBoughtLevels");
		return false;
	}

	@Override
	public void tryToBuyLevels() {
		Gdx.app.log(TAG, "tryToBuyLevels");
	}

	@Override
	public void showPreLoader() {
		// The flag is set before logging, so showingPreloader reports true as soon as this
		// returns.
		showingPreLoader = true;
		Gdx.app.log(TAG, "showPreLoader");

	}

	@Override
	public void showAdAtTopRight() {
		Gdx.app.log(TAG, "showAdAtTopRight");
	}

	@Override
	public void showAdAtBottomLeft() {
		Gdx.app.log(TAG, "showAdAtBottomLeft");
	}

	@Override
	public void showDynamicAd(String pPlacement) {
		Gdx.app.log(TAG, "showDynamicAd " + pPlacement);
	}

	@Override
	public void removeDynamicAd(String pPlacement) {
		Gdx.app.log(TAG, "removeDynamicAd " + pPlacement);
	}

	/**
	 * A fixed height is reported even though no banner is drawn; the width reported further down
	 * is 0.
	 */
	@Override
	public int getAdvertHeight() {
		return 80;
	}

	@Override
	public boolean showingPreloader() {
		return showingPreLoader;
	}

	@Override
	public void moreGames() {

	}

	/**
	 * This and the other save hooks with empty bodies keep nothing in this class, so those values
	 * exist only in the game's own memory.
	 */
	@Override
	public void saveComponents() {

	}

	@Override
	public void load() {

	}

	@Override
	public void saveLaunch() {

	}

	@Override
	public void saveFlyingPack() {

	}

	@Override
	public void showRateQuestion(String pTitle, String pMessage) {

	}

	@Override
	public void showAdAtTopLeft() {

	}

	@Override
	public void vibrate() {

	}

	@Override
	public void saveScore() {

	}

	@Override
	public void saveHeads() {

	}

	@Override
	public void saveAchievments() {

	}

	@Override
	public void saveTutorial() {

	}

	@Override
	public void showTutorial() {

	}

	@Override
	public void hideTutorial() {

	}

	@Override
	public void setAchievement(String pId) {

	}

	@Override
	public void showAchievements() {

	}

	@Override
	public void showBigAdvert() {

	}

	@Override
	public boolean showPromoAd(String pAdName, float pX, float pY) {
		// No promo ad is ever shown on desktop.
		return false;
	}

	@Override
	public void showDynamicAd(String pPlacement, float pX, float pY) {

	}

	@Override
	public void makePurchase(IAP pp) {
		// Only the product's googleID is logged; no purchase completes, so getAmountPurchased
		// stays 0.
		Gdx.app.log(TAG, "makePurchase " + pp.googleID);
	}

	@Override
	public void restoreTransactions() {

	}

	@Override
	public void sendToFriend(String message) {

	}

	@Override
	public void setUpUpdates() {

	}

	@Override
	public void savePensionUpdate(long pTime) {
		// Kept for this run, so the next pension update counts from here.
		Settings.pensionUpdate = pTime;
	}

	/**
	 * Nothing is read back, so Settings.pensionUpdate keeps whatever value is already in memory.
	 */
	@Override
	public void loadPensionUpdate() {


	}

	@Override
	public void savePensionAmount() {


	}

	@Override
	public void loadPensionAmount() {


	}

	@Override
	public void saveCash() {


	}
	
	@Override
	public void saveLevel() {

		
	}

	@Override
	public void saveOneUse() {


	}

	@Override
	public void saveWeapons() {


	}

	@Override
	public void startCamera() {
		

	}

	@Override
	public void saveStats() {

		
	}

	@Override
	public void saveFurthestZombie() {



	}

	@Override
	public void saveFurthestFlag() {

	
	}

	@Override
	public void savePowers() {


	}

	@Override
	public void saveAchievemnts() {

		
	}

	@Override
	public void saveLocation() {
		

	}

	@Override
	public void saveCurrentLocation() {

		
	}

	@Override
	public void saveChallenges() {

		
	}

	@Override
	public void saveCostumes() {
		
		
	}

	/**
	 * Desktop reports no camera, and startCamera has an empty body.
	 */
	@Override
	public boolean checkForCamera() {
		return false;
	}

	@Override
	public void showOutOfMemory(String pMessage) {
		
	}

	@Override
	public void saveTime() {
		
	}

	@Override
	public int getAdvertWidth() {
		return 0;
	}
	
	@Override
	public void showLoading() {
		Gdx.app.log(TAG, "showLoading");
	}

	@Override
	public void removeLoading() {
		Gdx.app.log(TAG, "removeLoading");
	}

	@Override
	public void showHighScores() {
		
	}

	@Override
	public void setHighScore(String pId, int pValue) {
		
	}

	@Override
	public void postOnWall(String message) {
		
	}

	/**
	 * Returns null, not a DesktopGetJar, so callers must handle a null offers service.
	 */
	public GetJarInterface getGetJarPay() {
		return null;
	}

	@Override
	public boolean checkIfGetjar() {
		// Offers are reported as unavailable, and setGetjar and saveGetJar do nothing.
		return false;
	}

	@Override
	public void setGetjar() {
	
	}

	@Override
	public void saveGetJar(int pos) {
		
	}

	@Override
	public void startOAuth() {
		
	
	}

	@Override
	public void ShowInterstitial() {

		
	}

	/**
	 * This capitalised version is silent, while the lower-case sendScreenView below logs the
	 * screen name.
	 */
	@Override
	public void SendScreenView(String screenName) {
	
		
	}

	@Override
	public void saveSpecial() {

		
	}

	@Override
	public void saveOptions() {
		
	}

	@Override
	public void OpenPrivacyPolicy() {
		Gdx.app.log(TAG, "OpenPrivacyPolicy");
	}

	/**
	 * Each manager getter returns this launcher, so every interface shares the same fields.
	 */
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
	public VideoAdInterface getVideoAdManager() {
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
	public int getInApp(int slot) {
		// Slots run from 0 to 5 and start at 0; any other slot throws
		// ArrayIndexOutOfBoundsException.
		return inApps[slot];
	}

	@Override
	public void saveInApps(int amount, int slot) {
		// Replaces the slot's count rather than adding to it; same slot range as getInApp.
		inApps[slot] = amount;
	}

	@Override
	public boolean consentGiven() {
		// Desktop collects nothing, so no consent is needed.
		Gdx.app.log(TAG, "consentGiven");
		return true;
	}

	@Override
	public void ShowConsentForm() {
		Gdx.app.log(TAG, "ShowConsentForm");
	}

	@Override
	public void checkForConsent() {
		Gdx.app.log(TAG, "checkForConsent");
	}

	@Override
	public void showAdvert() {
		Gdx.app.log(TAG, "showAdvert");
	}

	@Override
	public void hideAdvert() {
		Gdx.app.log(TAG, "hideAdvert");
	}

	@Override
	public void moveAdvertHorizontally(Gravity_Horizontal gravity) {
		Gdx.app.log(TAG, "moveAdvertHorizontally " + gravity);
	}

	@Override
	public void moveAdvertVertically(Gravity_Vertical gravity) {
		Gdx.app.log(TAG, "moveAdvertVertically " + gravity);
	}

	@Override
	public void sendScreenView(String screenName) {
		Gdx.app.log(TAG, "sendScreenView " + screenName);
	}

	@Override
	public void show() {
		// The interstitial is only logged; the empty ShowInterstitial above does not even log.
		Gdx.app.log(TAG, "show interstitial");
	}

	@Override
	public void showVideo(String placementId) {
		Gdx.app.log(TAG, "showVideo " + placementId);
	}

	@Override
	public void addVideoCompleteListener(OnVideoComplete listener) {
		// The listener is not stored, so it is never called back.
		Gdx.app.log(TAG, "addVideoCompleteListener");
	}

	@Override
	public void setInAppHandler(InAppCallback handler) {
		// Called before the app starts. Nothing is ever bought here, so the handler is never told.
	}

	@Override
	public int getAmountPurchased(IAP product) {
		// There is no store here: nothing is ever bought.
		return 0;
	}

}
