/*
 * Clears the screen and draws an entity tree through one SpriteBatch projected onto an 800 by 480
 * window around a camera centred at the origin. renderBackground has no body, so only the tree is
 * drawn.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class StatsRenderer {


    static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;

    /**
     * Public so a screen can unproject touches through the same camera used for drawing.
     */
    public OrthographicCamera cam;
    Rectangle glViewport;
    SpriteBatch batch;


    public StatsRenderer() {

        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);

        glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(0, 0, 0);
        batch = new SpriteBatch();

    }

    public void render(Entity ent) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        cam.update();

        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400, cam.position.y - 240, 800, 480);

        renderBackground();

        batch.begin();

        ent.draw(batch);


        batch.end();

    }

    public void renderBackground() {
    }


}
