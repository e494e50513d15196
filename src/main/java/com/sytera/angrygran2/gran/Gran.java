/*
 * Drives the player character through a run. addGran builds the sprites and works out per-run
 * tuning from the static Settings fields, so it must run before update, which uses those sprites.
 * update runs once per frame with the touch state and the frame time. It moves a state machine
 * across frame ranges of one animator, using Settings to share speed, charge, cash and end-of-run
 * flags with the rest of the game. Holding a touch while walking fills Settings.chargeCount.
 * Releasing it starts a normal or super attack that tests enemies, objects, the barrel and police,
 * pays cash, and sets the state that plays once the animation ends.
 */
package com.sytera.angrygran2.gran;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.enemies.Barrel;
import com.sytera.angrygran2.enemies.Enemy;
import com.sytera.angrygran2.enemies.Police;
import com.sytera.angrygran2.objects.Objects;
import com.sytera.angrygran2.screen.GameRenderer;
import com.sytera.angrygran2.useful.AlertSprite;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.gdxutils.animator.Animator;

public class Gran
{

    /**
     * Main character animator. It is scaled by 1.3 and moved to -1500,0 while wonder mode is
     * active, so that only wonderGran is seen.
     */
    Animator gran;
    AVSprite hellBeam;
    AVSprite holeBack;
    AVSprite holeFront;
    /**
     * Tuning set per location in addGran. speedMultiplier sets how fast grannySpeed grows, and 8
     * times maxSpeedMultiplier is the cap on grannySpeed.
     */
    float maxSpeedMultiplier;
    float speedMultiplier;
    /**
     * wonderHolder is the parent of both animators, so changing its scale in update grows or
     * shrinks whichever one is visible.
     */
    Animator wonderGran;
    Entity wonderHolder;
    Objects [] object;

    Enemy [] enemies;
    Police [] police;
    Barrel barrel;
    /**
     * Time counter started when police catch the character. It rises by dt times 1.02 while
     * crazyHit is set or the state is CRAZY.
     */
    float crazyCount;

    /**
     * Set by a police hit when no jail card is left. Once crazyCount reaches 0.45, update switches
     * to CRAZY and clears this flag.
     */
    boolean crazyHit;
    boolean crazyRecover;
    /**
     * Set to true when an attack starts and cleared by any hit or by a pill. It is read when the
     * attack animation ends to choose between a self-hurt outcome and a counted hit.
     */
    boolean missed=true;

    /**
     * Set as soon as a touch begins, in any state. Charge only builds up while walking, and a
     * release only attacks when moveIt is set and the character is alive.
     */
    boolean charging;
    /**
     * Cleared for the rest of one swing when the swing hits a mushroom barrel outside wonder mode,
     * so that no police officer in that swing can arrest. It is reset to true after the police
     * loop.
     */
    boolean policeCheck=true;
    /**
     * Cash paid for one hit at full charge. addGran sets it from the weapon.
     */
    int maxCash;

    /**
     * Frame ranges in the animator. update treats the END value as reached once getCurrentFrame is
     * at or past it.
     */
    int WALK_START=0;
    int WALK_END=22;

    int ATTACK_START=23;
    int ATTACK_END=34;

    int SUPER_ATTACK_START=35;
    int SUPER_ATTACK_END=56;

    int SIT_START=57;
    int SIT_END=66;

    int REST_START=67;
    int REST_END=81;

    int HURT_WALK_START=82;
    int HURT_WALK_END=106;

    int HURT_START=107;
    int HURT_END=121;

    int RECOVER_START=122;
    int RECOVER_END=126;

    int RESTRAINED_START=127;
    int RESTRAINED_END=151;

    int RISE_START=152;
    int RISE_END=157;

    int ROLL_START=158;
    int ROLL_END=182;

    int GET_UP_START=184;
    int GET_UP_END=188;

    /**
     * The eaten animation uses the same frames as the sit range.
     */
    int GET_EATEN_START=57;
    int GET_EATEN_END=66;

    /**
     * Makes the growl play once per hurt sequence. The next attack resets it, together with
     * wheelchairPlayed.
     */
    boolean playedGroan=false;

    /**
     * recoveryTime is the hurt-walk duration worked out from baseRecovery and the recovery
     * upgrades. The wheelchair threshold is 1.28 times this value.
     */
    float recoveryTime;
    float baseRecovery;

