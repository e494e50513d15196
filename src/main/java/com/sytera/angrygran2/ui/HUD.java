/*
 * Builds and runs the in-game heads-up display. addHud creates the sprites, text counters and
 * popups, attaches them to a parent entity and picks which ones to show for the current location.
 * update is then called every frame to refresh them from the static Settings state. The two
 * methods share fields such as walked, popped, up and the weapon charge bar, so addHud must run
 * before update. update also writes back to Settings: zombieBest, achievement progress and the
 * newHighScore flag.
 */
package com.sytera.angrygran2.ui;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.screen.GameRenderer;
import com.sytera.angrygran2.useful.PopupText;
import com.sytera.angrygran2.useful.PulseSprite;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;

public class HUD {

    /**
     * Unlike the other sprites, weapon and weaponBorder are never added to mainBack here; they are
     * only handed out through getWeapon and getWeaponBorder.
     */
    AVSprite weapon, weaponBorder, money, horseshoe, getOutOfJail, hooch, footMassage, pill, secretRecipe, flag,bestFlag;
    /**
     * Reset to 0 and used as the weapon's region width on release; while charging, the width comes
     * from Settings.chargeCount instead.
     */
    float regionUp;
    /**
     * Full region width of the weapon texture, taken as the 100% mark of the charge bar.
     */
    float originalWidth;
    /**
     * Ensures the fire sound plays once per hold, not once per frame.
     */
    boolean firePlayed = false;
    AVTextObject cashAmount, getOutOfJailAmount, pillAmount, checkpointText, distanceText, cashNeededText;
    String maxGates;
    PulseSprite finger;
    /**
     * pressCount counts touch-downs; up holds the previous frame's touch state so each press is
     * counted only on its down edge.
     */
    int pressCount = 0;
    boolean up=false,shownBest=false,popped=false;
    PopupText levelComplete,levelFailed,newHighScore;
    /**
     * Vertical offset added to the item row positions.
     */
    int advertMod;

    AVTextObject zombieWarning,distanceSurvived,bestSurvived;
    /**
     * Time in milliseconds at which addHud ran; the zombie warning is hidden 3000 ms later.
     */
    long warningCounter;
    /**
     * Distance in internal units for this run; displayed metres are walked / 48.
     */
    float walked;
    /**
     * Record checkpoint count, read from a separate record when the location is Moscow.
     */
    int furthestFlag;

