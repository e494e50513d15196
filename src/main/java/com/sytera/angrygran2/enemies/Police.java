/*
 * Drives one police figure that scrolls left faster than the path and carries a Smoke effect along
 * with it. addPolice builds the Animator and the Smoke, and spawn reactivates the figure at x 500.
 * update moves it each frame, loops its walk, and turns a pending hit into smoke, a sound and a
 * hidden figure. hitCheck and superHitCheck accept a hit when x falls in a window that grows with
 * path speed, and each spawn allows one hit through the shared hit flag. In the zombie location
 * the police look is not applied, and an evil laugh replaces the pop.
 */
package com.sytera.angrygran2.enemies;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.texture.TextureManager;

public class Police {

    boolean active;
    Animator police;
    int START_WALKING = 0, END_WALKING = 22;
    int START_HIT = 23, END_HIT = 31;
    /**
     * WALKING or HIT. HIT keeps the figure hidden until the next spawn.
     */
    int policeState = 0;
    int WALKING = 0, HIT = 1;
    boolean hit;
    float hurtCount, superHurtCount;
    boolean hurtCountActive, superHurtCountActive;
    Smoke smoke;
    float minHit;
    float hitRange;
    float minSuper;
    float superRange;
    float distance;
    float level1Speed;
    float levelSpeed;
    float minDistance;
    float animTime;


    /**
     * moveMod shifts the figure vertically from the base y of -30. It starts at x 1000 and
     * inactive, so update does nothing with it until spawn.
     */
    public void addPolice(final String type, final Entity mainBack, final TextureManager tex, float moveMod) {

        police = new Animator("data/graphics/xml/" + type + ".xml", tex);
        if(Settings.location != Settings.zombie) {
            police.setPolice(true);
        }
        police.setMod(1);
        police.gotoAndPlay(START_WALKING);
        police.scaleX = 1.3f;

        police.scaleY = 1.3f;

        police.setFrameRate(27);

        police.setPosition(1000, -30 + moveMod);
        smoke = new Smoke();
        mainBack.addChild(police);
        smoke.addSmoke(mainBack);
    }


    public void update(float dt) {
        if (active == true) {
            // Moves 1.3 times the path speed, for example 6.5 px per frame at pathSpeed 5 and dt
            // 1/60. Unlike Enemy, it ignores Settings.stopEnemies.
            police.setPosition(police.x - (1.3f * Settings.pathSpeed * 60 * dt), police.y);
            // The smoke follows the figure's x at a fixed y of -200 and advances every frame,
            // whether or not it is playing.
            smoke.setPos(police.x, -200);
            smoke.update();

            if (police.x < -800) {
                active = false;
            }

            if (police.getCurrentFrame() >= END_WALKING && policeState == WALKING) {
                police.gotoAndPlay(START_WALKING);
            }


            if (police.getCurrentFrame() >= END_HIT && policeState == HIT) {
                // Holds the last hit frame while the figure stays hidden.
                police.gotoAndStop(END_HIT);
            }

            if (superHurtCountActive) {
                superHurtCount += 1 * dt * 60;
                // After about 0.45 s, the pending super hit plays the smoke and sound and hides
                // the figure.
                if (superHurtCount >= 27) {

                    smoke.play();
                    if(Settings.location != Settings.zombie) {
                        AVSound.getSoundPlayer().playSound(AVSound.policePop);
                    } else
                        AVSound.getSoundPlayer().playSound(AVSound.evilLaugh);
                    police.visible = false;

                    police.gotoAndPlay(START_HIT);
                    policeState = HIT;
                    superHurtCountActive = false;
                    police.visible = false;
                }

            }

            if (hurtCountActive) {
                hurtCount += 1 * dt * 60;
                // After about 0.27 s, the pending normal hit does the same as the super hit.
                if (hurtCount >= 16) {

                    if(Settings.location != Settings.zombie) {
                        AVSound.getSoundPlayer().playSound(AVSound.policePop);
                    } else
                        AVSound.getSoundPlayer().playSound(AVSound.evilLaugh);

                    smoke.play();
                    police.visible = false;

                    police.gotoAndPlay(START_HIT);
                    policeState = HIT;
                    hurtCountActive = false;
                    police.visible = false;
                }
            }

            if (police.x > 450 || police.x < -590) {
                police.visible = false;
            } else {
                // Only a figure that has not been hit is shown again inside the view.
                if (policeState != HIT) {
                    police.visible = true;
                }
            }
        }

    }

    public boolean spawn() {

        boolean testSuc = true;

        // Returns false if the figure is already active. Otherwise it restarts the figure at x
        // 500, walking, visible and hittable.
        if (active == false) {
            police.setPosition(500, police.y);
            active = true;
            policeState = WALKING;
            police.gotoAndPlay(START_WALKING);
            police.visible = true;
            hit = false;
            police.visible = true;

        } else {
            testSuc = false;
        }

        return testSuc;
    }


    public boolean hitCheck() {
        boolean testSuc = true;


        levelSpeed = 60 * Settings.pathSpeed;
        level1Speed = 120;
        animTime = 0.3f;
        distance = police.x + 310;
        // At pathSpeed 5: 30 + 126 = 156, so the window is 156 to 271. With distance = x + 310,
        // this accepts x between -154 and -39.
        minDistance = (30 + (levelSpeed + level1Speed) * animTime);

        if (distance > minDistance && distance < minDistance + 115 && hit == false) {
            {
                {
                hurtCountActive = true;
                hurtCount = 0;
                hit = true;

            }
        }}else{
            testSuc=false;
        }


        return testSuc;
    }

    public boolean superHitCheck() {

        boolean testSuc = true;
        levelSpeed = 60 * Settings.pathSpeed;
        level1Speed = 120;
        animTime = 0.3f;
        distance = police.x + 310;
        // At pathSpeed 5: 55 + 126 = 181, so the window is 181 to 306, which accepts x between
        // -129 and -4. The shared hit flag lets only one check succeed per spawn.
        minDistance = (55 + (levelSpeed + level1Speed) * animTime);

        if (distance > minDistance && distance < minDistance + 125 && hit == false) {
            {
                superHurtCountActive = true;
                superHurtCount = 0;
                hit = true;

            }

        }else{
            testSuc=false;
        }

        return testSuc;
    }

}
