/*
 * Draws one game frame through a single SpriteBatch whose projection is fixed once, in the
 * constructor, to the screen-sized area around the camera's starting origin. Each render call
 * layers the pieces back to front: a location background (or, for the SABRE weapon, space particle
 * effects), then the scene entity, the particle effects, the weapon sprites and, while paused, an
 * overlay. The particle effects are loaded and positioned once. The start methods restart them,
 * spaceParticles must be called each frame to start and move the space effects, and the draw calls
 * advance every effect by the frame delta.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameRenderer {

    // screen dimentions
    public static final float CAMERA_WIDTH = AG2.SCREEN_WIDTH;
    public static final float CAMERA_HEIGHT = AG2.SCREEN_HEIGHT;

    float rotationMod = .1f;
    // particle effects
    ParticleEffect goldEffect;
    ParticleEffect fire;
    ParticleEffect firework;
    ParticleEffect sun;
    ParticleEffect comet;
    ParticleEffect stars;
    ParticleEffect silverEffect;
    ParticleEffect cashEffect;
    // camera
    public OrthographicCamera cam;
    // sprite batch
    SpriteBatch batch;
    //resume button
    AVSprite resume;
    /**
     * Millisecond timestamps of the last fire and sun restarts; both begin at 0, so the first
     * startFire and spaceParticles calls always pass their delay checks.
     */
    long fireTime, sunTime;
    int renderCount = 0;
    /**
     * Comet position in world units, stepped once per spaceParticles call rather than by elapsed
     * time; the first pass starts from the origin.
     */
    float cometX = 0f;
    float cometY = 0f;

    public GameRenderer() {

        // make the camera
        cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
        cam.position.set(0, 0, 0);

        // make the Sprite Batch
        batch = new SpriteBatch();

        // load the particle effects
        goldEffect = new ParticleEffect();
        goldEffect.load(Gdx.files.getFileHandle("data/part2.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        fire = new ParticleEffect();
        fire.load(Gdx.files.getFileHandle("data/fire.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        firework = new ParticleEffect();
        firework.load(Gdx.files.getFileHandle("data/firework.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        sun = new ParticleEffect();
        sun.load(Gdx.files.getFileHandle("data/sun.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        // The comet shares the sun's start point only until the first spaceParticles call, which
        // moves it every frame.
        sun.setPosition(-300, 100);
        comet = new ParticleEffect();
        comet.load(Gdx.files.getFileHandle("data/comet.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        comet.setPosition(-300, 100);
        stars = new ParticleEffect();
        stars.load(Gdx.files.getFileHandle("data/stars.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        silverEffect = new ParticleEffect();
        silverEffect.load(Gdx.files.getFileHandle("data/part3.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        cashEffect = new ParticleEffect();
        cashEffect.load(Gdx.files.getFileHandle("data/part4.txt", Files.FileType.Internal), Gdx.files.internal("data"));
        silverEffect.setPosition(-130, -100);
        fire.setPosition(310, -60);
        goldEffect.setPosition(-140, -100);
        cashEffect.setPosition(-120, -100);
        firework.setPosition(0, 150);
        // resume button

        resume = new AVSprite(Assets.interfaceImages.getTextureRegion("resume"));
        resume.setPosition(-250, -100);
        // The batch projection is set only here, spanning -W/2..W/2 by -H/2..H/2 around the
        // camera's origin, so later changes to cam.position would not move anything render draws.
        batch.getProjectionMatrix().setToOrtho2D(cam.position.x - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2,
                CAMERA_WIDTH, CAMERA_HEIGHT);

    }

    /**
     * A higher amount starts more effects: 1 or less starts only silver, 2 adds gold, 3 or more
     * also adds cash.
     */
    public void startParticles(int amount) {

        silverEffect.start();
        if (amount > 1)
            goldEffect.start();
        if (amount > 2)
            cashEffect.start();

    }

    public void startFirework() {

        firework.start();

    }

    /**
     * Calling this every frame restarts the fire about twice a second, because calls within 450 ms
     * of the last start do nothing.
     */
    public void startFire() {

        // only restart the fire effect every 450 ms
        if (System.currentTimeMillis() - fireTime > 450) {
            fire.start();
            fireTime = System.currentTimeMillis();
        }

    }

    /**
     * Restarts the sun, stars and comet together once 99 seconds have passed since the last
     * restart, then moves the comet 2 units right and 0.6 down. The position is applied before the
     * step, so the drawn position trails the fields by one call.
     */
    public void spaceParticles(){

        if( System.currentTimeMillis()-sunTime > 99000){
            sun.start();
            sunTime = System.currentTimeMillis();
            stars.start();
            comet.start();
        }


        comet.setPosition(cometX, cometY);
        // Past x = 1200 the comet jumps back to x = -400 at a random height in (-300, 300]; for
        // example, Math.random() = 0.25 gives 300 - 150 = 150. From -400 it takes 801 calls to
        // pass 1200, falling about 480 units on the way.
        if(cometX > 1200){
            cometX = -400;
            cometY = (float) (300+ (-600*Math.random()));
        }
        cometX+=2;
        cometY-=.6f;

    }

    /**
     * Draw order sets the layering: background, then space effects only for the SABRE weapon, then
     * entity, particles and weapon sprites. The pause overlay comes last so it covers everything,
     * and showingPop suppresses it.
     */
    public void render(Entity ent, AVSprite wep, AVSprite wepHolder, boolean showingPop) {

        // update the camera
        cam.update();
        batch.begin();
        renderBackground();
        if(Settings.weaponType == Settings.SABRE){
            renderSpace();
        }
        ent.draw(batch);
        renderParticles();
        wep.draw(batch);
        wepHolder.draw(batch);
        if (!showingPop){
            renderPause();
        }
        batch.end();

    }

    public void renderBackground() {

        // Nothing is drawn here for the SABRE weapon, whose backdrop comes from renderSpace, or
        // for a location that matches no branch. Each background is stretched over the full
        // camera-sized rectangle.
        if(Settings.weaponType != Settings.SABRE){
            if (Settings.location == Settings.newYork) {
                batch.draw(Assets.newYork2.getTextureRegion("background"), cam.position.x - CAMERA_WIDTH / 2,
                        cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            } else if (Settings.location == Settings.paris) {
                batch.draw(Assets.paris1.getTextureRegion("parisBackground"), cam.position.x
                        - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            } else if (Settings.location == Settings.rome) {
                batch.draw(Assets.rome1.getTextureRegion("romeBackground"), cam.position.x
                        - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            } else if (Settings.location == Settings.cairo) {
                batch.draw(Assets.cairo1.getTextureRegion("cairoBackground"), cam.position.x
                        - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            } else if (Settings.location == Settings.moscow) {
                batch.draw(Assets.moscow1.getTextureRegion("moscowBackground"), cam.position.x
                        - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            } else if (Settings.location == Settings.zombie) {
                batch.draw(Assets.zombie1.getTextureRegion("zombieBackground"), cam.position.x
                        - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            } else if (Settings.location == Settings.original) {
                // Choices below 3 use the first static background, and all others use the second.
                if (Settings.originalChoice < 3) {
                    batch.draw(Assets.granny.getTextureRegion("background1Static"), cam.position.x
                            - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
                } else {
                    batch.draw(Assets.enemiesAll.getTextureRegion("background2Static"), cam.position.x
                            - CAMERA_WIDTH / 2, cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
                }
            }
        }
    }

    public void renderPause() {
        // The grey region is stretched across the whole view, and the resume sprite is drawn over
        // it at (-250, -100).
        if (Settings.paused ) {
            batch.draw(Assets.interfaceImages.getTextureRegion("grey"), cam.position.x - CAMERA_WIDTH / 2,
                    cam.position.y - CAMERA_HEIGHT / 2, CAMERA_WIDTH, CAMERA_HEIGHT);
            resume.draw(batch);
        }

    }

    public void renderParticles() {
        // Passing the frame delta to draw also advances each effect, so each must be drawn once
        // per frame; effects that were never started still receive the call.
        goldEffect.draw(batch, Gdx.graphics.getDeltaTime());
        silverEffect.draw(batch, Gdx.graphics.getDeltaTime());
        cashEffect.draw(batch, Gdx.graphics.getDeltaTime());
        fire.draw(batch, Gdx.graphics.getDeltaTime());
        firework.draw(batch, Gdx.graphics.getDeltaTime());
    }

    public void renderSpace(){

        stars.draw(batch, Gdx.graphics.getDeltaTime());
        comet.draw(batch, Gdx.graphics.getDeltaTime());
        sun.draw(batch, Gdx.graphics.getDeltaTime());

    }

}
