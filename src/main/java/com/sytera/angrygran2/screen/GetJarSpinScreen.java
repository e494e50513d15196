/*
 * Builds a screen offering four GetJar spin bundles and a purchase notification, all as children
 * of one Entity that GetJarSpinRenderer draws in present. The constructor lays out tiled strips,
 * the bundle panels with spin and cost labels, the spin count and a hidden notification. update
 * polls Settings: a raised boughtSomething flag opens the notification, and the spin count is
 * refreshed every frame. Touches are tracked across frames with the touching flag, so a button
 * acts only on release; while the notification is up, only its OK button is tested.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

public class GetJarSpinScreen extends AVScreen {
	boolean shown = false;
	boolean firstUpdate = true;
	private boolean touching = false;
	/**
	 * True while the purchase notification is up; it decides whether touches go to OK or to the
	 * back button and bundle panels.
	 */
	private boolean panelShowing = false;

	private Vector3 touchPoint;

	Entity mainBack;

	private GetJarSpinRenderer renderer;

	AVSprite backButton;

	AVSprite[] panels;
	AVTextObject[] rewardSpins;
	AVTextObject[] getjarCost;
	AVTextObject spins;

	AVSprite notification;
	AVSprite ok;
	AVTextObject notifTitle;
	AVTextObject notifText;
	AVTextObject notifText2;

	public GetJarSpinScreen(AVGame game) {
		super(game);

		game.getBase().getAnalyticsManager().sendScreenView("Get Jar Spin");

		game.getBase().load();

		if (!Settings.music)
			AVSound.getSoundPlayer().musicOff();

		touching = false;
		game.getBase().getBannerManager().hideAdvert();

		touchPoint = new Vector3();

		mainBack = new Entity();

		renderer = new GetJarSpinRenderer();

		// Tiles every 100 units from x = -600 to x = 1300, each shifted down half its height so it
		// is centred on y = 0.
		for (int i = 0; i < 20; i++) {

			AVSprite tempBack = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-bg-tile"));
			tempBack.setPosition(i * 100 - 600, -tempBack.getHeight() / 2);
			mainBack.addChild(tempBack);

		}

		// Header strip: 40 copies every 59 units from -600 to 1701, top edge flush with y = 240.
		for (int i = 0; i < 40; i++) {

			AVSprite tempHeader = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-header-bg"));
			mainBack.addChild(tempHeader);
			tempHeader.setPosition(i * 59 - 600, 240 - tempHeader.getHeight());

		}

		// Footer strip: 50 copies every 36 units from -600 to 1164, bottom edge at y = -240.
		for (int i = 0; i < 50; i++) {

			AVSprite tempFooter = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-footer-bg"));
			mainBack.addChild(tempFooter);
			tempFooter
					.setPosition(i * 36 - 600, -240);
		}

		backButton = new AVSprite(Assets.weaponScreen4.getTextureRegion("getjar-button-back"));
		mainBack.addChild(backButton);
		backButton.setPosition(
                -renderer.CAMERA_WIDTH / 2 + 10,
                (-GetJarSpinRenderer.CAMERA_HEIGHT / 2) + 12);

		// The three arrays share an index: panel i, its spin label and its cost label; tapping
		// panel i sets Settings.getJarSelected to 4 + i.
		panels = new AVSprite[4];
		rewardSpins = new AVTextObject[4];
		getjarCost = new AVTextObject[4];
		for (int i = 0; i < panels.length; i++) {

			panels[i] = new AVSprite(
					Assets.wheelOfFortune2.getTextureRegion("getjar-button"));
			AVSprite free = new AVSprite(Assets.weaponScreen4.getTextureRegion("getjar-free"));
			mainBack.addChild(free);
			// The badge starts 10 units past the panel's right edge and sits 23 units higher (55
			// versus 78). Each panel is a further 5 units below the last, e.g. panel 1 is at
			// CAMERA_HEIGHT/2 - 2h - 83.
			free.setPosition(-renderer.CAMERA_WIDTH/2+ 20 + panels[i].getWidth(),
                    (GetJarSpinRenderer.CAMERA_HEIGHT/2)
                            - panels[i].getHeight() * (i + 1) - 55 - i*5);

			mainBack.addChild(panels[i]);
			panels[i]
					.setPosition(-renderer.CAMERA_WIDTH/2 + 10,(GetJarSpinRenderer.CAMERA_HEIGHT/2)
							- panels[i].getHeight() * (i + 1) - 78 - i*5);
			// Bundle table by index: 5, 10, 15, 30 spins costing 45, 70, 95, 145. Every branch
			// must create getjarCost[i], because the shared code after the chain dereferences it.
			if(i == 0) {
				getjarCost[i] = new AVTextObject(Assets.heliFont, "45");
				rewardSpins[i] = new AVTextObject(Assets.heliFont, "5 SPINS");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						panels[i].getY()+13);
				mainBack.addChild(rewardSpins[i]);
			} else if (i == 1){

				rewardSpins[i] = new AVTextObject(Assets.heliFont, "10 SPINS");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						panels[i].getY()+13);
				mainBack.addChild(rewardSpins[i]);
				getjarCost[i] = new AVTextObject(Assets.heliFont, "70");
			} else if (i == 2) {
				rewardSpins[i] = new AVTextObject(Assets.heliFont, "15 SPINS");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						panels[i].getY()+13);
				mainBack.addChild(rewardSpins[i]);
				getjarCost[i] = new AVTextObject(Assets.heliFont, "95");
			} else {
				rewardSpins[i] = new AVTextObject(Assets.heliFont, "30 SPINS");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						panels[i].getY()+13);
				mainBack.addChild(rewardSpins[i]);
				getjarCost[i] = new AVTextObject(Assets.heliFont, "145");
			}
			// Right-aligns the cost so its right edge is 80 units inside the panel's right edge,
			// on the same +13 baseline as the spin label.
			getjarCost[i].setPosition(panels[i].getX() + panels[i].getWidth() - getjarCost[i].getWidth() - 80,
					panels[i].getY() + 13);
			getjarCost[i].setTint(0.996f, 0.796f, 0.0f, 1.0f);
			mainBack.addChild(getjarCost[i]);
		}

		AVSprite pinWheel = new AVSprite(
				Assets.wheelOfFortune2
						.getTextureRegion("getjar-spin-header-icon"));
		mainBack.addChild(pinWheel);
		pinWheel.setPosition(-renderer.CAMERA_WIDTH/2 +20, (GetJarSpinRenderer.CAMERA_HEIGHT/2) -pinWheel.getHeight()-15);

		AVSprite title = new AVSprite(
				Assets.wheelOfFortune2
						.getTextureRegion("title-free-spins"));
		mainBack.addChild(title);
		title.setPosition(-title.getWidth() / 2 - 30,
                (GetJarSpinRenderer.CAMERA_HEIGHT / 2)
                        - title.getHeight()-20);

		AVSprite smiley = new AVSprite(
				Assets.weaponScreen4
						.getTextureRegion("getjar-smiley"));
		mainBack.addChild(smiley);
		smiley.setPosition(title.getWidth()+title.getX()+10,title.getY()-5);

		// Only the starting value; update rewrites this text every frame, so new spins appear
		// without rebuilding the screen.
		spins = new AVTextObject(Assets.heliFont, ""+(Settings.spinNumber));
		spins.scaleX = 0.8f;
		spins.scaleY = 0.8f;
		mainBack.addChild(spins);
		spins.setPosition(pinWheel.getX()+pinWheel.getWidth() + 10, pinWheel.getY()-3);

		notification = new AVSprite(
				Assets.weaponScreen4.getTextureRegion("notification-panel"));
		mainBack.addChild(notification);
		notification.setPosition(-notification.getWidth() / 2,
                -notification.getHeight() / 2);

		ok = new AVSprite(
				Assets.weaponScreen4.getTextureRegion("button-notification"));
		mainBack.addChild(ok);
		ok.setPosition(notification.getX()+notification.getWidth()/2-ok.getWidth()/2, notification.getY()+10);

		// Centring uses the scaled width: at 0.9 scale, a 300-unit-wide text starts at x = -135.
		notifTitle = new AVTextObject(Assets.heliFont, "GetJar Purchase Success");
		notifTitle.scaleX = 0.9f;
		notifTitle.scaleY = 0.9f;
		notifTitle.setPosition(-(notifTitle.getWidth() * notifTitle.scaleX) / 2,
                notification.getY() + 260);
		notifTitle.setTint(0.99f, 0.79f, 0f, 1f);
		mainBack.addChild(notifTitle);

		// update rebuilds and re-centres this text when a purchase arrives, so it shows
		// Settings.getJarSpin as it is then.
		notifText = new AVTextObject(Assets.heliFont, "You've received "+Settings.getJarSpin+" spins from GetJar!");
		notifText.scaleX = 0.65f;
		notifText.scaleY = 0.65f;
		notifText.setPosition(-(notifText.getWidth() * notifText.scaleX) / 2,
                notification.getY() + 190);
		mainBack.addChild(notifText);

		notifText2 = new AVTextObject(Assets.heliFont, "Thank you for supporting Angry Gran");
		notifText2.scaleX = 0.65f;
		notifText2.scaleY = 0.65f;
		notifText2.setPosition(-(notifText2.getWidth() * notifText2.scaleX) / 2,
                notification.getY() + 150);
		mainBack.addChild(notifText2);

		// panelShowing is always false at this point, so the notification parts start hidden until
		// update reveals them.
		if(!panelShowing){
			notifText.visible = false;
			notifTitle.visible = false;
			notifText2.visible = false;
			notification.visible = false;
			ok.visible = false;
		}



	}

	public void update(float deltaTime) {

		// Re-applied every frame while the panel is up. Because this runs before the check below,
		// a new purchase becomes visible on the following update.
		if(panelShowing){
			notifText.visible = true;
			notifTitle.visible = true;
			notifText2.visible = true;
			notification.visible = true;
			ok.visible = true;
		}

		// boughtSomething is a one-shot signal: clearing it first means each purchase opens the
		// panel once.
		if(Settings.boughtSomething) {
			Settings.boughtSomething = false;
			panelShowing = true;
			notifText.setText("You've received "+Settings.getJarSpin+" spins from GetJar!");
			notifText.setPosition(-(notifText.getWidth() * notifText.scaleX) / 2,
					notification.getY() + 190);
		}

		spins.setText(""+Settings.spinNumber);
		// A new touch sets touching and records the point, and a held touch updates it. The first
		// frame without a touch, with touching still set, decides which button fired, using the
		// input's latest coordinates.
		if (Gdx.input.justTouched()) {
			touching = true;
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
					.getY(), 0));

		} else if (Gdx.input.isTouched()) {
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
					.getY(), 0));
			// While the notification is up only OK is tested, so the panels beneath cannot be
			// pressed through it.
			if(!panelShowing) {
				backButton.contains(touchPoint.x, touchPoint.y);
				for (int i = 0; i < panels.length; i++) {
					panels[i].contains(touchPoint.x, touchPoint.y);
				}
			} else {
				ok.contains(touchPoint.x, touchPoint.y);
			}

		} else if (!Gdx.input.isTouched()) {

			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
					.getY(), 0));

			if (touching) {

				touching = false;
				if(!panelShowing) {
					if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {

						game.getBase().saveCash();
						game.getBase().saveSpecial();
						game.setScreen(new WheelOfFortuneScreen(game));

					}

						for (int i = 0; i < panels.length; i++) {
							// Only the first panel hit counts: setting i to panels.length ends the
							// loop.
							if (panels[i].pullOffContains(touchPoint.x,
									touchPoint.y, game)) {
								shown = false;
								Settings.getJarSelected = 4+i;
                                i = panels.length;
							}
						}


				} else {
					// OK hides all five notification parts and clears panelShowing, handing
					// touches back to the back button and panels.
					if (ok.pullOffContains(touchPoint.x,
							touchPoint.y, game)) {
						notification.visible = false;
						notifTitle.visible = false;
						notifText.visible = false;
						notifText2.visible = false;
						ok.visible = false;
						panelShowing = false;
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

	public void pause() {

	}

	public void resume() {

	}

	public void dispose() {
		renderer.batch.dispose();
	}

	/**
	 * The hardware back matches the on-screen back button: it saves cash and special data, then
	 * returns to WheelOfFortuneScreen.
	 */
	public void backPressed() {

		game.getBase().saveCash();
		game.getBase().saveSpecial();
		game.setScreen(new WheelOfFortuneScreen(game));

	}

}
