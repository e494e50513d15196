/*
 * An animated prop that scrolls left with the path and plays its frame sequence once it has been
 * struck. addObject builds one hidden sprite per frame under a holder entity on the background,
 * and spawn puts the holder at x=500 with all hit state reset. update moves the holder, hides or
 * retires it by x position, and shows only the current frame. hitTest and superHitTest decide
 * whether the holder is inside a distance window; on success they set a hit flag, and update
 * counts hitCount up to a threshold before calling play, which starts the frame clock.
 */
package com.sytera.angrygran2.objects;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.texture.TextureManager;

public class Objects {

    AVSprite[] objects;
    Entity objectHolder;
    boolean active;
    float hitRange, superRange;
    long lastFrame;
    float distance, minHit, minSuper;
    boolean play, normalHit, superHit;
    /**
     * Frames per second of the animation; update steps by the integer 1000 / frameRate ms, so 27
     * gives 37 ms per frame, and the value must be above zero.
     */
    int frameRate = 27, currentFrame;
    boolean hit;
    int soundToPlay = 0;
    /**
     * hitCount grows by deltaTime * 60, about one per sixtieth of a second, so the thresholds in
     * update are roughly counts of 60 Hz frames.
     */
    float levelSpeed, level1Speed, animTime, minDistance, hitCount;

    public void addObject(String imageName, Entity background, int frames,
                          TextureManager textureManager, int soundNo) {

        soundToPlay = soundNo;

        objects = new AVSprite[frames];

        objectHolder = new Entity();

        for (int i = 0; i < objects.length; i++) {

            // Frame names are one-based with two digits: indices 0 to 8 load suffixes "01" to "09"
            // and index 9 onward loads "10", "11" and so on, so frames = 12 loads "01" to "12".
            if (i < 9) {

                objects[i] = new AVSprite(textureManager.getTextureRegion(imageName + "0" + (i + 1)));

            } else {
                objects[i] = new AVSprite(textureManager.getTextureRegion(imageName + (i + 1)));
            }

            // Every frame starts hidden; update shows only currentFrame while the object is
            // active.
            objects[i].visible = false;

            objectHolder.addChild(objects[i]);

        }

        objectHolder.setPosition(0, -225);
        // This one image name sits 10 units lower than the default y of -225.
        if (imageName.equals("object200"))
            objectHolder.setPosition(0, -235);

        objectHolder.scaleX = 1.4f;
        objectHolder.scaleY = 1.4f;

        background.addChild(objectHolder);

    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void update(float deltaTime) {

        if (active) {

            // Moves left by pathSpeed units per sixtieth of a second, so at deltaTime = 1/60 the
            // holder moves exactly pathSpeed units.
            objectHolder.setPosition(objectHolder.x - Settings.pathSpeed * 60.0f * deltaTime,
                    objectHolder.y);

            // Once past -800 the object goes inactive, which lets spawn reuse it.
            if (objectHolder.x < -800)
                active = false;

            // The holder is shown only while x is between -590 and 450 inclusive.
            if (objectHolder.x > 450 || objectHolder.x < -590) {
                objectHolder.visible = false;
            } else {
                objectHolder.visible = true;
            }

            if (play && !Settings.options && !Settings.levelComplete) {
                long now = System.currentTimeMillis();
                // advance frames by elapsed time, holding on the last frame
                while (now - lastFrame > 1000 / frameRate) {
                    // lastFrame moves in fixed steps instead of jumping to now, so leftover time
                    // carries over; at 27 fps, 100 ms elapsed gives two steps of 37 ms and leaves
                    // 26 ms. The frame then sticks on the last index.
                    lastFrame += 1000 / frameRate;

                    currentFrame++;
                    if (currentFrame >= objects.length)
                        currentFrame = objects.length - 1;
                }
            }

            for (int i = 0; i < objects.length; i++) {
                objects[i].visible = false;
            }

            objects[currentFrame].visible = true;

        }

        // The delay counters keep running even while the object is inactive.
        if (superHit || normalHit) {
            hitCount += 1.0f * deltaTime * 60;
        }

        // A super hit waits 27 ticks (about 0.45 s) and a normal hit waits 16 ticks (about 0.27 s)
        // before the animation starts, and the counter is then cleared.
        if (superHit && hitCount >= 27) {
            play();
            superHit = false;
            hitCount = 0;
        }

        if (normalHit && hitCount >= 16) {
            play();
            normalHit = false;
            hitCount = 0;
        }

    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    /**
     * Timing starts from now, so the first frame advance comes 1000 / frameRate ms later.
     */
    public void play() {
        play = true;
        lastFrame = System.currentTimeMillis();
    }

    /**
     * distance is holder x plus 360, and the window opens at 40 + (pathSpeed*60 + 120) * 0.3 and
     * is 170 wide; with pathSpeed 5 that is 166 to 336, so x must lie between -194 and -24. The
     * hit flag limits this to one success per spawn.
     */
    public boolean hitTest() {
        levelSpeed = Settings.pathSpeed * 60;
        level1Speed = 120;
        animTime = .3f;
        distance = objectHolder.x + 360;
        minDistance = 40 + (levelSpeed + level1Speed) * animTime;
        if (distance > minDistance && distance < minDistance + 170 && !hit) {
            hit = true;
            normalHit = true;

            AVSound.getSoundPlayer().playSound(soundToPlay);
            Settings.objectsHit++;

            return true;
        }
        return false;

    }

    /**
     * Same test as hitTest, but the window starts 20 units further out, at 60 + ...; with
     * pathSpeed 5 it runs from 186 to 356, and on success it sets superHit, which gives the longer
     * delay.
     */
    public boolean superHitTest() {

        levelSpeed = Settings.pathSpeed * 60;
        level1Speed = 120;
        animTime = .3f;
        distance = objectHolder.x + 360;
        minDistance = 60 + levelSpeed * animTime + level1Speed * animTime;

        if (distance > minDistance && distance < minDistance + 170 && !hit) {
            hit = true;
            superHit = true;

            AVSound.getSoundPlayer().playSound(soundToPlay);
            Settings.objectsHit++;

            return true;
        }
        return false;
    }

    /**
     * Returns false and changes nothing while the object is still active; otherwise it resets
     * position, frame, animation and all hit state.
     */
    public boolean spawn() {
        if (!active) {

            objectHolder.setPosition(500, objectHolder.y);
            active = true;
            objectHolder.visible = true;
            objects[0].visible = true;
            play = false;
            currentFrame = 0;
            hitCount = 0;
            hit = false;
            superHit = false;
            normalHit = false;

            return true;
        }

        return false;
    }
}