    /**
     * Resets the per-level state (popped, walked, flagsPassed, warning timer) besides building the
     * display, so it must run at the start of each level before update. Items are placed relative
     * to -width.
     */
    public void addHud(Entity mainBack, float width) {


        popped=false;

        Settings.flagsPassed = 0;

        // A negative gate number means no fixed count: with 5 the text reads "checkpoint: 3 of 5",
        // with -1 it reads "of infinity".
        if (Settings.gateNumbers[Settings.location] > -1) {
            maxGates = "" + Settings.gateNumbers[Settings.location];
        } else {
            maxGates = "infinity";
        }

        // The texture name is the weapon type's charge key with "-hd" appended; the border uses
        // "Border-hd".
        weapon = new AVSprite(Assets.weaponsCharge.getTextureRegion(Settings.weaponsCharge[Settings.weaponType] + "-hd"));
        weaponBorder = new AVSprite(Assets.weaponsCharge.getTextureRegion(Settings.weaponsCharge[Settings.weaponType] + "Border-hd"));

        weapon.setRotation(90);
        weaponBorder.setRotation(90);

        weapon.setPosition(360, -80);
        weaponBorder.setPosition(360, -80);

        originalWidth = weapon.getRegionWidth();

        money = new AVSprite(Assets.interfaceImages.getTextureRegion("moneyBag"));
        mainBack.addChild(money);

        if (Settings.adverts)
            advertMod = -50;
        else
            advertMod = -50;

        money.setPosition(-width + 40, advertMod + 150);
        money.setScale(0.75f, 0.75f);

        horseshoe = new AVSprite(Assets.interfaceImages.getTextureRegion("boostHorseshoe"));
        mainBack.addChild(horseshoe);
        horseshoe.setScale(0.5f, 0.5f);
        horseshoe.setPosition(-width + 50, advertMod + 100);

        getOutOfJail = new AVSprite(Assets.interfaceImages.getTextureRegion("boostJailcard"));
        mainBack.addChild(getOutOfJail);
        getOutOfJail.setScale(0.5f, 0.5f);
        getOutOfJail.setPosition(-width + 110, advertMod + 100);

        hooch = new AVSprite(Assets.interfaceImages.getTextureRegion("boostDrink"));
        mainBack.addChild(hooch);
        hooch.setScale(0.5f, 0.5f);
        hooch.setPosition(-width + 190, advertMod + 90);

        footMassage = new AVSprite(Assets.interfaceImages.getTextureRegion("boostMassage"));
        mainBack.addChild(footMassage);
        footMassage.setScale(0.5f, 0.5f);
        footMassage.setPosition(-width + 250, advertMod + 90);

        pill = new AVSprite(Assets.interfaceImages.getTextureRegion("boostPill"));
        mainBack.addChild(pill);
        pill.setScale(0.5f, 0.5f);
        pill.setPosition(-width + 320, advertMod + 95);

        secretRecipe = new AVSprite(Assets.interfaceImages.getTextureRegion("boostRecipe"));
        mainBack.addChild(secretRecipe);
        secretRecipe.setScale(0.5f, 0.5f);
        secretRecipe.setPosition(-width + 380, advertMod + 90);


        // The charge bar starts empty.
        regionUp = 0;
        weapon.setRegionWidth(regionUp);

        pillAmount = new AVTextObject(Assets.orangeTextSmall);
        getOutOfJailAmount = new AVTextObject(Assets.orangeTextSmall);
        cashAmount = new AVTextObject(Assets.whiteText);

        mainBack.addChild(cashAmount);
        mainBack.addChild(pillAmount);
        mainBack.addChild(getOutOfJailAmount);

        // Boost icons are hidden up front when none are owned. The jail card and pill are handled
        // in update instead, because they also show counts.
        if (Settings.itemAmounts[Settings.HORSE_SHOE] <= 0)
            horseshoe.visible = false;
        if (Settings.itemAmounts[Settings.HOOCH] <= 0)
            hooch.visible = false;
        if (Settings.itemAmounts[Settings.FOOT_MASSAGE] <= 0)
            footMassage.visible = false;
        if (Settings.itemAmounts[Settings.SECRET_RECIPE] <= 0)
            secretRecipe.visible = false;


        pillAmount.setPosition(-width + 330, advertMod + 75);
        getOutOfJailAmount.setPosition(-width + 140, advertMod + 75);
        cashAmount.setText("$" + Settings.cash);
        cashAmount.scaleX = 1.5f;
        cashAmount.scaleY = 1.5f;

        if (Settings.adverts)
            cashAmount.setPosition(-width + 100, 100);
        else
            cashAmount.setPosition(-width + 100, 100);

        // Tutorial finger; update hides it when the third press is released.
        finger = new PulseSprite(Assets.interfaceImages.getTextureRegion("tutorial-hd"), 1000, 1, 0.8f, 0.01f);
        mainBack.addChild(finger);
        finger.setPosition(-width-30, -70);


        // Placeholder texts here and below are overwritten by the first call to update.
        checkpointText = new AVTextObject(Assets.whiteText);
        checkpointText.setText("checkpoint: 0 of 2");
        mainBack.addChild(checkpointText);
        checkpointText.setPosition(200, -120);
        checkpointText.scaleX = 0.7f;
        checkpointText.scaleY = 0.7f;

        cashNeededText = new AVTextObject(Assets.orangeTextSmall);
        cashNeededText.setText("poop");
        mainBack.addChild(cashNeededText);
        cashNeededText.scaleX = 0.5f;
        cashNeededText.scaleY = 0.5f;
        cashNeededText.setPosition(150, -180);

        distanceText = new AVTextObject(Assets.whiteText);
        distanceText.setText("next checkpoint in: 100m");
        mainBack.addChild(distanceText);
        distanceText.setPosition(100, -220);
        distanceText.scaleX = 0.7f;
        distanceText.scaleY = 0.7f;


        flag = new AVSprite(Assets.interfaceImages.getTextureRegion("checkeredFlag"));
        mainBack.addChild(flag);
        flag.setScale(0.3f, 0.3f);
        flag.setPosition(300, -220);

        bestFlag = new AVSprite(Assets.interfaceImages.getTextureRegion("flag"));
        mainBack.addChild(bestFlag);
        bestFlag.setScale(0.3f, 0.3f);
        bestFlag.setPosition(300, -220);
        bestFlag.visible=false;


        zombieWarning = new AVTextObject(Assets.zombieText);
        zombieWarning.setText("Kill All Zombies Or Die!#But Don't Hit Grim!");
        mainBack.addChild(zombieWarning);
        zombieWarning.setPosition(-150, 0);
        zombieWarning.scaleX=0.5f;
        zombieWarning.scaleY=0.5f;

        distanceSurvived = new AVTextObject(Assets.zombieText);
        distanceSurvived.setText("You've Survived 1000m");
        mainBack.addChild(distanceSurvived);
        distanceSurvived.scaleX=0.4f;
        distanceSurvived.scaleY=0.4f;
        distanceSurvived.setPosition(-170,-230);

        bestSurvived = new AVTextObject(Assets.zombieText);
        bestSurvived.setText("Best: 1000m");
        mainBack.addChild(bestSurvived);
        bestSurvived.scaleX=0.4f;
        bestSurvived.scaleY=0.4f;
        bestSurvived.setPosition(200,-230);


        // Zombie mode shows the survival distance and warning, while every other location shows
        // checkpoint progress, cash needed and the flags.
        if(Settings.location==Settings.zombie){
            flag.visible=false;
            bestFlag.visible=false;
            cashNeededText.visible=false;
            distanceText.visible=false;
            checkpointText.visible=false;
        }
        else{
            bestSurvived.visible=false;
            distanceSurvived.visible=false;
            zombieWarning.visible=false;
        }

        warningCounter = System.currentTimeMillis();

        walked = 0;

        // All three popups start hidden via popDown and are only raised from update.
        levelComplete = new PopupText(Assets.whiteText,"Level Complete",2f,0.1f,0.1f,2000);
        mainBack.addChild(levelComplete.getHolder());
        levelComplete.popDown();

        levelFailed = new PopupText(Assets.zombieText,"Level Failed",0.75f,0.1f,0.025f,2000);
        mainBack.addChild(levelFailed.getHolder());
        levelFailed.popDown();

        newHighScore = new PopupText(Assets.whiteText,"New High Score!",2f,0.1f,0.1f,2000);
        mainBack.addChild(newHighScore.getHolder());
        newHighScore.popDown();

        newHighScore.setPos(0,50);

        if(Settings.location!=Settings.moscow)
            furthestFlag = Settings.furthestFlag;
        else
            furthestFlag = Settings.furthestMoscowFlag;
    }

