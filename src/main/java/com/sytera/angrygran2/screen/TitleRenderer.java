/*
 * Draws the title screen. Each frame it clears the screen and sets the batch to an 800 by 480
 * orthographic view centred on the camera. It then fills the camera's area with the title
 * background and draws the given entity tree over it.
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

public class TitleRenderer {

    TextureRegion background;

    static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;

    public OrthographicCamera cam;
    Rectangle glViewport;

    SpriteBatch batch;

    public TitleRenderer() {
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(0, 0, 0);
        batch = new SpriteBatch();


    }


    public void render(Entity ent) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        cam.update();

        // With the camera at (0, 0) the view spans x -400 to 400 and y -240 to 240, and
        // renderBackground relies on this projection being set first.
        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400, cam.position.y - 240, 800, 480);

        renderBackground();

        batch.begin();
        ent.draw(batch);
        batch.end();
    }


    public void renderBackground() {
        batch.begin();
        batch.draw(Assets.titleScreen.getTextureRegion("titleScreen"), cam.position.x - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
        batch.end();
    }
}
