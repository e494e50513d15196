/*
 * Drives one scrolling enemy: addEnemy builds its Animator off screen at x 1000, spawn places it
 * at x 500 and activates it, and update, called each frame, moves it left, advances its animation
 * by state and hides it outside the view. hitCheck and superHitCheck test its x against a window
 * that widens with path speed. A success starts a delay counter that update later turns into the
 * hurt or hard-hurt animation. Zombie enemies use other frame ranges, freeze after a normal hit
 * instead of walking on, and attack once they pass x -250, ending the run through shared Settings
 * flags.
 */
package com.sytera.angrygran2.enemies;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.texture.TextureManager;

public class Enemy {

    boolean active;
    Animator enemy;
    boolean granFinished = false;
    /**
     * Frame ranges in the animation sheet. addEnemy replaces most of them for zombies, and only
     * zombies ever reach the attack range.
     */
    int START_WALKING = 0, END_WALKING = 22;
    int START_HIT = 23, END_HIT = 31;
    int START_HIT_WALK = 32, END_HIT_WALK = 53;
    int START_HIT_HARD = 56, END_HIT_HARD = 60;
    int START_LIE_STILL = 60;
    /**
     * Completed attack loops. The second one ends the run in update.
     */
    int attackCount=0;
    int END_LIE_STILL = 60;
    int START_ATTACK=22, END_ATTACK=46;
    int enemyState;
    /**
     * Set once the enemy lies still, so it loses its own 48 px/s walk and moves only with the
     * path.
     */
    boolean stopSlide=false;
    /**
     * Values of enemyState. update checks them one after another, so a state set early in a call
     * can be acted on later in the same call.
     */
    int WALKING = 0, HURT = 1, HURT_WALK = 2, REALLY_HURT = 4, LAY = 5, ATTACKING=6;
    /**
     * Delay counters measured in 60ths of a second, so they run at the same pace at any frame
     * rate.
     */
    float hurtCount = 0, superHurtCount = 0;
    boolean hurtCountActive = false, superHurtCountActive = false;
    /**
     * Set by a successful hitCheck or superHitCheck and cleared only by spawn, so each spawn takes
     * at most one hit.
     */
    boolean hurt = false;
    float minHit;
    float hitRange;
    float minSuper;
    float superRange;
    float distance;
    float level1Speed;
    float levelSpeed;
    float minDistance;
    float animTime;
    int sound;
    /**
     * Stays -1 unless the six-argument addEnemy sets it. Only 1 and 2 raise a hit tally.
     */
    int ID=-1;
    boolean zombie;

    /**
     * Must run before any other method, since they all use the Animator made here. The enemy
     * starts inactive, so update keeps it hidden until spawn.
     */
    public void addEnemy(final String type, final Entity mainBack, final TextureManager tex, boolean zombie, int sound) {
        this.sound = sound;
        this.zombie = zombie;
        // Zombie sheets have a different layout. Their hit-walk and lie-still ranges shrink to one
        // frame each.
        if(zombie){
            END_WALKING=21;
            START_HIT=48;
            END_HIT=68;
            START_HIT_WALK=69;
            END_HIT_WALK=69;
            START_HIT_HARD=70;
            END_HIT_HARD=87;
            START_LIE_STILL=87;
            END_LIE_STILL=87;
        }
        // The type's adjustment to the shared Settings.enemyYMod holds for this enemy only; the
        // prior value is put back once the enemy is placed.
        float yMod = Settings.enemyYMod;
        if (type.equals("enemy6")||type.equals("enemy2")) {
            Settings.enemyYMod += 18;

        } else if (type.equals("enemy5")) {
            Settings.enemyYMod += 25;
        } else if (type.equals("enemy4")||type.equals("enemy3")) {
            Settings.enemyYMod -= 10;
        }

        minHit = 70;
        hitRange = 85;
        minSuper = 95;
        superRange = 95;


        enemy = new Animator("data/graphics/xml/" + type + ".xml", tex);

        enemy.setMod(1);
        enemy.gotoAndPlay(START_WALKING);
        enemy.scaleX = 1.3f;
        enemy.scaleY = 1.3f;
        enemy.setFrameRate(27);
        // The y offset includes the type's adjustment. For example, enemy5 with enemyYMod 0 is
        // placed at y -5.
        enemy.setPosition(1000, -30 + Settings.enemyYMod);
        Settings.enemyYMod = yMod;
        mainBack.addChild(enemy);

        // Provisional values. hitCheck and superHitCheck recompute them before use.
        levelSpeed = 60 * Settings.pathSpeed;
        level1Speed = 120;
        animTime = 0.3f;
        distance = enemy.x - 200;
        minDistance = (0 + (levelSpeed + level1Speed) * animTime);
        attackCount=0;

    }


