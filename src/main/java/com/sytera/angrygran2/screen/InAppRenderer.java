/*
 * Draws a screen's entity tree over a full-screen in-app store background, using a camera placed
 * at the origin. Each render clears the colour buffer, sets the batch projection to an 800x480
 * window around the camera, and draws the background and then the entities in two separate batch
 * passes, so the entities land on top.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.Assets;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class InAppRenderer {

	static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
	static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;

	public OrthographicCamera cam;
	Rectangle glViewport;
	TextureRegion background;

	SpriteBatch batch;

	public InAppRenderer() {

		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		cam.position.set(0, 0, 0);
		batch = new SpriteBatch();

	}

	public void render(Entity ent) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Game world is 800x480
		cam.update();

		// set the normal projection matrix
		batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400,
				cam.position.y - 240, 800, 480);
		// The background opens and closes its own batch pass, which must end before the begin
		// below, since SpriteBatch rejects a second begin while drawing.
		renderBackground();

		batch.begin();

		ent.draw(batch);

		batch.end();
	}

	public void renderBackground() {

		batch.begin();

		// Covers the camera's view exactly: the lower-left corner is the camera position minus
		// half the size, e.g. (-400, -240) for an 800x480 screen.
		batch.draw(Assets.statsScreen.getTextureRegion("inAppBack"), cam.position.x
				- CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT);

		batch.end();

	}

}
