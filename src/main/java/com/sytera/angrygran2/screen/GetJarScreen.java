/*
 * Builds a fixed scene of sprites and text under one root entity, mainBack, which present hands to
 * the renderer each frame, while update turns touches into actions. The constructor lays out tiled
 * backgrounds, four reward panels with amount and cost labels, a cash readout and a notification
 * panel that starts hidden. Settings is the shared state. update reads cash, boughtSomething and
 * getJarCoin, writes getJarSelected when a touch is released on a panel, and reads getjarFrom to
 * choose which screen to return to.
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

public class GetJarScreen extends AVScreen {

	boolean shown = false;
	boolean firstUpdate = true;
	private boolean touching = false;
	/**
	 * While true, the notification panel and its OK button take all touch input and the reward
	 * panels and back button are ignored. A purchase flag in update sets it and OK clears it.
	 */
	private boolean panelShowing = false;
	
	/**
	 * Reused for every unproject so touch coordinates land in the same world space the sprites are
	 * positioned in.
	 */
	private Vector3 touchPoint;

	Entity mainBack;

	private GetJarRenderer renderer;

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


	public GetJarScreen(AVGame game) {
		super(game);

		game.getBase().getAnalyticsManager().sendScreenView("GetJar");
		game.getBase().load();

		if (!Settings.music) {
			AVSound.getSoundPlayer().musicOff();
		}

		touching = false;
		game.getBase().getBannerManager().hideAdvert();

		touchPoint = new Vector3();

		mainBack = new Entity();

		renderer = new GetJarRenderer();

		// Twenty tiles 100 apart start at x = -600, with the last at 19 * 100 - 600 = 1300, and
		// are vertically centred on y = 0.
		for (int i = 0; i < 20; i++) {
			AVSprite tempBack = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-bg-tile")
			);
			tempBack.setPosition(i * 100 - 600, -tempBack.getHeight() / 2);
			mainBack.addChild(tempBack);
		}

		// Forty header strips 59 apart end at x = 39 * 59 - 600 = 1701, each with its top edge
		// flush with y = 240.
		for (int i = 0; i < 40; i++) {
			AVSprite tempHeader = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-header-bg")
			);
			mainBack.addChild(tempHeader);
			tempHeader.setPosition(i * 59 - 600, 240 - tempHeader.getHeight());
		}

		// Fifty footer strips 36 apart run from x = -600 to 49 * 36 - 600 = 1164 along y = -240.
		for (int i = 0; i < 50; i++) {
			AVSprite tempFooter = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-footer-bg")
			);
			mainBack.addChild(tempFooter);
			tempFooter.setPosition(i * 36 - 600, -240);
		}

		backButton = new AVSprite(
				Assets.weaponScreen4.getTextureRegion("getjar-button-back")
		);
		mainBack.addChild(backButton);
		backButton.setPosition(-(renderer.CAMERA_WIDTH / 2) + 10,
				-(renderer.CAMERA_HEIGHT / 2) + 12);

		// The three arrays are index-aligned, so entry i of each belongs to the same reward panel,
		// counted from the top.
		panels = new AVSprite[4];
		rewardSpins = new AVTextObject[4];
		getjarCost = new AVTextObject[4];

		for (int i = 0; i < panels.length; i++) {

			panels[i] = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-button-dollar")
			);
			AVSprite free = new AVSprite(
					Assets.weaponScreen4.getTextureRegion("getjar-free")
			);
			mainBack.addChild(free);
			// The FREE badge sits 10 units right of the panel's right edge and 23 units higher
			// than the panel (78 - 55).
			free.setPosition(
					-(renderer.CAMERA_WIDTH / 2) + 20 + (panels[i].getWidth()),
					(renderer.CAMERA_HEIGHT / 2) - (panels[i].getHeight() * (i + 1))
							- 55 - (i * 5));
			mainBack.addChild(panels[i]);

			// Panels stack downward from the top with an extra 5-unit gap per row; for i = 2 the y
			// is top - 3 * height - 78 - 10.
			panels[i].setPosition(
					-(renderer.CAMERA_WIDTH / 2) + 10,
					(renderer.CAMERA_HEIGHT / 2)
							- (panels[i].getHeight() * (i + 1)) - 78 - (i * 5));

			// Each branch sets the reward amount and cost label for one panel: index 0 to 3 shows
			// $20,000, $40,000, $60,000 and $100,000 with costs 45, 70, 95 and 145.
			if (i == 0) {
				getjarCost[i] = new AVTextObject(Assets.heliFont, "45");
				rewardSpins[i] = new AVTextObject(Assets.heliFont, "$20,000");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						(panels[i].getY() + 13));
				mainBack.addChild(rewardSpins[i]);
			} else if (i == 1) {
				rewardSpins[i] = new AVTextObject(Assets.heliFont, "$40,000");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						(panels[i].getY() + 13));
				mainBack.addChild(rewardSpins[i]);
				getjarCost[i] = new AVTextObject(Assets.heliFont, "70");
			} else if (i == 2) {
				rewardSpins[i] = new AVTextObject(Assets.heliFont, "$60,000");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						(panels[i].getY() + 13));
				mainBack.addChild(rewardSpins[i]);
				getjarCost[i] = new AVTextObject(Assets.heliFont, "95");
			} else {
				rewardSpins[i] = new AVTextObject(Assets.heliFont,"$100,000");
				rewardSpins[i].setPosition(panels[i].getX() + 100,
						(panels[i].getY() + 13));
				mainBack.addChild(rewardSpins[i]);
				getjarCost[i] = new AVTextObject(Assets.heliFont, "145");
			}

			// Right-aligns each cost label so its right edge sits 80 units inside the panel's
			// right edge, whatever the digit count.
			getjarCost[i].setPosition(
					(panels[i].getX() + panels[i].getWidth() - getjarCost[i]
							.getWidth()) - 80, (panels[i].getY() + 13));

			getjarCost[i].setTint(0.996f, 0.796f, 0f, 1f);
			mainBack.addChild(getjarCost[i]);

		}
		AVSprite pinWheel = new AVSprite(
				Assets.weaponScreen4.getTextureRegion("dollar-for-header")
		);
		mainBack.addChild(pinWheel);
		pinWheel.setPosition(
				-(renderer.CAMERA_WIDTH / 2) + 20,
				(renderer.CAMERA_HEIGHT / 2) - pinWheel.getHeight() - 15);

		AVSprite title = new AVSprite(
				Assets.weaponScreen4.getTextureRegion("title-free-dollars")
		);
		mainBack.addChild(title);
		title.setPosition(-(title.getWidth() / 2) - 30,
				(renderer.CAMERA_HEIGHT / 2) - title.getHeight() - 20);

		AVSprite smiley = new AVSprite(
				Assets.weaponScreen4.getTextureRegion("getjar-smiley")
		);
		mainBack.addChild(smiley);
		smiley.setPosition(title.getWidth() + title.getX() + 10, title.getY() - 5);

		// update rewrites this text every frame, so cash changes made elsewhere appear without
		// rebuilding the screen.
		spins = new AVTextObject(Assets.heliFont, "$"
				+ Settings.cash);
		spins.scaleX = 0.8f;
		spins.scaleY = 0.8f;
		mainBack.addChild(spins);
		spins.setPosition(pinWheel.getX() + pinWheel.getWidth() + 10,
				pinWheel.getY() - 3);
		
		notification = new AVSprite( Assets.weaponScreen4.getTextureRegion( "notification-panel" ) );
		mainBack.addChild( notification );
		notification.setPosition( -(notification.getWidth()/2), -(notification.getHeight()/2) );
		
		ok = new AVSprite( Assets.weaponScreen4.getTextureRegion( "button-notification" ) );
		mainBack.addChild( ok );
		ok.setPosition( (notification.getX() + (notification.getWidth()/2) - (ok.getWidth()/2)), notification.getY() + 10 );
		
		notifTitle = new AVTextObject( Assets.heliFont, "GetJar Purchase Success" );
		notifTitle.scaleX = 0.9f;
		notifTitle.scaleY = 0.9f;
		// Centres the scaled text about x = 0 by shifting it left by half of width times scale.
		notifTitle.setPosition( -((notifTitle.getWidth()*notifTitle.scaleX)/2), notification.getY() + 260 );
		notifTitle.setTint( 0.99f, 0.79f, 0.0f, 1 );
		mainBack.addChild( notifTitle );
		
		// Built with the value at construction time; update rebuilds and re-centres this text when
		// a purchase flag arrives.
		notifText = new AVTextObject( Assets.heliFont, "You've received $"+Settings.getJarCoin+" from GetJar!" );
		notifText.scaleX = 0.65f;
		notifText.scaleY = 0.65f;
		notifText.setPosition( -((notifText.getWidth()*notifText.scaleX)/2), notification.getY() + 190 );
		mainBack.addChild( notifText );
		
		notifText2 = new AVTextObject( Assets.heliFont, "Thank you for supporting Angry Gran" );
		notifText2.scaleX = 0.65f;
		notifText2.scaleY = 0.65f;
		notifText2.setPosition( -((notifText2.getWidth()*notifText2.scaleX)/2), notification.getY() + 150 );
		mainBack.addChild( notifText2 );
		
		// panelShowing is always false at this point, so the notification starts hidden and is
		// revealed only through update.
		if( !panelShowing )
		{
			notifText.visible = false;
			notifTitle.visible = false;
			notifText2.visible = false;
			notification.visible = false;
			ok.visible = false;
		}

	}

	@Override
	public void update(float deltaTime) {

		// Visibility is reapplied at the start of the frame, so a panel opened by the purchase
		// check below first appears on the next update call.
		if( panelShowing ){
			notifText.visible = true;
			notifTitle.visible = true;
			notifText2.visible = true;
			notification.visible = true;
			ok.visible = true;
		}
		
		// Clearing the one-shot flag makes each purchase open the notification once. The message
		// is rebuilt and re-centred because the new amount changes its width.
		if( Settings.boughtSomething )
		{
			Settings.boughtSomething = false;
			
			panelShowing = true;
			
			notifText.setText( "You've received $"+Settings.getJarCoin+" from GetJar!" );
			notifText.setPosition( -((notifText.getWidth()*notifText.scaleX)/2), notification.getY() + 190 );
		}

		spins.setText("$"
				+ Settings.cash);
		// Touch is handled in three phases: the first frame of a press records the point and arms
		// touching, holding keeps tracking it, and the first frame with no touch acts on the
		// release.
		if (Gdx.input.justTouched()) {

			touching = true;

			renderer.cam.unproject(touchPoint.set(
					Gdx.input.getX(), Gdx.input.getY(), 0));
		}

		else if (Gdx.input.isTouched()) {

			renderer.cam.unproject(touchPoint.set(
					Gdx.input.getX(), Gdx.input.getY(), 0));

			if( !panelShowing ){
				backButton.contains(touchPoint.x, touchPoint.y);

				for (int i = 0; i < panels.length; i++) {
					panels[i].contains(touchPoint.x, touchPoint.y);
				}
			}else{
				ok.contains(touchPoint.x, touchPoint.y);
			}
		} else if (!Gdx.input.isTouched()) {

			// The current pointer position is unprojected here, so the action depends on where the
			// finger was lifted.
			renderer.cam.unproject(touchPoint.set(
					Gdx.input.getX(), Gdx.input.getY(), 0));

			// touching makes actions fire once per press rather than on every frame without a
			// touch.
			if (touching) {

				touching = false;

				if( !panelShowing ){
					if (backButton.pullOffContains(touchPoint.x, touchPoint.y, game)) {

						// Saves before switching screens. A getjarFrom of 0 returns to the weapon
						// screen, and any other value goes to the in-app screen.
						game.getBase().saveCash();
						game.getBase().saveSpecial();

						if (Settings.getjarFrom == 0)
							game.setScreen(new WeaponScreenScreen(game));
						else
							game.setScreen(new InAppScreen(game));
					}

					for (int i = 0; i < panels.length; i++) {
						if (panels[i].pullOffContains(touchPoint.x, touchPoint.y,
								game)) {

							shown = false;
							// Stores the panel index 0 to 3, matching the reward order set up in
							// the constructor.
							Settings.getJarSelected = i;

							// stop after the first selected panel
							i = panels.length;
						}
					}
				}else{
					if (ok.pullOffContains(touchPoint.x, touchPoint.y,
							game)) {
						// Hiding every notification element and clearing panelShowing sends later
						// releases back to the back button and reward panels.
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

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// Clears the frame before the renderer draws the whole mainBack tree.
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL20.GL_TEXTURE_2D);

		renderer.render(mainBack);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		renderer.batch.dispose();
	}

	/****
	 * Saves and returns to the screen that opened this one
	 */
	@Override
	public void backPressed() {
		game.getBase().saveCash();
		game.getBase().saveSpecial();

		// Saves and routes the same way as a release on the on-screen back button in update.
		if (Settings.getjarFrom == 0)
			game.setScreen(new WeaponScreenScreen(game));
		else
			game.setScreen(new InAppScreen(game));
	}
}