    public AVSprite getWeapon() {
        return weapon;
    }

    public AVSprite getWeaponBorder() {
        return weaponBorder;
    }

    public void update(boolean isTouching, GameRenderer rend, float delta) {

        // Items run out during play, so their counts are rechecked each frame, e.g. "x3". Once
        // hidden here they are never shown again until addHud runs.
        if (Settings.itemAmounts[Settings.GET_OUT_OF_JAIL] <= 0) {
            getOutOfJail.visible = false;
            getOutOfJailAmount.visible = false;
        } else {
            getOutOfJailAmount.setText("x" + (Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]));
        }
        if (Settings.itemAmounts[Settings.PILL] <= 0) {
            pill.visible = false;
            pillAmount.visible = false;
        } else {
            pillAmount.setText("x" + (Settings.itemAmounts[Settings.PILL]));
        }

        // These icons are only ever hidden here, never re-shown, so a boost that ends stays hidden
        // for the rest of the level.
        if (!Settings.horseShoeActive) {
            horseshoe.visible = false;
        }
        if (!Settings.drinkActive) {
            hooch.visible = false;
        }
        if (Settings.itemAmounts[Settings.FOOT_MASSAGE] <= 0 || Settings.footUsed) {
            footMassage.visible = false;
        }
        if (!Settings.recipeActive) {
            secretRecipe.visible = false;
        }

