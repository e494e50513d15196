/*
 * Runs the coin store: six purchase sprites, a back button and a pulsing free-coins button, all
 * children of one Entity drawn by InAppRenderer. update flashes the free-coins button by swapping
 * two sprites every 500 ms, keeps menu music playing and handles touches in two phases. While a
 * touch is held, sprites not under the finger are de-tinted. On release, the first matching sprite
 * starts a purchase, a rewarded video, a consent form or a screen change.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class InAppScreen extends AVScreen {
	private boolean touching = false;
	/**
	 * pulseTime holds the time of the last swap in ms; starting at 0 makes the first update swap
	 * at once.
	 */
	long pulseTime = 0, pulseRate = 500;

	private Vector3 touchPoint;
	boolean touchedOnce;

	private SpriteBatch batcher;
	Entity mainBack;
private InAppRenderer renderer;
    /**
     * getjar and getjar2 are the normal and pressed images of the free-coins button; update swaps
     * which one is visible.
     */
    AVSprite back, looseChange, moneyBox, sackOMoney, briefcase, chestOCash, safeOMoney, getjar, getjar2;

	public InAppScreen(AVGame game) {
		super(game);

		game.getBase().getAnalyticsManager().sendScreenView("InAppScreen");

		Settings.game = null;

		touchPoint = new Vector3();
		batcher = new SpriteBatch(20);
		mainBack = new Entity();

		renderer = new InAppRenderer();

		back = new AVSprite(Assets.titleScreen.getTextureRegion("backButton"));

		looseChange = new AVSprite(Assets.bandit.getTextureRegion("pennies"));
		moneyBox = new AVSprite(Assets.bandit.getTextureRegion("box"));
		sackOMoney = new AVSprite(Assets.options.getTextureRegion("purse"));
		briefcase = new AVSprite(Assets.options.getTextureRegion("briefcase"));
		chestOCash = new AVSprite(Assets.options.getTextureRegion("trunk"));
		safeOMoney = new AVSprite(Assets.weaponScreen4.getTextureRegion("safe"));

		mainBack.addChild(back);
		mainBack.addChild(looseChange);
		mainBack.addChild(moneyBox);

		mainBack.addChild(sackOMoney);
		mainBack.addChild(briefcase);
		mainBack.addChild(chestOCash);
		mainBack.addChild(safeOMoney);

		// Two rows of three: the top row at y = 40, the bottom at y = -160, with columns at x =
		// -380, -120 and 140. Back sits in the lower-left corner.
		back.setPosition(-390, -235);
		looseChange.setPosition(-380, 40);
		sackOMoney.setPosition(-120, 40);
		safeOMoney.setPosition(140, 40);
		moneyBox.setPosition(-380, -160);
		briefcase.setPosition(-120, -160);
		chestOCash.setPosition(140, -160);

		getjar = new AVSprite(Assets.weaponScreen4.getTextureRegion("button-freecoins-normal-1"));
		mainBack.addChild(getjar);
		// Squashed to 65% height and centred on x = 0 at the bottom edge; the pressed image is
		// nudged 5 units right.
		getjar.setScale(1f, 0.65f);
		getjar.setPosition(-getjar.getWidth()/2, -240);

		getjar2 = new AVSprite(Assets.weaponScreen4.getTextureRegion("button-freecoins-press-1"));
		mainBack.addChild(getjar2);
		getjar2.setPosition(-getjar2.getWidth()/2+5, -240);
		getjar2.visible = false;
		getjar2.setScale(1f, 0.65f);

	}

	public void update(float deltaTime) {
		// With pulseRate 500, a swap at t = 1000 makes the next one on the first update after t =
		// 1500.
		if((System.currentTimeMillis()) - pulseTime > pulseRate) {
			if(getjar.visible){
				getjar.visible = false;
				getjar2.visible = true;
			} else {
				getjar.visible = true;
				getjar2.visible = false;
			}
			pulseTime = System.currentTimeMillis();
		}
		AVSound.getSoundPlayer().playMusic(AVSound.MENU);

		if (Gdx.input.isTouched()) {
			touching = true;
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
					.getY(), 0));
			// Despite the indentation these ifs are independent, so every sprite is tested each
			// frame and any not under the touch point is de-tinted. The two free-coins sprites are
			// tested but never de-tinted here.
			if (!back.contains(touchPoint.x, touchPoint.y))
				back.deTint();
				if (!looseChange.contains(touchPoint.x, touchPoint.y))
					looseChange.deTint();
						if (!moneyBox.contains(touchPoint.x, touchPoint.y))
							moneyBox.deTint();
							if (!sackOMoney.contains(touchPoint.x, touchPoint.y))
								sackOMoney.deTint();
								getjar.contains(touchPoint.x, touchPoint.y);
								getjar2.contains(touchPoint.x, touchPoint.y);
									if (!briefcase.contains(touchPoint.x, touchPoint.y))
										briefcase.deTint();
										if (!chestOCash.contains(touchPoint.x, touchPoint.y))
											chestOCash.deTint();
											if (!safeOMoney.contains(touchPoint.x, touchPoint.y))
												safeOMoney.deTint();



		} else if (!Gdx.input.isTouched()) {
			if (touching) {
				touching = false;
				touchedOnce = false;

				// The release point comes from the input's latest coordinates, i.e. where the
				// finger lifted.
				renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
						.getY(), 0));

				// An else-if chain, so only the first matching sprite acts. IN_APPS indexes: 0
				// looseChange, 1 moneyBox, 2 sackOMoney, 3 briefcase, 4 safeOMoney, 5 chestOCash.
				if (back.pullOffContains(touchPoint.x, touchPoint.y, game)) {
					// altInApp selects WeaponScreenScreen over TitleScreen and is cleared, so it
					// applies to one exit only.
					if(Settings.altInApp){
						Settings.altInApp = false;
						game.setScreen(new WeaponScreenScreen(game));
					} else
                        game.setScreen(new TitleScreen(game));
                } else if (moneyBox.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.getBase().makePurchase(Settings.IN_APPS[1]);
                } else if (sackOMoney.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.getBase().makePurchase(Settings.IN_APPS[2]);
                } else if (briefcase.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.getBase().makePurchase(Settings.IN_APPS[3]);
                } else if (chestOCash.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.getBase().makePurchase(Settings.IN_APPS[5]);
                } else if (safeOMoney.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.getBase().makePurchase(Settings.IN_APPS[4]);
                } else if (looseChange.pullOffContains(touchPoint.x, touchPoint.y, game)) {
                    game.getBase().makePurchase(Settings.IN_APPS[0]);
                } else if (getjar.pullOffContains(touchPoint.x, touchPoint.y, game)) {
					// The pressed image also receives the release check; its result is ignored.
					getjar2.pullOffContains(touchPoint.x, touchPoint.y, game);
					// Without consent, the consent form is shown instead of the video.
					if (game.getBase().consentGiven()) {
						game.getBase().getVideoAdManager().showVideo("rewardedVideo2");
					} else {
						game.getBase().ShowConsentForm();
					}

				}
			}
		}

	}

	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL20.GL_TEXTURE_2D);

		renderer.render(mainBack);

	}

	/**
	 * Music stops on pause and restarts on resume; update also requests it every frame.
	 */
	public void pause() {
		AVSound.getSoundPlayer().stopMusic(AVSound.MENU);

	}

	public void resume() {
		AVSound.getSoundPlayer().playMusic(AVSound.MENU);

	}

	/**
	 * Frees both the screen's own batch and the renderer's batch.
	 */
	public void dispose() {
		batcher.dispose();
		renderer.batch.dispose();
	}

	/**
	 * Same routing as the on-screen back button, including clearing altInApp.
	 */
	public void backPressed() {
		if(Settings.altInApp){
			Settings.altInApp = false;
		game.setScreen(new WeaponScreenScreen(game));
	} else
        game.setScreen(new TitleScreen(game));
	}

}
