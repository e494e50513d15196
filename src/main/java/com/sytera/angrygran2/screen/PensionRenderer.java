/*
 * Draws an entity tree over the full-screen pension background, using a camera placed at the
 * origin. render clears the colour buffer, updates the camera and sets an 800x480 projection
 * centred on it. It then draws the background and the entities in two separate batch passes, so
 * the entities appear above the background.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.Assets;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class PensionRenderer {

	static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
	static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;

	public OrthographicCamera cam;
	Rectangle glViewport;

	SpriteBatch batch;

	public PensionRenderer() {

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
		// Must run after the projection is set, and its pass ends before the entity pass begins.
		renderBackground();

		batch.begin();

		ent.draw(batch);

		batch.end();
	}

	public void renderBackground() {

		batch.begin();

		batch.draw(Assets.statsScreen.getTextureRegion("pensionBackground"), cam.position.x
				- CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2,
				CAMERA_WIDTH, CAMERA_HEIGHT);

		batch.end();

	}
}
