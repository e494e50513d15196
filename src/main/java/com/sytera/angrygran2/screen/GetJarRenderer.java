package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Renders a single scene entity with a fixed 800x480 projection.
 */
public class GetJarRenderer {

    // screen dimenitons
    public final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    public static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;
    // camera stuff
    public OrthographicCamera cam;
    Rectangle glViewport;
    // sprite batch for drawing
    SpriteBatch batch;
    // background stuff
    TextureRegion background;

    float scaleX, scaleY;

    public GetJarRenderer() {
        // make the camera
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(0, 0, 0);

        glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // make the sprite batch
        batch = new SpriteBatch();
        // Both scales take the larger of width/800 and height/480, so the result is uniform. For
        // example, 960x480 gives 1.2 and 1.0, so both become 1.2.
        scaleX = CAMERA_WIDTH / 800f;
        scaleY = CAMERA_HEIGHT / 480f;
        if (scaleX > scaleY) {
            scaleY = scaleX;
        } else {
            scaleX = scaleY;
        }

    }

    /**
     * Clears the screen itself and rebuilds the projection every frame, so the camera position is
     * read anew each call.
     */
    public void render(Entity ent) {
        // clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update the camera
        cam.update();

        // fixed 800x480 projection centred on the camera
        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400, cam.position.y - 240, 800, 480);

        // draw background graphics
        renderBackground();
        // renderBackground runs before begin(), so anything drawn there needs its own begin/end.
        batch.begin();
        // draw the whole scene
        ent.draw(batch);
        batch.end();
    }

    public void renderBackground() {

    }

}