    /**
     * Time gathered in HURT_WALK and REALLY_HURT. Each resets to zero when its threshold is
     * reached.
     */
    float recoverTime;
    float wheelChairRecoverTime;

    /**
     * Seconds needed to charge from 0 to 100, because the charge grows by 100 divided by weaponUp
     * per second.
     */
    float weaponUp;

    GameRenderer renders;

    /**
     * Set by any hit that pays cash. It is used and cleared after a release, to play the cash
     * sound and start particles.
     */
    boolean particle;

    /**
     * superPlayed makes the super-attack sound play once per swing. superTime is the clock reading
     * in milliseconds when wonder mode began, and update ends wonder mode 10000 ms later.
     */
    boolean superPlayed;

    long superTime;

    boolean wonder=false;

    boolean wheelchairPlayed = false;

    /**
     * Alert sprites whose visibility follows Settings.alert and Settings.question on every update.
     */
    AlertSprite question;
    AlertSprite exclamation;

    AVSprite temp;

    /**
     * Makes sure the eaten animation and the scream start only on the first frame after
     * Settings.dead is set.
     */
    boolean killed;

    /**
     * Set once the end wheel has been requested, so that crossing the exit point does not request
     * it again.
     */
    boolean granFinished = false;

    /**
     * Resets the per-run Settings flags and cash, then builds the animators and effect sprites
     * under back. It then works out cashNeeded, maxCash, the speed multipliers, weaponUp and
     * recoveryTime from upgrade levels. Example with the recipe active, discountLevel 2 and
     * discountMod 0: cashNeeded is 500 - (2+1+0)*20 = 440.
     */
    public void addGran(Entity back, Enemy [] enemy,
                        Police [] polices
            ,Objects [] objects, Barrel barrel, GameRenderer render)
    {

        Settings.wonderMod = 1;

        Settings.failed=false;
        Settings.passed=false;

        Settings.stopEnemies = false;

        Settings.dead=false;

        Settings.cashGained=0;

        if(Settings.recipeActive)
        Settings.cashNeeded = 500 -((Settings.discountLevel + 1 + Settings.discountMod)*20);
        else
            Settings.cashNeeded = 500 -((Settings.discountLevel + Settings.discountMod)*20);

        renders = render;

        this.barrel = barrel;

        this.enemies = enemy;
        this.object = objects;
        this.police = polices;

        // The costume number chooses which animation XML the main animator loads. wonderGran
        // always loads the WONDER_GRAN sheet.
        gran = new Animator("data/graphics/xml/hero"+Settings.costumeType+".xml", Assets.granny);
        gran.setMod(1f);
        wonderGran = new Animator("data/graphics/xml/hero"+ Settings.WONDER_GRAN +".xml", Assets.granny);
        wonderGran.setMod(1f);
        wonderHolder = new Entity();
        System.out.println("WIDTH "+wonderGran.getHeight());
        wonderGran.setPosition(-380.5f,200);
        wonderHolder.setPosition(-289.5f,-220);
        wonderHolder.addChild(wonderGran);
        wonderHolder.addChild(gran);

        hellBeam = new AVSprite(Assets.bandit.getTextureRegion("heroHellBeam"));
        holeBack = new AVSprite(Assets.bandit.getTextureRegion("heroHoleBack"));
        back.addChild(hellBeam);
        back.addChild(holeBack);

        back.addChild(wonderHolder);

        holeFront = new AVSprite(Assets.bandit.getTextureRegion("heroHoleFront"));
        back.addChild(holeFront);

        // The beam and both hole sprites share one position. Their scale centre is at the middle
        // of their width, so widening them in update keeps them centred.
        hellBeam.setPosition(-300,-245);
        holeFront.setPosition(hellBeam.getX(), hellBeam.getY());
        holeBack.setPosition(hellBeam.getX(), hellBeam.getY());

        hellBeam.setScaleCenter(hellBeam.getWidth() / 2f, 1);
        holeFront.setScaleCenter(holeFront.getWidth() / 2f, 1);
        holeBack.setScaleCenter(holeBack.getWidth() / 2f, 1);

        // The beam and holes start at zero scale. Only the zombie arrest sequence in update widens
        // them.
        holeBack.setScale(0, 0);
        holeFront.setScale(0, 0);
        hellBeam.setScale(0, 0);



        wonderGran.visible = false;

        gran.setFrameRate(27);
        wonderGran.setFrameRate(27);

        gran.scaleX=1.3f;
        gran.scaleY=1.3f;
        wonderGran.scaleX =1.3f;
        wonderGran.scaleY = 1.3f;

        gran.gotoAndPlay(WALK_START);

        gran.setPosition(-380.5f, 200);

        wonderGran.visible=false;

        gran.gotoAndPlay(WALK_START);
        granState=WALKING;
        charging=false;
        missed = false;
        crazyHit = false;



        // Cash per full-charge hit rises by 5 for each weapon in this order, from 100 for the
        // newspaper to 195 for the pan. Any other weapon type gets 200.
        if (Settings.weaponType == Settings.NEWSPAPER)
            maxCash = 100;
        else if (Settings.weaponType == Settings.FLYSWAT)
            maxCash = 105;
        else if (Settings.weaponType == Settings.FISH)
            maxCash = 110;
        else if (Settings.weaponType == Settings.STICK)
            maxCash = 115;
        else if (Settings.weaponType == Settings.UMBRELLA)
            maxCash = 120;
        else if (Settings.weaponType == Settings.CAT)
            maxCash = 125;
        else if (Settings.weaponType == Settings.SKATEBOARD)
            maxCash = 130;
        else if (Settings.weaponType == Settings.BREAD)
            maxCash = 135;
        else if (Settings.weaponType == Settings.MOBILE)
            maxCash = 140;
        else if (Settings.weaponType == Settings.GOLF_CLUB)
            maxCash = 145;
        else if (Settings.weaponType == Settings.CHRISTMAS_TREE)
            maxCash = 150;
        else if (Settings.weaponType == Settings.HAMMER)
            maxCash = 155;
        else if (Settings.weaponType == Settings.GUITAR)
            maxCash = 160;
        else if (Settings.weaponType == Settings.CHICKEN)
            maxCash = 165;
        else if (Settings.weaponType == Settings.MEAT)
            maxCash = 170;
        else if (Settings.weaponType == Settings.ROLLINGPIN)
            maxCash = 175;
        else if (Settings.weaponType == Settings.TOOTHBRUSH)
            maxCash = 180;
        else if (Settings.weaponType == Settings.STOP_SIGN)
            maxCash = 185;
        else if (Settings.weaponType == Settings.WAND)
            maxCash = 190;
        else if (Settings.weaponType == Settings.PAN)
            maxCash = 195;
        else
            maxCash = 200;

        // Example for New York: grannySpeed starts at 2 and grows by dt*0.25/25, which is 0.01 per
        // second, up to a cap of 8*0.4 = 3.2. That takes 120 seconds. A location that matches no
        // branch leaves both multipliers unchanged.
        if(Settings.location == Settings.zombie || Settings.location == Settings.original) {
            speedMultiplier = 1;
            maxSpeedMultiplier = 1;
        }else
            if(Settings.location == Settings.newYork){
                speedMultiplier = .25f;
                maxSpeedMultiplier = .4f;
            }else
                if(Settings.location == Settings.paris) {
                    speedMultiplier = .75f;
                    maxSpeedMultiplier = .4f;
                }else
                    if(Settings.location == Settings.rome) {
                        speedMultiplier = 1f;
                        maxSpeedMultiplier = .65f;
                    }else
                        if(Settings.location == Settings.cairo) {
                            speedMultiplier = 1.5f;
                            maxSpeedMultiplier = .8f;
                        }else
                            if(Settings.location == Settings.moscow) {
                                speedMultiplier = 2f;
                                maxSpeedMultiplier = 1f;
                            }

        question = new AlertSprite(Assets.bandit.getTextureRegion("question"), 50, 20);
        question.setPosition(-200, -50);
        back.addChild(question);

        exclamation = new AlertSprite(Assets.bandit.getTextureRegion("exclamation"), 50, 20);
        exclamation.setPosition(-200, -50);
        back.addChild(exclamation);

        // An active drink counts as one extra strength level. Example with strength 3, mod 0 and a
        // drink: weaponUp = 2 - 0.225*4 = 1.1 seconds to full charge. An effective level of 8 or
        // more moves the achievement progress to 1 at most.
        if(Settings.drinkActive) {
            weaponUp = 2f-(.225f*(Settings.strengthLevel + 1 + Settings.strengthMod));
            if(Settings.strengthLevel+1+Settings.strengthMod >= 8
                    && Settings.achivementProgress[Settings.youWontLikeMe]< 1)
                Settings.achivementProgress[Settings.youWontLikeMe]++;
        }else {
            weaponUp = 2f-(.225f*(Settings.strengthLevel + Settings.strengthMod));
            if (Settings.strengthLevel + Settings.strengthMod >= 8
                    && Settings.achivementProgress[Settings.youWontLikeMe] < 1)
                Settings.achivementProgress[Settings.youWontLikeMe]++;
        }

        baseRecovery = 3;



        // Each recovery level multiplies the base 3 by 0.87. Example at level 2 with no mod: 3 *
        // 0.7569 ≈ 2.27.
        recoveryTime = (float) (baseRecovery * (Math.pow(.87, (Settings.recoveryLevel + Settings.recoveryMod))));
    }

