/*
 * Manages the checkpoint flags that scroll left with the path. placeFlag and placeSecondFlag must
 * run before update, since update uses the four flag sprites they create. Each pair holds a
 * checkered flag and a "best" variant at the same spot, and visibility picks which one shows. When
 * the first flag passes x=-200, update scores the gate once: it checks the cash quota, counts
 * achievements and records, and sets the next quota. It then shrinks all flags and resets them to
 * the start positions. It also writes the remaining distance to the flag into
 * Settings.flagDistance.
 */
package com.sytera.angrygran2.ui;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.screen.GameRenderer;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class Flag {


    AVSprite flag, flag2, flagBest, flagBest2, zombieFlag;

    /**
     * Stays true from the crossing until the shrink ends, so the gate logic does not fire again
     * while the flag is still left of -200.
     */
    boolean scaleDown = false;
    boolean firework = false;
    /**
     * Keeps the best-flag variant from being shown more than once per Flag instance.
     */
    boolean shownBest = false;
    /**
     * Keeps the new-record firework to once per Flag instance.
     */
    boolean shownHigh = false;


    public void placeFlag(Entity mainBack){
        flag = new AVSprite(Assets.interfaceImages.getTextureRegion("checkeredFlag"));
        mainBack.addChild(flag);
        flag.setPosition(4800,-200);

        flagBest = new AVSprite(Assets.interfaceImages.getTextureRegion("flag"));
        mainBack.addChild(flagBest);
        flagBest.visible = false;
        flagBest.setPosition(4800,-200);

        flag.setScale(0.75f,0.75f);
        flagBest.setScale(0.75f, 0.75f);

        if(Settings.location == Settings.zombie){
            flag.visible = false;
        }
    }

    public void placeSecondFlag(Entity mainBack){
        // The count is reset here, so the check below picks the best variant at once only when the
        // stored record is 0.
        Settings.flagsPassed = 0;
        flag2 = new AVSprite(Assets.interfaceImages.getTextureRegion("checkeredFlag"));
        mainBack.addChild(flag2);
        flag2.setPosition(4850,-200);

        flagBest2 = new AVSprite(Assets.interfaceImages.getTextureRegion("flag"));
        mainBack.addChild(flagBest2);
        flagBest2.visible = false;
        flagBest2.setPosition(4850,-200);

        flag2.setScale(0.75f, 0.75f);
        flagBest2.setScale(0.75f, 0.75f);

        if(Settings.location == Settings.zombie){
            flag2.visible = false;
        }

        if((Settings.flagsPassed == Settings.furthestFlag && Settings.location == Settings.original && !shownBest)||(Settings.flagsPassed == Settings.furthestMoscowFlag && Settings.location == Settings.moscow && !shownBest)){
            flagBest.visible = true;
            flagBest2.visible = true;
            flag.visible = false;
            flag2.visible = false;
            shownBest = true;
        }else if(Settings.location != Settings.zombie){
            flagBest.visible = false;
            flagBest2.visible = false;
            flag.visible = true;
            flag2.visible = true;
        }

    }
    public void placeZombieFlag(Entity mainBack){
        zombieFlag = new AVSprite(Assets.interfaceImages.getTextureRegion("zombieFlag"));
        mainBack.addChild(zombieFlag);
        zombieFlag.setScale(0.75f,0.75f);
        // The zombie flag starts 200 units short of the zombie best, on the same scrolling axis as
        // the other flags.
        zombieFlag.setPosition(Settings.zombieBest-200,-200);
        flag.setPosition(zombieFlag.getX(),0);
    }





    public void update(GameRenderer renderer, float dt){


        if (flag.getX() < -200 && !scaleDown) {
            scaleDown = true;
            // A shortfall outside the zombie location fails the run, unless a foot massage item
            // remains and none has been used yet. In that case one item is spent instead. Example:
            // cashNeeded 480 and cashGained 450 leave 30 short.
            if (Settings.cashNeeded - Settings.cashGained > 0 && Settings.location != Settings.zombie) {
                if (Settings.itemAmounts[Settings.FOOT_MASSAGE] > 0 && !Settings.footUsed) {
                    Settings.itemAmounts[Settings.FOOT_MASSAGE]--;
                    Settings.footUsed = true;
                    Settings.footMassageUsed++;


                } else {
                    Settings.failed = true;
                }
            }

            Settings.flagsPassed++;
            // Centurion progress is capped at 100, and imperialGran is raised to 1 once 16 flags
            // are passed.
            if(Settings.achivementProgress[Settings.centurion] <100){
                Settings.achivementProgress[Settings.centurion]++;
            }

            if((Settings.flagsPassed >= 16)&&(Settings.achivementProgress[Settings.imperialGran]<1)){
                Settings.achivementProgress[Settings.imperialGran]++;
            }

            // The firework fires on the first gate past the stored record, even if the run has
            // failed; the record itself is only saved below when not failed.
            if ((Settings.flagsPassed > Settings.furthestFlag && !shownHigh && Settings.location == Settings.original)||(Settings.flagsPassed > Settings.furthestMoscowFlag && !shownHigh && Settings.location == Settings.moscow)) {
                shownHigh = true;
                Settings.newHighScore = true;
                renderer.startFirework();
            }
            if (Settings.flagsPassed > Settings.furthestFlag && Settings.location == Settings.original && !Settings.failed) {
                Settings.furthestFlag = Settings.flagsPassed;
            }
            if (Settings.flagsPassed > Settings.furthestMoscowFlag && Settings.location == Settings.moscow && !Settings.failed) {
                Settings.furthestMoscowFlag = Settings.flagsPassed;
            }
            // Only locations other than zombie and original with a positive gate count can be
            // passed, by reaching that count without failing.
            if (Settings.flagsPassed >= Settings.gateNumbers[Settings.location] && (Settings.location != Settings.zombie) && (Settings.location != Settings.original) && !Settings.failed && Settings.gateNumbers[Settings.location] > 0) {
                Settings.passed = true;

            }

            if(Settings.recipeActive){
                // The next quota is cashGained + 500 - 20*(discountLevel+discountMod), and the
                // recipe counts as one extra level. Example: discountLevel 2 and discountMod 0
                // give 460, or 440 with the recipe active.
                Settings.cashNeeded = (Settings.cashGained) + (500 - ((Settings.discountLevel+1+Settings.discountMod)*20));
            }else {

                Settings.cashNeeded = (Settings.cashGained) + (500 - ((Settings.discountLevel + Settings.discountMod) * 20));
            }

        }

        // Scale drops by 0.05 per frame, so from 0.75 the flags vanish after about 15 frames.
        if(scaleDown && flag.getScaleX()> 0){
            flag.setScale(flag.getScaleX()-0.05f, flag.getScaleY()-0.05f);
            flag2.setScale(flag2.getScaleX()-0.05f, flag2.getScaleY()-0.05f);
            flagBest.setScale(flagBest.getScaleX()-0.05f, flagBest.getScaleY()-0.05f);
            flagBest2.setScale(flagBest2.getScaleX()-0.05f, flagBest2.getScaleY()-0.05f);
            if(zombieFlag != null) {
                zombieFlag.setScale(zombieFlag.getScaleX() - 0.05f, zombieFlag.getScaleY() - 0.05f);

                // The zombie firework is considered once, and fires only when the zombie best is
                // above 80.
                if(!firework){
                    firework = true;
                    if(Settings.zombieBest > 80){
                        renderer.startFirework();
                        Settings.newHighScore = true;

                    }
                }
            }
        }else if(scaleDown){
            scaleDown = false;
            flag.setPosition(4800,-200);
            flag.setScale(0.75f,0.75f);
            flag2.setPosition(4850,-200);
            flag2.setScale(0.75f,0.75f);

            flagBest.setPosition(4800,-200);
            flagBest.setScale(0.75f,0.75f);
            flagBest2.setPosition(4850, -200);
            flagBest2.setScale(0.75f,0.75f);

            if ((Settings.flagsPassed == Settings.furthestFlag && Settings.location == Settings.original && !shownBest) || (Settings.flagsPassed == Settings.furthestMoscowFlag && Settings.location == Settings.moscow && !shownBest)) {
                flagBest.visible = true;
                flagBest2.visible = true;
                flag.visible = false;
                flag2.visible = false;
                shownBest = true;
            } else if (Settings.location != Settings.zombie) {
                flagBest.visible = false;
                flagBest2.visible = false;
                flag.visible = true;
                flag2.visible = true;
            }

        }


        // pathSpeed is per frame at 60 fps: pathSpeed 4 with dt 1/60 moves 4 units. The second
        // flags ride at y=-230.
        flag.setPosition(flag.getX() - (Settings.pathSpeed * 60 * dt),-200);
        flag2.setPosition(flag2.getX() - (Settings.pathSpeed * 60 * dt),-230);

        flagBest.setPosition(flagBest.getX() - (Settings.pathSpeed * 60 * dt),-200);
        flagBest2.setPosition(flagBest2.getX() - (Settings.pathSpeed * 60 * dt),-230);
        if(zombieFlag != null) {
            zombieFlag.setPosition(zombieFlag.getX() - (Settings.pathSpeed * 60 * dt), -230);
        }

        if(flag.getX() >0){
            // The distance is in 48-unit steps, truncated: x=4800 gives 100, and it reads 0 once
            // the flag reaches the origin.
            Settings.flagDistance = (int)(flag.getX()/48f);
        }else{
            Settings.flagDistance = 0;
        }

    }



}
