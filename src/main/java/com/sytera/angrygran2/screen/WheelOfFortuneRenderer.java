/*
 * Draws the wheel-of-fortune scene each frame. It clears the screen and sets the batch projection
 * to an 800x480 window centred on the camera position. It then draws the scaled background region
 * and lets the given entity tree draw itself into the same batch.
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

public class WheelOfFortuneRenderer {


    /**
     * Unlike CAMERA_HEIGHT this is an instance field, so callers read it through a renderer
     * instance.
     */
    public final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    public static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;
    public OrthographicCamera cam;
    Rectangle glViewport;
    SpriteBatch batch;
    float scaleX;
    float scaleY;


    TextureRegion background;

    public WheelOfFortuneRenderer() {

        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(0, 0, 0);

        glViewport = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        batch = new SpriteBatch();

        // scale relative to the 800x480 layout, keeping the larger factor on both axes
        scaleX = CAMERA_WIDTH / 800f;
        scaleY = CAMERA_HEIGHT / 480f;

        // Worked example: on a 1600x720 screen scaleX is 2 and scaleY is 1.5, so both become 2 and
        // the background keeps its 800:480 proportions.
        if(scaleX > scaleY){
            scaleY = scaleX;
        }else{
            scaleX = scaleY;
        }

    }

    public void render(Entity entity) {


        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // render in CAMERA space
        cam.update();

        // The projection always spans 800x480 units with the camera position at its centre,
        // whatever the real screen size, so (0,0) is the middle of the view.
        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - 400f, cam.position.y - 240f,
                800f, 480f);

        // The background gets its own begin/end pass before the entities, so entity sprites are
        // drawn over it.
        renderBackground();


        batch.begin();

        entity.draw(batch);

        batch.end();

    }


    public void renderBackground() {

        batch.begin();
        // The region is centred on the camera; with a scale of 2 it spans x -800..800 and y
        // -480..480.
        batch.draw(Assets.wheelOfFortune2.getTextureRegion("spin-bg"), cam.position.x - (400f * scaleX), cam.position.y - (240f * scaleY), 800f * scaleX, 480f * scaleY);
        batch.end();


    }
}