    /**
     * Values for granState. update checks them together with the current animation frame to decide
     * each transition.
     */
    int WALKING=0;
    int SUPER_ATTACK=1;
    int ATTACK=2;
    int HURT=3;
    int REALLY_HURT=4;
    int SIT=5;
    int GET_UP=6;
    int HURT_WALK=7;
    int RECOVER=8;
    int CRAZY=9;
    int ROLLING=10;
    int EATEN = 11;

    int granState=WALKING;

    /**
     * Starts at 2 and is copied into Settings.pathSpeed every frame while the character is alive.
     */
    float grannySpeed=2;

    /**
     * Runs one frame. fingerDown means a touch is held and justDown means it began this frame.
     * Steps run in a fixed order: alerts, exit walk, speed, death, wonder scaling, transitions at
     * the end of each animation, the police and zombie sequences, the shroom, and finally the
     * touch release or charge.
     */
    public void update( boolean fingerDown, boolean justDown, float dt) {

        question.update();
        exclamation.update();

        if(Settings.alert)
        exclamation.visible=true;
        else
            exclamation.visible=false;
        if (Settings.question)
            question.visible = true;
            else
            question.visible=false;

        // Once the run is passed or failed, the character walks right by 10 units per 1/60 second,
        // whatever the state.
        if(Settings.failed||Settings.passed){
            gran.setPosition(gran.x+(10*dt*60), gran.y);
        }

        // Beyond x 800, finish is set on every frame when firstDeath is false. Otherwise showWheel
        // is requested once and latched through granFinished.
        if(gran.x>800 && !granFinished){
            if(!Settings.firstDeath)
            Settings.finish=true;
            else{
                Settings.showWheel = true;
                granFinished = true;
            }
        }

        grannySpeed+=(dt*speedMultiplier)/25f;

        if(grannySpeed >= 8*maxSpeedMultiplier)
            grannySpeed = 8*maxSpeedMultiplier;

        // After death, pathSpeed keeps its last value. On the first dead frame the eaten animation
        // and the scream start, and EATEN then holds the last frame.
        if(!Settings.dead)
        Settings.pathSpeed=grannySpeed;
        else if(!killed){
            killed = true;
            gran.gotoAndPlay(GET_EATEN_START);
            granState = EATEN;

            AVSound.getSoundPlayer().playSound(AVSound.scream);
        }

        if(wonder && System.currentTimeMillis()-superTime>=10000) {
            wonder = false;

            Settings.wonderMod = 1;
        }

        // Growing by 0.01 per frame from 1 to 2 takes 100 frames. During that time, walk
        // animations restart each frame, attack flags are cleared and wonderMod is 2. moveIt stays
        // false from the shroom pickup, so releases do nothing.
        if(wonder && wonderHolder.scaleX < 2){
            wonderHolder.scaleX+=.01f;
            wonderHolder.scaleY+=.01f;
            wonderGran.gotoAndPlay(WALK_START);
            gran.gotoAndPlay(WALK_START);
            granState = WALKING;
            charging = false;
            missed = false;
            crazyHit = false;


            Settings.wonderMod = 2;

        }
        else if(!wonder && wonderHolder.scaleX > 1){
            wonderHolder.scaleX-=.01f;
            wonderHolder.scaleY-=.01f;
            Settings.moveIt = false;

        }
        else if(!wonder && !Settings.moveIt){
            Settings.moveIt = true;

            gran.setPosition(-380.5f, 200);
            wonderGran.visible = false;

            gran.gotoAndPlay(WALK_START);
            granState = WALKING;
            charging = false;
            missed = false;
            crazyHit = false;
        }else
            Settings.moveIt = true;

        // Loops the walk cycle and stops the wheelchair squeak that may still be playing.
        if(gran.getCurrentFrame()>=WALK_END && granState==WALKING){
            AVSound.getSoundPlayer().stopSound(AVSound.squeakyWheel);
            gran.gotoAndPlay(WALK_START);
            wonderGran.gotoAndPlay(WALK_START);
        }

        //SUPER ATTACK STUFF!
        if(gran.getCurrentFrame()>=SUPER_ATTACK_END && granState==SUPER_ATTACK){
            // When a super attack misses outside wonder mode, the meat weapon hurts the character
            // and any other weapon sends it to sit in the wheelchair. A hit, or any swing in
            // wonder mode, counts as a super attack and goes back to walking.
            if(missed && Settings.weaponType == Settings.MEAT && !wonder){
                granState=HURT;
                gran.gotoAndPlay(HURT_START);

                AVSound.getSoundPlayer().playSound(AVSound.hitHead);

                Settings.selfHits++;

            }else if (missed && !wonder) {
                granState = SIT;
                gran.gotoAndPlay(SIT_START);
                Settings.superSelfHits++;
            }else{
                Settings.superAttacks++;
                Settings.weaponHits[Settings.weaponType]++;
                granState=WALKING;
                gran.gotoAndPlay(WALK_START);
                wonderGran.gotoAndPlay(WALK_START);
            }

        }

        if(gran.getCurrentFrame()>=REST_END && granState==REALLY_HURT){
            gran.gotoAndPlay(REST_START);
        }

        // The squeak loops only once per attack because of wheelchairPlayed. The state then
        // becomes REALLY_HURT, which keeps looping the rest frames.
        if(gran.getCurrentFrame()>=SIT_END && granState==SIT){
            if(!wheelchairPlayed) {
                AVSound.getSoundPlayer().playLoopedSound(AVSound.squeakyWheel);
                wheelchairPlayed = true;
            }
            gran.gotoAndPlay(REST_START);
            granState=REALLY_HURT;
        }

        if (granState == REALLY_HURT)
            wheelChairRecoverTime += dt * 1.0200001f;

        // Example with recoveryTime 2.27: the threshold is about 2.9, and since the timer adds
        // dt*1.02, that is about 2.85 seconds in the wheelchair. The timer only grows in
        // REALLY_HURT, so this check fires only after that state.
        if (wheelChairRecoverTime >= recoveryTime * 1.28f) {
            wheelChairRecoverTime = 0;
            granState = GET_UP;
            gran.gotoAndPlay(GET_UP_START);
            AVSound.getSoundPlayer().stopSound(AVSound.squeakyWheel);
        }

        if (granState == GET_UP && gran.getCurrentFrame() >= GET_UP_END) {
            granState = WALKING;
            gran.gotoAndPlay(WALK_START);
        }

        // While walking outside wonder mode and without the wand, a barrel ram sends the character
        // into a roll, then into a hurt walk that recovers by the hurt-walk timer.
        if (granState == WALKING && !wonder && barrel.ramCheck() && Settings.weaponType != Settings.WAND) {
            gran.gotoAndPlay(ROLL_START);
            granState = ROLLING;
        }

        if (granState == ROLLING && gran.getCurrentFrame() >= ROLL_END) {
            gran.gotoAndPlay(HURT_WALK_START);
            granState = HURT_WALK;
        }

        if(granState==EATEN && gran.getCurrentFrame()>=GET_EATEN_END){
            gran.gotoAndStop(GET_EATEN_END);
        }

        //NORMAL ATTACK!
        if(gran.getCurrentFrame()>=ATTACK_END && granState==ATTACK) {
            // A missed normal attack outside wonder mode hits the character's own head. A hit, or
            // a pill that turned a miss into a hit, is counted instead.
            if (missed && !wonder) {
                granState = HURT;
                gran.gotoAndPlay(HURT_START);

                AVSound.getSoundPlayer().playSound(AVSound.hitHead);

                Settings.selfHits++;
            }else{
                Settings.normalAttaks++;
                Settings.weaponHits[Settings.weaponType]++;
                granState = WALKING;
                gran.gotoAndPlay(WALK_START);
                wonderGran.gotoAndPlay(WALK_START);
            }
        }

        // Leaving the hurt animation goes to the looping hurt walk. The growl plays only once per
        // attack because of playedGroan.
        if(gran.getCurrentFrame()>=HURT_END && granState==HURT){
            if(!playedGroan) {
                AVSound.getSoundPlayer().playSound(AVSound.growl);
                playedGroan = true;
            }
            gran.gotoAndPlay(HURT_WALK_START);
            granState=HURT_WALK;
        }


        if(gran.getCurrentFrame()>=HURT_WALK_END && granState==HURT_WALK){
            gran.gotoAndPlay(HURT_WALK_START);
        }

        if(granState==HURT_WALK){
            recoverTime+=dt*1.0200001f;
        }

        // With recoveryTime 2.27, the hurt walk lasts about 2.27 / 1.02 ≈ 2.2 seconds before the
        // recover animation leads back to walking.
        if(recoverTime>=recoveryTime){
            recoverTime=0;
            gran.gotoAndPlay(RECOVER_START);
            granState=RECOVER;
        }

        if(gran.getCurrentFrame()>=RECOVER_END && granState==RECOVER) {
            gran.gotoAndPlay(WALK_START);
            granState = WALKING;
        }

        // crazyCount keeps counting from 0.45 after the restraint begins, so outside the zombie
        // location the restraint ends at 3. That is about 2.55 / 1.02 ≈ 2.5 seconds later.
        if(granState == CRAZY && crazyCount>=3 && Settings.location != Settings.zombie) {
            granState=WALKING;
            gran.gotoAndPlay(WALK_START);
        }

        if(crazyHit||granState == CRAZY)
            crazyCount+=dt*1.0200001f;

        // The 0.45 delay lets the swing play before the arrest. In the zombie location, the path
        // and enemies stop and the animation freezes, and the sinking sequence below takes over.
        if(crazyHit&&crazyCount>=.45f){
            AVSound.getSoundPlayer().playSound(AVSound.restrained);
            granState = CRAZY;
            crazyHit = false;

            if(Settings.location != Settings.zombie) {
                gran.gotoAndPlay(RESTRAINED_START);
                Settings.arrests++;
            }else{
                Settings.pathSpeed = 0;
                Settings.stopEnemies = true;
                gran.stop();
            }

        }

        // Zombie arrest, one step per frame: raise y by 8 up to 300, widen the beam and holes by
        // 0.1 each up to 1, shrink the holder's scaleX by 0.15 down to 0.5 or less, then lower y
        // by 16 to -500. After that, the branch at the end requests the finish or the wheel.
        if(granState == CRAZY && Settings.location == Settings.zombie && gran.y<300 && wonderHolder.scaleX >.5f){
            gran.y += 8;
        }else if(granState == CRAZY && Settings.location == Settings.zombie && hellBeam.getScaleX() < 1){
            hellBeam.setScaleX(hellBeam.getScaleX() + .1f);
            holeFront.setScaleX(holeFront.getScaleX() + .1f);
            holeBack.setScaleX(holeBack.getScaleX() + .1f);
        }else if(granState == CRAZY && Settings.location == Settings.zombie && wonderHolder.scaleX > .5f) {
            wonderHolder.scaleX -= .15f;
        }else if(granState == CRAZY && Settings.location == Settings.zombie && gran.y>-500){
            gran.y-=16f;
        }else if (gran.y <= -500 && Settings.location == Settings.zombie && !granFinished)
            {
            if (!Settings.firstDeath)
                Settings.finish = true;
            else {
                Settings.showWheel = true;
                granFinished = true;
            }
        }

        // Loops the restrained frames for as long as the state stays CRAZY.
        if(granState == CRAZY&&gran.getCurrentFrame()>=RESTRAINED_END){
            gran.gotoAndPlay(RESTRAINED_START);
        }

        if(justDown && fingerDown)
            charging=true;

        // A shroom is always used up, but it only starts wonder mode when wonder is not active, so
        // a second shroom does not extend the 10 seconds.
        if(Settings.shroom) {
            Settings.shroom = false;

           if (!wonder) {
                wonder = true;
                wonderGran.visible = true;
                gran.setPosition(-1500, 0);

               superTime= System.currentTimeMillis();

               wonderGran.gotoAndPlay(WALK_START);

               gran.gotoAndPlay(WALK_START);
               Settings.moveIt = false;
            }
        }

        // Plays the super sound once, 10 frames into the super attack.
        if(granState == SUPER_ATTACK && gran.getCurrentFrame()>=SUPER_ATTACK_START +10 && !superPlayed) {
            AVSound.getSoundPlayer().playSound(AVSound.superAttack);
            superPlayed = true;
        }

        // A release attacks only from WALKING with no arrest pending. In every other case the
        // charge is just thrown away when chargeCount is reset below.
        if(!fingerDown&&charging&&Settings.moveIt && !Settings.dead){
            charging=false;

            if(granState==WALKING && !crazyHit){
                playedGroan = false;
                wheelchairPlayed = false;
                // A charge below 100 gives a normal attack. In wonder mode every release is a
                // super attack, even one with little charge.
                if(!(Settings.chargeCount>=100f) && !wonder) {

                    AVSound.getSoundPlayer().playSound(AVSound.attack);

                    granState = ATTACK;
                    gran.gotoAndPlay(ATTACK_START);
                    missed = true;

                    // Every enemy is tested, so one swing can pay for several hits. Each pays
                    // maxCash * charge/100 * (1 + cashMod). Example: 150 * 0.6 * 1.1 = 99. With
                    // the horseshoe, each hit has a 50% chance to pay that amount times a random 1
                    // to 6, and otherwise pays nothing.
                    for(int i=0; i<enemies.length;i++){
                        if(enemies[i].hitCheck()){
                            Settings.achivementProgress[Settings.granocide]++;
                            missed=false;
                            particle=true;
                            if(Settings.horseShoeActive) {
                                if(Math.random()>=.5)
                                    Settings.cashGained +=(maxCash*(Settings.chargeCount /100f))
                                            *(1+(Math.random()*5))*(1f + Settings.cashMod);
                            }else
                                Settings.cashGained +=(maxCash*(Settings.chargeCount /100f))*(1f + Settings.cashMod);

                        }
                    }

                    for(int i=0; i<object.length;i++){
                        if(object[i].hitTest()){
                            Settings.achivementProgress[Settings.OAP]++;
                            missed=false;
                            particle=true;
                            if (Settings.horseShoeActive) {
                                if (Math.random() >= .5)
                                    Settings.cashGained += (maxCash * (Settings.chargeCount / 100f))
                                            * (1 + (Math.random() * 5)) * (1f + Settings.cashMod);
                            } else
                                Settings.cashGained += (maxCash * (Settings.chargeCount / 100f)) * (1f + Settings.cashMod);
                        }
                    }


                    // A mushroom barrel counts as a hit but pays nothing. Outside wonder mode it
                    // also turns off police arrests for the rest of this swing.
                    if(barrel.hitTest()){
                        missed=false;

                        if(!barrel.getMushroom()) {
                            particle = true;
                            if (Settings.horseShoeActive) {
                                if (Math.random() >= .5)
                                    Settings.cashGained += (maxCash * (Settings.chargeCount / 100f))
                                            * (1 + (Math.random() * 5)) * (1f + Settings.cashMod);
                            } else
                                Settings.cashGained += (maxCash * (Settings.chargeCount / 100f)) * (1f + Settings.cashMod);
                        }else if (!wonder)
                            policeCheck=false;
                    }

                    // A police hit always counts as a hit. The Christmas tree escapes arrest
                    // without using an item. Otherwise a jail card is used if one is left, or the
                    // arrest starts through crazyHit.
                    for(int i=0; i<police.length; i++){
                        if(police[i].hitCheck() && !wonder&&policeCheck){
                            missed = false;

                            if(Settings.weaponType != Settings.CHRISTMAS_TREE){
                                if(Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]>0) {
                                    Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]--;
                                    Settings.getOutOfJailUsed++;
                                    Settings.achivementProgress[Settings.policeEscape]++;

                                }else {
                                    crazyHit = true;
                                    crazyCount = 0;
                                }
                            }else
                                Settings.achivementProgress[Settings.policeEscape]++;
                        }
                    }
                    policeCheck=true;

                    // A pill turns a miss into a hit, so the animation ending then counts the
                    // swing instead of hurting the character.
                    if(missed && Settings.itemAmounts[Settings.PILL]>0){
                        Settings.itemAmounts[Settings.PILL]--;
                        Settings.pillsUsed++;
                        missed = false;
                    }
                }else{
                    // Uses the super hit tests instead of the normal ones, with the same payout,
                    // barrel and police rules. wonderGran plays the super animation too.
                    granState=SUPER_ATTACK;

                    superPlayed=false;

                    gran.gotoAndPlay(SUPER_ATTACK_START);
                    wonderGran.gotoAndPlay(SUPER_ATTACK_START);

                    missed=true;

                    for(int i=0; i<enemies.length;i++){
                        if(enemies[i].superHitCheck()){
                            Settings.achivementProgress[Settings.granocide]++;
                            System.out.println("ENEMY");
                            missed=false;
                            particle=true;

                            if(Settings.horseShoeActive) {
                                if(Math.random()>=.5)
                                    Settings.cashGained +=(maxCash*(Settings.chargeCount /100f))
                                            *(1 + (Math.random() * 5))*(1f + Settings.cashMod);
                            }else

                                Settings.cashGained +=(maxCash*(Settings.chargeCount /100f))*(1f + Settings.cashMod);
                        }
                    }
                    for(int i=0; i<object.length;i++){
                        if(object[i].superHitTest()){
                            Settings.achivementProgress[Settings.OAP]++;
                            System.out.println("OBJECT");
                            missed=false;
                            particle=true;

                            if(Settings.horseShoeActive) {
                                if(Math.random()>=.5)
                                    Settings.cashGained +=(maxCash*(Settings.chargeCount /100f))
                                            *(1 + (Math.random() * 5))*(1f + Settings.cashMod);
                            }else

                                Settings.cashGained +=(maxCash*(Settings.chargeCount /100f))*(1f + Settings.cashMod);
                        }
                    }

                    if(barrel.superHitTest()){
                        missed=false;
                        System.out.println("BARREL");

                        if(!barrel.getMushroom()) {
                            particle = true;
                            if (Settings.horseShoeActive) {
                                if (Math.random() >= .5)
                                    Settings.cashGained += (maxCash * (Settings.chargeCount / 100f))
                                            * (1 + (Math.random() * 5)) * (1f + Settings.cashMod);
                            } else
                                Settings.cashGained += (maxCash * (Settings.chargeCount / 100f)) * (1f + Settings.cashMod);
                        }else
                            if(!wonder)
                            policeCheck=false;
                    }


                    for(int i=0; i<police.length; i++){

                        if(police[i].superHitCheck() && !wonder&&policeCheck){
                            System.out.println("POLICE");
                            missed = false;

                            if(Settings.weaponType != Settings.CHRISTMAS_TREE) {
                                if (Settings.itemAmounts[Settings.GET_OUT_OF_JAIL] > 0) {
                                    Settings.itemAmounts[Settings.GET_OUT_OF_JAIL]--;
                                    Settings.getOutOfJailUsed++;
                                    Settings.achivementProgress[Settings.policeEscape]++;
                                } else {
                                    crazyHit = true;
                                    crazyCount = 0;
                                }
                            }else
                                Settings.achivementProgress[Settings.policeEscape]++;
                        }
                    }
                    policeCheck=true;

                    if(missed && Settings.itemAmounts[Settings.PILL]>0){
                        Settings.itemAmounts[Settings.PILL]--;
                        Settings.pillsUsed++;
                        missed = false;
                    }
                }

            }

            // Particle tier follows the charge at release: 100 or more gives 3, 50 or more gives
            // 2, and anything less gives 1.
            if(particle) {

                AVSound.getSoundPlayer().playSound(AVSound.cash);

                particle = false;

                if (Settings.chargeCount >= 100)
                    renders.startParticles(3);
                else if (Settings.chargeCount >= 50)
                    renders.startParticles(2);
                else
                    renders.startParticles(1);
            }
            Settings.chargeCount=0;

        }else if(charging&&Settings.chargeCount<100&&granState==WALKING){
            // Example with weaponUp 1.1 and dt 1/60: the charge grows by about 1.52 per frame and
            // reaches 100 in about 66 frames. It can pass 100 slightly, because the check runs
            // before the addition.
            Settings.chargeCount+=(1/weaponUp)*dt*100f;
        }else if(granState!=WALKING){
            // Any state other than walking clears the charge, so a touch held through a hurt or
            // sit state starts again from zero.
            Settings.chargeCount=0;
        }
    }
}