    public void setBrokenArm(boolean arm){
        // Passing false leaves whatever flag the Animator already has.
        if(arm==true) {
            enemy.setPolice(true);
        }
    }

    /**
     * Works like the other addEnemy but also records id, which decides which Settings tally a hit
     * raises.
     */
    public void addEnemy(final String type, final Entity mainBack, final TextureManager tex, boolean zombie, int sound, int id) {
        ID = id;
        this.sound = sound;
        this.zombie = zombie;

        if(zombie){
            END_WALKING=21;
            START_HIT=48;
            END_HIT=68;
            START_HIT_WALK=69;
            END_HIT_WALK=69;
            START_HIT_HARD=70;
            END_HIT_HARD=87;
            START_LIE_STILL=87;
            END_LIE_STILL=87;
        }

        // The same save and restore of Settings.enemyYMod as in the other overload.
        float yMod = Settings.enemyYMod;
        if (type.equals("enemy6")||type.equals("enemy2")) {
            Settings.enemyYMod += 18;

        } else if (type.equals("enemy5")) {
            Settings.enemyYMod += 25;
        } else if (type.equals("enemy4")||type.equals("enemy3")) {
            Settings.enemyYMod -= 10;
        }

        minHit = 70;
        hitRange = 85;
        minSuper = 95;
        superRange = 95;


        enemy = new Animator("data/graphics/xml/" + type + ".xml", tex);

        enemy.setMod(1);
        enemy.gotoAndPlay(START_WALKING);
        enemy.scaleX = 1.3f;
        enemy.scaleY = 1.3f;
        enemy.setFrameRate(27);
        enemy.setPosition(1000, -30 + Settings.enemyYMod);
        Settings.enemyYMod = yMod;
        mainBack.addChild(enemy);

        levelSpeed = 60 * Settings.pathSpeed;
        level1Speed = 120;
        animTime = 0.3f;
        distance = enemy.x - 200;
        minDistance = (0 + (levelSpeed + level1Speed) * animTime);
        attackCount=0;

    }

    public void update(float dt) {
        // An inactive enemy is only hidden. Its state and counters stay as they were until spawn.
        if (active == true) {


            // stopEnemies freezes the position only. Animation and counters still advance below.
            if (!Settings.stopEnemies) {
                if(stopSlide==false && enemyState !=ATTACKING) {
                    // Path scroll plus the enemy's own walk. At pathSpeed 5 and dt 1/60 it moves 5
                    // + 0.8 = 5.8 px.
                    enemy.setPosition(enemy.x - (Settings.pathSpeed * 60 * dt + 48 * dt), enemy.y);
                }else{
                    enemy.setPosition(enemy.x - (Settings.pathSpeed * 60 * dt), enemy.y);
                }
            }

            // A zombie that walks past x -250 unhurt attacks. Setting pathSpeed to 0 stops the
            // scroll, and dead flags the loss.
            if(zombie==true && enemy.x<-250&&enemyState==WALKING&&hurt==false){
                enemy.gotoAndPlay(START_ATTACK);
               enemyState=ATTACKING;
                Settings.pathSpeed=0;
                Settings.dead=true;
            }

            if(enemyState==ATTACKING) {
                if (enemy.getCurrentFrame() >= END_ATTACK) {
                    enemy.gotoAndPlay(START_ATTACK);

                    attackCount++;
                    // From the second loop onward: with firstDeath false, finish is set. Otherwise
                    // showWheel is set once, guarded by granFinished.
                    if(attackCount>=2&&granFinished==false) {

                        if(Settings.firstDeath==false){
                            Settings.finish=true;
                        }else {
                            Settings.showWheel = true;

                            granFinished=true;
                        }

                    }
                }
            }

            if (enemy.x < -800) {
                active = false;
            }

            if (enemyState == WALKING) {
                if (enemy.getCurrentFrame() >= END_WALKING) {
                    enemy.gotoAndPlay(START_WALKING);
                }
            }
            if (enemyState == HURT) {
                if (enemy.getCurrentFrame() >= END_HIT) {


                    // Zombies hold the last hit frame and stay in HURT, so this branch keeps
                    // re-stopping them there.
                    if(zombie==false) {
                        enemy.gotoAndPlay(START_HIT_WALK);
                        enemyState = HURT_WALK;
                    }else{
                        enemy.gotoAndStop(END_HIT);
                        enemyState=HURT;

                    }
                }
            }
            if (enemyState == HURT_WALK) {
                if (enemy.getCurrentFrame() >= END_HIT_WALK) {
                    enemy.gotoAndPlay(START_HIT_WALK);
                }
            }

            if (enemyState == REALLY_HURT) {
                if (enemy.getCurrentFrame() >= END_HIT_HARD) {
                    enemy.gotoAndPlay(START_LIE_STILL);
                    enemyState = LAY;
                }
            }
            if (enemyState == LAY) {
                if (enemy.getCurrentFrame() >= END_LIE_STILL) {

                    // Holds the final frame, so the enemy lies still until it scrolls away.
                    enemy.gotoAndStop(END_LIE_STILL);
                    stopSlide=true;
                }
            }
            // The hard-hit animation starts 27 ticks (about 0.45 s) after superHitCheck succeeds.
            if (superHurtCountActive == true) {
                superHurtCount += 1 * dt * 60;
                if (superHurtCount >= 27) {
                    enemy.gotoAndPlay(START_HIT_HARD);
                    enemyState = REALLY_HURT;
                    superHurtCountActive = false;
                }

            }

            if (hurtCountActive == true) {
                hurtCount += 1 * dt * 60;
                // The normal hit starts 16 ticks (about 0.27 s) after hitCheck succeeds.
                if (hurtCount >= 16) {
                    enemy.gotoAndPlay(START_HIT);
                    enemyState = HURT;
                    hurtCountActive = false;
                }
            }

            // Drawn only between x -590 and 450, but still updated outside that range.
            if (enemy.x > 450 || enemy.x < -590) {
                enemy.visible = false;
            } else {
                enemy.visible = true;
            }


        } else {
            enemy.visible = false;
        }

    }