        // On original or Moscow, matching the record swaps the checkered flag for the best flag.
        // The test is equality, so with furthestFlag 4 the best flag shows at 4 passed and the
        // checkered flag returns at 5.
        if(Settings.flagsPassed==furthestFlag&&(Settings.location==Settings.original||Settings.location==Settings.moscow)){
            flag.visible=false;
            bestFlag.visible=true;
            shownBest=true;
        }else if(Settings.location!=Settings.zombie){
            flag.visible=true;
            bestFlag.visible=false;
        }

        // Settings.newHighScore is a one-shot signal: clearing it here stops the popup from
        // restarting every frame.
        if(Settings.newHighScore){
            Settings.newHighScore=false;
            newHighScore.popUp();

        }

        // Popups are updated every frame, so their animations advance after popUp is called.
        newHighScore.update();

        // popped lets only one result popup appear per addHud, so a level that is both passed and
        // failed shows just "Level Complete".
        if(Settings.passed&&!popped){
            popped=true;
            levelComplete.popUp();
        }
        if(Settings.failed&&!popped){
            popped=true;
            levelFailed.popUp();
        }

        levelComplete.update();
        levelFailed.update();

        // Speed is scaled to 60 frames per second: pathSpeed 4 at delta 1/60 adds 4 units, and 48
        // units make one displayed metre.
        walked+=Settings.pathSpeed*60*delta;

        // The record only advances in zombie mode. Achievement progress is stored in metres, e.g.
        // 960 units gives 20.
        if(walked>Settings.zombieBest&&Settings.location==Settings.zombie) {
            Settings.zombieBest = walked;

            Settings.achivementProgress[Settings.kill] = (int) (Settings.zombieBest / 48);
        }

        // The warning shows for roughly the first 3 seconds after addHud.
        if(zombieWarning.visible&&System.currentTimeMillis()-warningCounter>3000)
            zombieWarning.visible=false;

        cashAmount.setText("$" + (Settings.cash + Settings.cashGained));
        // The remainder is clamped at zero: needing 500 with 650 gained shows "$0 needed" rather
        // than a negative amount.
        if (Settings.cashNeeded - Settings.cashGained > 0)
            cashNeededText.setText("$" + (Settings.cashNeeded - Settings.cashGained) + " needed");
        else
            cashNeededText.setText("$0 needed");

        distanceText.setText("next checkpoint in: " + Settings.flagDistance + "m");

        checkpointText.setText("checkpoint: " + Settings.flagsPassed + " of " + maxGates);

        distanceSurvived.setText("You've Survived: "+(int)(walked/48)+"m");
        bestSurvived.setText("Best: "+(int)(Settings.zombieBest/48)+"m");

        // Counts on the press edge and tests on the release edge, so the finger disappears when
        // the third touch ends.
        if (isTouching&&!up) {
            up=true;
            pressCount++;
        }else if(!isTouching&&up){
            up=false;
            if(pressCount>=3)
                finger.visible = false;
        }

        finger.update(1);

        // While held and not full, the bar width is originalWidth / 100 * chargeCount, so
        // chargeCount acts as a percentage: 200 wide at 50 gives 100. Once full, holding calls
        // startFire every frame, but the sound plays once per hold. Releasing empties the bar and
        // re-arms the sound.
        if (weapon.getRegionWidth() < originalWidth && isTouching) {
            weapon.setRegionWidth((originalWidth / 100) * Settings.chargeCount);
            regionUp++;
        } else if (isTouching) {

            rend.startFire();
            if (!firePlayed) {
                firePlayed = true;
                AVSound.getSoundPlayer().playSound(AVSound.fire);
            }
        } else  if(!isTouching) {
            regionUp = 0;
            weapon.setRegionWidth(regionUp);
            firePlayed = false;
        }

    }

}
