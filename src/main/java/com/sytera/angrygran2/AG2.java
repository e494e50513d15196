/*
 * Runs the game's startup and top-level callbacks on top of AVGame. create() loads ads, saved
 * settings, sounds and graphics in a fixed order before handing over to the base class, then hooks
 * rewarded-video completion to grant spins or cash. The constructor registers the game as the
 * billing handler, and handleNewPurchases turns purchase counts from the billing manager into cash
 * using per-product counts kept by the base. Camera position and screen size are shared through
 * public static fields, and the back key is routed to the current screen.
 */
package com.sytera.angrygran2;

import com.sytera.ads.DynamicAdLoader;
import com.sytera.angrygran2.screen.TitleScreen;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.core.InAppCallback;
import com.sytera.core.VideoAdInterface;
import com.sytera.sound.SoundPlayerInterface;
import com.badlogic.gdx.Input.Keys;

public class AG2 extends AVGame implements InAppCallback {

	/**
	 * The base class receives the activity and sound player first; only then is this instance set
	 * as the billing manager's in-app handler.
	 */
	public AG2(com.sytera.core.AndroidActivityBase base, SoundPlayerInterface soundPlayerInterface) {
		super(base, soundPlayerInterface);
		base.getBillingManager().setInAppHandler(this);
	}

	/**
	 * Shared through static fields, so readers see whatever updateCameraPos last stored; both
	 * start at 0.
	 */
	public static float cameraX, cameraY;

	public static void updateCameraPos(float x, float y) {
		cameraX = x;
		cameraY = y;
	}

	/**
	 * Defaults of 800 by 480; these are public and not final, so any code can change them at run
	 * time.
	 */
	public static int SCREEN_WIDTH = 800;
	public static int SCREEN_HEIGHT = 480;

	@Override
	public AVScreen getStartScreen() {
		if (Settings.soundEnabled) {
		}
		return new TitleScreen(this);
	}

	@Override
	public void save() {

	}

	/**
	 * Settings.load must run before Assets.load because Assets.load reads Settings.customHead, and
	 * sounds and graphics are in place before super.create() runs.
	 */
	@Override
	public void create() {

		DynamicAdLoader.loadAds(this, "http://ads.example/a/ad/50021.json");

		Settings.load();

		loadSounds();

		Assets.load();

		super.create();

		if (m_Base != null) {
			m_Base.getNativeControlManager().removePreloader();
		}

		getBase().getVideoAdManager().addVideoCompleteListener(new VideoAdInterface.OnVideoComplete() {

			@Override
			public void videoWatched(String specialId) {

				System.out.println("VIDEO WATCHED " + specialId);

				// The id of the finished video picks the reward: "rewardedVideoZone" adds one
				// spin, either spelling of "RewardedVideo2" adds Settings.videoAdCash, and any
				// other id is only logged.
				if (specialId.equals("rewardedVideoZone")) {

					Settings.spinNumber++;
					System.out.println("VIDEO WATCHED SUCCESS 1");

				} else if (specialId.equals("RewardedVideo2") || specialId.equals("rewardedVideo2")) {

					// Cash is saved right away in this branch, while the spin branch above only
					// changes the count in memory.
					Settings.cash += Settings.videoAdCash;
					getBase().saveCash();

					System.out.println("VIDEO WATCHED SUCCESS 2");

				}

			}
		});
	}

