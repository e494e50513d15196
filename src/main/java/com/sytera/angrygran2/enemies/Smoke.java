/*
 * Plays a 28-frame smoke flipbook once at 27 frames per second, timed by the wall clock, then
 * hides it. Police owns one instance: it calls setPos and update every frame and play when a hit
 * lands. One sprite per frame sits in a scaled holder, and update shows only the current one.
 */
package com.sytera.angrygran2.enemies;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class Smoke {
    boolean hit;
    Entity smokeHolder;
    float minHit;
    float hitRange;
    float minSuper;
    float superRange;
    float distance;
    float level1Speed;
    float levelSpeed;
    float minDistance;
    float animTime;
    boolean superHit;
    boolean normalHit;
int currentFrame;
    int frameRate = 27;
    boolean play;
    int hitCount;
    long lastFrame;
    /**
     * One sprite per animation frame. Only the one at currentFrame is visible.
     */
    AVSprite[] smoke;

    public void addSmoke(Entity mainBack) {

        smoke = new AVSprite[28];
        smokeHolder = new Entity();

        for (int i = 0; i < 28; i++) {

            if (i < 9) {
                // Builds region names such as "smokeAnimation20009" for i = 8 and
                // "smokeAnimation20010" for i = 9.
                smoke[i] = new AVSprite(Assets.weapons1.getTextureRegion("smokeAnimation2000" + (i + 1)));
            } else {
                smoke[i] = new AVSprite(Assets.weapons1.getTextureRegion("smokeAnimation200" + (i + 1)));
            }
           smokeHolder.addChild(smoke[i]);
           smoke[i].visible=false;

        }
        frameRate = 27;
        mainBack.addChild(smokeHolder);
        smokeHolder.visible=false;
smokeHolder.scaleX=1.75f;
        smokeHolder.scaleY=1.75f;

    }


    public void hide(){
        play=false;
       smokeHolder.visible=false;
    }

    public void play(){
        play=true;
        // Timing restarts from the moment play is called, so the first frame gets a full interval.
        lastFrame = System.currentTimeMillis();
        currentFrame=0;
        smokeHolder.visible=true;
    }

    public void setPos(float x, float y){
       smokeHolder.setPosition(x,y);
    }

    public void update() {



// While options or a completed level pause the smoke, lastFrame is not advanced. On resume the
// loop skips ahead to catch up.
if(play&&!Settings.options&&!Settings.levelComplete) {
    long time = System.currentTimeMillis();
    // Integer division gives 1000 / 27 = 37 ms per frame, so the 28 frames last about one second.
    while (time - lastFrame > (1000 / frameRate)) {
        lastFrame += (1000 / frameRate);

        currentFrame++;
        // After the last frame, the smoke stays on frame 27 and the holder is hidden.
        if (currentFrame >= smoke.length) {
            currentFrame = smoke.length-1;
            hide();
        }
    }
}
        // Exactly one sprite is left visible. Whether anything shows depends on the holder's
        // visibility.
        for (int i = 0; i < smoke.length; i++) {

           smoke[i].visible = false;

        }
        smoke[currentFrame].visible = true;


    }}
