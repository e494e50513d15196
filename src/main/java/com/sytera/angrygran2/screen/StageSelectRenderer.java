/*
 * Draws a screen as a full-camera stageSelection background followed by an entity tree. Both go
 * through one SpriteBatch whose projection covers an 800 by 480 window centred on the camera.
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

public class StageSelectRenderer {

    static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;

    /**
     * Public so screens can unproject touch coordinates with the same camera that does the
     * drawing.
     */
    public OrthographicCamera cam;
    Rectangle glViewport;
    SpriteBatch batch;


    public StageSelectRenderer() {

        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);

        glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(0, 0, 0);
        batch = new SpriteBatch();

    }

    public void render(Entity ent) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        cam.update();

        // Rebuilt every frame so the projection follows the camera position.
        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400, cam.position.y - 240, 800, 480);

        // Called before begin because renderBackground opens and closes the batch itself; libGDX
        // throws if begin runs on a batch that is already drawing.
        renderBackground();

        batch.begin();

        ent.draw(batch);


        batch.end();

    }

    public void renderBackground() {
        batch.begin();
        batch.draw(Assets.stageSelect.getTextureRegion("stageSelection"), cam.position.x - CAMERA_WIDTH / 2f, cam.position.y - CAMERA_HEIGHT / 2f, CAMERA_WIDTH, CAMERA_HEIGHT);
        batch.end();
    }
}