	/**
	 * AVSound.setSoundPlayer runs first so AVSound.getSoundPlayer returns this same player. Music
	 * ids go to loadBGM and effect ids to loadSound, each with a one-element path array; the two
	 * numberings overlap (AVSound.BGM and AVSound.attack are both 0) and are kept apart only by
	 * going through different calls.
	 */
	private void loadSounds() {

		AVSound.setSoundPlayer(m_SoundPlayer);

		m_SoundPlayer.loadBGM(AVSound.BGM, new String[] { "data/sfx/background.mp3" }, true);
		m_SoundPlayer.loadBGM(AVSound.MENU, new String[] { "data/sfx/menubackground.mp3" }, true);
		m_SoundPlayer.loadBGM(AVSound.ZOMBIE, new String[] { "data/sfx/zombiegran.mp3" }, true);

		m_SoundPlayer.loadSound(AVSound.attack, new String[] { "data/sfx/attack.mp3" });
		m_SoundPlayer.loadSound(AVSound.cash, new String[] { "data/sfx/cash.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy1Die, new String[] { "data/sfx/enemy1die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy2Die, new String[] { "data/sfx/enemy2die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy3Die, new String[] { "data/sfx/enemy3die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy4Die, new String[] { "data/sfx/enemy4die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy5Die, new String[] { "data/sfx/enemy5die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy6Die, new String[] { "data/sfx/enemy6die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy7Die, new String[] { "data/sfx/enemy7die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy8Die, new String[] { "data/sfx/enemy8die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy9Die, new String[] { "data/sfx/enemy9die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy10Die, new String[] { "data/sfx/enemy10die.mp3" });
		m_SoundPlayer.loadSound(AVSound.enemy11Die, new String[] { "data/sfx/enemy11die.mp3" });
		m_SoundPlayer.loadSound(AVSound.growl, new String[] { "data/sfx/growl.mp3" });
		m_SoundPlayer.loadSound(AVSound.hitHead, new String[] { "data/sfx/hithead.mp3" });
		m_SoundPlayer.loadSound(AVSound.object1Break, new String[] { "data/sfx/object1break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object2Break, new String[] { "data/sfx/object2break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object3Break, new String[] { "data/sfx/object3break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object4Break, new String[] { "data/sfx/object4break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object5Break, new String[] { "data/sfx/object5break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object6Break, new String[] { "data/sfx/object6break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object7Break, new String[] { "data/sfx/object7break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object8Break, new String[] { "data/sfx/object8break.mp3" });
		m_SoundPlayer.loadSound(AVSound.object9Break, new String[] { "data/sfx/object9break.mp3" });
		m_SoundPlayer.loadSound(AVSound.scream, new String[] { "data/sfx/scream.mp3" });
		m_SoundPlayer.loadSound(AVSound.squeakyWheel, new String[] { "data/sfx/squeakywheel.mp3" });
		m_SoundPlayer.loadSound(AVSound.superAttack, new String[] { "data/sfx/superattack.mp3" });
		m_SoundPlayer.loadSound(AVSound.zombieGrowl1, new String[] { "data/sfx/zombiegrowl1.mp3" });
		m_SoundPlayer.loadSound(AVSound.zombieGrowl2, new String[] { "data/sfx/zombiegrowl2.mp3" });
		m_SoundPlayer.loadSound(AVSound.zombieGrowl3, new String[] { "data/sfx/zombiegrowl3.mp3" });
		m_SoundPlayer.loadSound(AVSound.evilLaugh, new String[] { "data/sfx/evillaugh.mp3" });
		m_SoundPlayer.loadSound(AVSound.restrained, new String[] { "data/sfx/restrained.mp3" });
		m_SoundPlayer.loadSound(AVSound.policePop, new String[] { "data/sfx/policepop.mp3" });
		m_SoundPlayer.loadSound(AVSound.bear, new String[] { "data/sfx/bear.mp3" });
		m_SoundPlayer.loadSound(AVSound.fire, new String[] { "data/sfx/fire.mp3" });
		m_SoundPlayer.loadSound(AVSound.mushroom, new String[] { "data/sfx/mushroom.mp3" });
		m_SoundPlayer.loadSound(AVSound.woohoo, new String[] { "data/sfx/woohoo.mp3" });
		m_SoundPlayer.loadSound(AVSound.lever, new String[] { "data/sfx/lever.mp3" });
		m_SoundPlayer.loadSound(AVSound.click, new String[] { "data/sfx/click.mp3" });

	}

	/**
	 * Forwards the back key to the current screen's backPressed; returning false tells libGDX the
	 * event was not consumed, so later input processors still see it.
	 */
	@Override
	public boolean keyDown(int keycode) {

		if (keycode == Keys.BACK) {
			m_Screen.backPressed();
		}

		return false;
	}

	/**
	 * This and the remaining input callbacks ignore their events and return false.
	 */
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Walks every entry of Settings.IN_APPS, asks the billing manager how many of it were bought,
	 * and credits only the difference from the count stored at that product's fixed index (0 to 5)
	 * before saving the new total. Example: if 3 pocket purchases are reported and getInApp(0)
	 * returns 1, cash grows by 65000 * 2 = 130000 and 3 is saved at index 0, so a repeat call with
	 * the same count adds nothing.
	 */
	@Override
	public void handleNewPurchases() {

		for (int i = 0; i < Settings.IN_APPS.length; i++) {

			int amountPurchased = getBase().getBillingManager().getAmountPurchased(Settings.IN_APPS[i]);

			if (amountPurchased > 0) {

				// only the purchases not yet credited are added to the cash
				if (Settings.IN_APPS[i].googleID == "angrygran2_pocketofpennies") {

					Settings.cash += 65000 * (amountPurchased - getBase().getInApp(0));
					getBase().saveInApps(amountPurchased, 0);

				} else if (Settings.IN_APPS[i].googleID == "angrygran2_boxobanknotes") {

					Settings.cash += 122500 * (amountPurchased - getBase().getInApp(1));
					getBase().saveInApps(amountPurchased, 1);

				} else if (Settings.IN_APPS[i].googleID == "angrygran2_purseopounds") {

					Settings.cash += 250000 * (amountPurchased - getBase().getInApp(2));
					getBase().saveInApps(amountPurchased, 2);

				} else if (Settings.IN_APPS[i].googleID == "angrygran2_briefcaseobills") {

					Settings.cash += 650000 * (amountPurchased - getBase().getInApp(3));
					getBase().saveInApps(amountPurchased, 3);

				} else if (Settings.IN_APPS[i].googleID == "angrygran2_trunkotresure") {

					Settings.cash += 6600000 * (amountPurchased - getBase().getInApp(4));
					getBase().saveInApps(amountPurchased, 4);

				} else if (Settings.IN_APPS[i].googleID == "angrygran2_safeosavings") {

					Settings.cash += 1300000 * (amountPurchased - getBase().getInApp(5));
					getBase().saveInApps(amountPurchased, 5);

				}

			}

			// Runs once per product, whether or not anything was credited for it.
			getBase().saveCash();

		}

	}

}
