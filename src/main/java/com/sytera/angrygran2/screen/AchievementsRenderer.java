/*
 * Draws a scene root with one SpriteBatch over an 800 by 480 view centred on the camera, clearing
 * the colour buffer first.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class AchievementsRenderer {

    static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;
    public OrthographicCamera cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
    Rectangle glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
    SpriteBatch batch;

    public AchievementsRenderer() {

        cam.position.set(0, 0, 0);
        batch = new SpriteBatch();
    }

    public void render(Entity mainBack) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        cam.update();
        // The projection is set directly from the camera centre, so with the camera at the origin
        // the view spans -400 to 400 horizontally and -240 to 240 vertically.
        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400, cam.position.y - 240, 800, 480);


        // Runs before batch.begin, so anything drawn here is outside the batch.
        renderBackground();

        batch.begin();

        mainBack.draw(batch);

        batch.end();

    }

    public void renderBackground() {
    }


}
