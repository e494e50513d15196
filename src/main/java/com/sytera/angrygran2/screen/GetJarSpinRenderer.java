/*
 * Draws an entity tree with a sprite batch whose projection always shows a fixed 800 by 480 area
 * centred on the camera position, whatever the real screen size.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class GetJarSpinRenderer {

	public final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
	public final static float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;
	TextureRegion background;
	public OrthographicCamera cam;
	Rectangle glViewport;
	SpriteBatch batch;

	float scaleY;
	float scaleX;

	public GetJarSpinRenderer() {

		cam = new OrthographicCamera(
				CAMERA_WIDTH, CAMERA_HEIGHT
		);
		cam.position.set(0, 0, 0);
		glViewport = new Rectangle(
				0, 0, CAMERA_WIDTH, CAMERA_HEIGHT
		);
		batch = new SpriteBatch();

		// Both scales take the larger ratio to 800x480; a 1280x720 screen gives 1.6 and 1.5, so
		// both become 1.6.
		scaleX = CAMERA_WIDTH / 800f;
		scaleY = CAMERA_HEIGHT / 480f;

		if (scaleX > scaleY)
			scaleY = scaleX;
		else
			scaleX = scaleY;

	}

	public void render(Entity ent) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.update();
		// With the camera at the origin, this maps x from -400 to 400 and y from -240 to 240 onto
		// the viewport.
		batch.getProjectionMatrix().setToOrtho2D(
				cam.position.x - 400,
				cam.position.y - 240, 800,
				480
		);
		renderBackground();

		batch.begin();

		ent.draw(batch);

		batch.end();

	}

	public void renderBackground() {

	}
}