    /**
     * Example at pathSpeed 5 and wonderMod 1: minDistance = 20 + (300 + 120) * 0.3 = 146, and the
     * window is 146 to 271. Since distance is x + 330, this accepts x between -184 and -59.
     * Raising wonderMod narrows the offset and widens the window.
     */
    public boolean hitCheck() {
        boolean testSuc = true;


        levelSpeed = 60 * Settings.pathSpeed;
        level1Speed = 120;
        animTime = 0.3f;
        distance = enemy.x + 330;
        minDistance = (20/Settings.wonderMod + (levelSpeed + level1Speed) * animTime);

        if (distance > minDistance &&  distance < minDistance + 125*Settings.wonderMod && hurt == false) {
            {
                hurtCountActive = true;
                hurtCount = 0;
                hurt = true;
                AVSound.getSoundPlayer().playSound(sound);
                // ID 1 counts as a commoner and ID 2 as an aristocrat. Any other ID, including the
                // default -1, counts nothing.
                if(ID==1){
                    Settings.commonersHit++;
                }else if(ID==2){
                    Settings.aristocratsHit++;
                }
            }
        } else {
            testSuc = false;
        }


        return testSuc;
    }

    /**
     * Example at pathSpeed 5 and wonderMod 1: minDistance = 45 + 126 = 171, and the window is 171
     * to 306. This accepts x between -159 and -24, a little later than hitCheck. Both checks share
     * the hurt flag, so only one of them can succeed per spawn.
     */
    public boolean superHitCheck() {

        boolean testSuc = true;
        levelSpeed = 60 * Settings.pathSpeed;
        level1Speed = 120;
        animTime = 0.3f;
        distance = enemy.x + 330;
        minDistance = (45/Settings.wonderMod + (levelSpeed + level1Speed) * animTime);

        if (distance > minDistance && distance < minDistance + 135*Settings.wonderMod && hurt == false) {
            {
                superHurtCountActive = true;
                superHurtCount = 0;
                hurt = true;
                AVSound.getSoundPlayer().playSound(sound);
                if(ID==1){
                    Settings.commonersHit++;
                }else if(ID==2){
                    Settings.aristocratsHit++;
                }
            }
        } else {
            testSuc = false;
        }


        return testSuc;
    }

    /**
     * Returns false and changes nothing if the enemy is already active.
     */
    public boolean spawn() {

        boolean testSuc = true;

        if (active == false) {
            // x 500 is just past the visible limit of 450, so the enemy walks into view.
            enemy.setPosition(500, enemy.y);
            active = true;
            enemyState = WALKING;
            enemy.gotoAndPlay(WALKING);
            hurt = false;
            stopSlide=false;

        } else {
            testSuc = false;
        }

        return testSuc;
    }
}
