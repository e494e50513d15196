/*
 * Runs one play session: the constructor resets per-run Settings flags, applies weapon modifiers
 * and one-use items, and builds a scene tree under mainBack whose layers, enemies and police
 * depend on Settings.location. update runs every frame and handles the wheel popup, the pause
 * button and touch state, timed spawning, entity updates and parallax scrolling. present draws the
 * tree through GameRenderer. A run ends through finishSave or backPressed. Both add cashGained to
 * the banked cash, save progress, switch music, hide the banner and change screen. Most game state
 * lives in static Settings fields that this class and the entities given to Gran share.
 */
package com.sytera.angrygran2.screen;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.angrygran2.achievements.AchievementPanel;
import com.sytera.angrygran2.descriptions.Achievements;
import com.sytera.angrygran2.enemies.Barrel;
import com.sytera.angrygran2.enemies.Enemy;
import com.sytera.angrygran2.enemies.Police;
import com.sytera.angrygran2.gran.Gran;
import com.sytera.angrygran2.objects.Objects;
import com.sytera.angrygran2.parallax.Parallax;
import com.sytera.angrygran2.ui.Flag;
import com.sytera.angrygran2.ui.HUD;
import com.sytera.angrygran2.wheeloffortune.WheelOfFortunePopup;
import com.sytera.core.AVGame;
import com.sytera.core.AVScreen;
import com.sytera.core.BannerControl;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

public class GameScreen extends AVScreen {
    /**
     * Scrolling background layers. farHouses and nearHouses are created for every location; smoke
     * only for the zombie and original locations, and road only for original, so both are
     * null-checked wherever they are used.
     */
    Parallax farHouses, smoke, nearHouses, road;
    long time;
    int count = 0;
    FPSLogger fps;
    Flag flag;
    long policeSpawn;
    /**
     * One vector reused for each touch after unprojecting it into camera coordinates. It is
     * refreshed every frame while a finger is down, so on release it still holds the last held
     * position, which the release checks test.
     */
    private Vector3 touchPoint;
    /**
     * Root entity of the scene; every layer, enemy, object, HUD element and popup is attached
     * beneath it and it is what present hands to the renderer.
     */
    Entity mainBack;
    private GameRenderer renderer;
    /**
     * Eight breakable objects, indexed 0 to 7 to match the random pick in update.
     */
    Objects[] objects;
    Enemy enemy1, enemy2, enemy3, enemy4;
    /**
     * The four location enemies in a fixed order; update picks an index 0 to 3 from a roll of 0 to
     * 4, with 4 going to the police instead.
     */
    Enemy[] enemyArray;
    /**
     * Earliest time in milliseconds of the next enemy spawn attempt; after a successful spawn it
     * is pushed slightly into the future, which stretches the gap.
     */
    long enemySpawn;
    Police[] police;
    Barrel barrel;
    Gran gran;
    HUD hud;
    /**
     * Same spawn timing scheme as enemySpawn, for objects and the barrel.
     */
    long objectSpawn;
    long barrelSpawn;
    /**
     * Construction time; for the first 500 ms update zeroes deltaTime so nothing moves yet.
     */
    long firstTime;
    AVSprite pause;
    AchievementPanel panel;
    Achievements achie;
    /**
     * Time of the last achievement check; checks are spaced at least 2000 ms apart.
     */
    long achieTime;
    WheelOfFortunePopup wheelPopup;
    /**
     * touching marks a press that began on the pause button or while the wheel popup was visible,
     * and its release is tested for pause or spin. granTouching marks a press elsewhere and is
     * passed to the HUD and Gran until the finger lifts.
     */
    boolean touching, granTouching;
    /**
     * Per screen instance, so finishSave can show the interstitial at most once for this run.
     */
    boolean shownInterstital = false;

    /**
     * Order matters here: the item and modifier flags are set before anything reads them,
     * loadParallax runs before enemy selection, and the spawn timers are reset last.
     */
    public GameScreen(AVGame game) {
        super(game);
        game.getBase().getAnalyticsManager().sendScreenView("GameScreen");
        // Clear the per-run flags so nothing carries over from the previous run.
        Settings.footUsed = false;
        Settings.paused = false;
        Settings.horseShoeActive = false;
        Settings.drinkActive = false;
        Settings.recipeActive = false;
        // An item is active for this run when at least one is owned; the stock is reduced further
        // down, once the scene is built.
        if (Settings.itemAmounts[Settings.HORSE_SHOE] > 0) {
            Settings.horseShoeActive = true;
        }
        if (Settings.itemAmounts[Settings.HOOCH] > 0) {
            Settings.drinkActive = true;
        }
        if (Settings.itemAmounts[Settings.SECRET_RECIPE] > 0) {
            Settings.recipeActive = true;
        }
        // Zeroed before checkWeapons so only the equipped weapon's bonuses apply, and weapons with
        // empty branches end with no bonus.
        Settings.cashMod = 0.0f;
        Settings.strengthMod = 0;
        Settings.discountMod = 0;
        Settings.recoveryMod = 0;
        checkWeapons();
        if (Settings.location != Settings.zombie) {
            AVSound.getSoundPlayer().playMusic(AVSound.BGM);
        } else {
            AVSound.getSoundPlayer().playMusic(AVSound.ZOMBIE);
        }
        // Cleared so update does not end this run at once because of a flag left set by the last
        // one.
        Settings.finish = false;
        game.getBase().load();
        fps = new FPSLogger();
        if (Settings.music == false) {
            AVSound.getSoundPlayer().musicOff();
        }
        flag = new Flag();
        // Set before loadParallax, which reads pathSpeed to give each layer its starting scroll
        // speed.
        Settings.pathSpeed = 8;
        Settings.scaleFactor = 1;
        policeSpawn = System.currentTimeMillis();
        touchPoint = new Vector3();
        mainBack = new Entity();
        renderer = new GameRenderer();
        // Must come before the location branches below: for the original location it picks
        // Settings.originalChoice, which decides the enemy set.
        loadParallax();
        // The sabre hides the background layers; present then clears the colour buffer itself and
        // update adds space particles each unpaused frame.
        if (Settings.weaponType == Settings.SABRE) {
            farHouses.setVisible(false);
            if (smoke != null) {
                smoke.setVisible(false);
            }
            nearHouses.setVisible(false);
        }
        flag.placeFlag(mainBack);
        if (Settings.location == Settings.zombie) {
            flag.placeZombieFlag(mainBack);
        }
        // Eight object types split over two atlases, each with its own break sound.
        objects = new Objects[8];
        objects[0] = new Objects();
        objects[0].addObject("object100", mainBack, 11, Assets.objects1, AVSound.object1Break);
        objects[1] = new Objects();
        objects[1].addObject("object200", mainBack, 12, Assets.objects1, AVSound.object2Break);
        objects[2] = new Objects();
        objects[2].addObject("object300", mainBack, 14, Assets.objects1, AVSound.object3Break);
        objects[3] = new Objects();
        objects[3].addObject("object400", mainBack, 13, Assets.objects1, AVSound.object4Break);
        objects[4] = new Objects();
        objects[4].addObject("object500", mainBack, 14, Assets.objects2, AVSound.object5Break);
        objects[5] = new Objects();
        objects[5].addObject("object600", mainBack, 20, Assets.objects2, AVSound.object6Break);
        objects[6] = new Objects();
        objects[6].addObject("object700", mainBack, 12, Assets.objects2, AVSound.object7Break);
        objects[7] = new Objects();
        objects[7].addObject("object900", mainBack, 12, Assets.objects2, AVSound.object9Break);
        // Each location builds four enemies with their own death sounds. In a dino costume it also
        // marks that location in dinoAmount, and achievementCheck needs entries 0 to 4 all true.
        if (Settings.location == Settings.cairo) {
            enemy1 = new Enemy();
            enemy1.addEnemy("egyptianenemy1", mainBack, Assets.frenchEnemies, false, AVSound.enemy1Die);
            enemy2 = new Enemy();
            enemy2.addEnemy("egyptianenemy2", mainBack, Assets.frenchEnemies, false, AVSound.enemy3Die);
            enemy3 = new Enemy();
            enemy3.addEnemy("egyptianenemy3", mainBack, Assets.frenchEnemies, false, AVSound.enemy4Die);
            enemy4 = new Enemy();
            enemy4.addEnemy("egyptianenemy4", mainBack, Assets.frenchEnemies, false, AVSound.enemy10Die);
            if (Settings.costumeType == Settings.DINO_GRAN) {
                Settings.dinoAmount[Settings.cairo] = true;
            }
        } else if (Settings.location == Settings.paris) {
            // Entering Paris raises inSeine progress, and achievementCheck shows that achievement
            // once progress reaches 1.
            Settings.achivementProgress[Settings.inSeine]++;
            enemy1 = new Enemy();
            enemy1.addEnemy("frenchenemy1", mainBack, Assets.frenchEnemies, false, AVSound.enemy4Die);
            enemy2 = new Enemy();
            enemy2.addEnemy("frenchenemy2", mainBack, Assets.frenchEnemies, false, AVSound.enemy5Die);
            enemy3 = new Enemy();
            enemy3.addEnemy("frenchenemy3", mainBack, Assets.frenchEnemies, false, AVSound.enemy6Die);
            enemy4 = new Enemy();
            enemy4.addEnemy("frenchenemy4", mainBack, Assets.frenchEnemies, false, AVSound.enemy8Die);
            if (Settings.costumeType == Settings.DINO_GRAN) {
                Settings.dinoAmount[Settings.paris] = true;
            }
        } else if (Settings.location == Settings.rome) {
            enemy1 = new Enemy();
            enemy1.addEnemy("italianenemy1", mainBack, Assets.frenchEnemies, false, AVSound.enemy3Die);
            enemy2 = new Enemy();
            enemy2.addEnemy("italianenemy2", mainBack, Assets.frenchEnemies, false, AVSound.enemy1Die);
            enemy3 = new Enemy();
            enemy3.addEnemy("italianenemy3", mainBack, Assets.frenchEnemies, false, AVSound.enemy4Die);
            enemy4 = new Enemy();
            enemy4.addEnemy("italianenemy4", mainBack, Assets.frenchEnemies, false, AVSound.enemy11Die);
            if (Settings.costumeType == Settings.DINO_GRAN) {
                Settings.dinoAmount[Settings.rome] = true;
            }
        } else if (Settings.location == Settings.moscow) {
            // Entering Moscow raises angrygran progress, which has a threshold of 1 in
            // achievementCheck.
            Settings.achivementProgress[Settings.angrygran]++;
            enemy1 = new Enemy();
            enemy1.addEnemy("russianenemy1", mainBack, Assets.enemiesAll, false, AVSound.enemy1Die);
            enemy2 = new Enemy();
            enemy2.addEnemy("russianenemy2", mainBack, Assets.enemiesAll, false, AVSound.bear);
            enemy3 = new Enemy();
            enemy3.addEnemy("russianenemy3", mainBack, Assets.enemiesAll, false, AVSound.enemy8Die);
            enemy4 = new Enemy();
            enemy4.addEnemy("russianenemy4", mainBack, Assets.enemiesAll, false, AVSound.enemy4Die);
            if (Settings.costumeType == Settings.DINO_GRAN) {
                Settings.dinoAmount[Settings.moscow] = true;
            }
        } else if (Settings.location == Settings.newYork) {
            enemy1 = new Enemy();
            enemy1.addEnemy("americanenemy1", mainBack, Assets.frenchEnemies, false, AVSound.enemy1Die);
            enemy2 = new Enemy();
            enemy2.addEnemy("americanenemy2", mainBack, Assets.frenchEnemies, false, AVSound.enemy3Die);
            enemy3 = new Enemy();
            enemy3.addEnemy("americanenemy3", mainBack, Assets.frenchEnemies, false, AVSound.enemy10Die);
            enemy4 = new Enemy();
            enemy4.addEnemy("americanenemy4", mainBack, Assets.frenchEnemies, false, AVSound.enemy11Die);
            if (Settings.costumeType == Settings.DINO_GRAN) {
                Settings.dinoAmount[Settings.newYork] = true;
            }
        } else if (Settings.location == Settings.original) {
            // Set only while the original-location enemies are built and reset to 0 straight after
            // the chain, so only these addEnemy calls see -30.
            Settings.enemyYMod = -30;
            // originalChoice runs 0 to 5. Choices 0 and 3, 1 and 4, and 2 and 5 share an enemy
            // set; for example, choice 4 gives the enemy3 to enemy6 set.
            if (Settings.originalChoice == 0 || Settings.originalChoice == 3) {
                enemy1 = new Enemy();
                enemy1.addEnemy("enemy1", mainBack, Assets.frenchEnemies, false, AVSound.enemy1Die, 1);
                enemy2 = new Enemy();
                enemy2.addEnemy("enemy2", mainBack, Assets.frenchEnemies, false, AVSound.enemy2Die, 1);
                enemy3 = new Enemy();
                enemy3.addEnemy("enemy3", mainBack, Assets.frenchEnemies, false, AVSound.enemy3Die, 1);
                enemy4 = new Enemy();
                enemy4.addEnemy("enemy4", mainBack, Assets.frenchEnemies, false, AVSound.enemy4Die, 1);
            } else if (Settings.originalChoice == 1 || Settings.originalChoice == 4) {
                enemy1 = new Enemy();
                enemy1.addEnemy("enemy3", mainBack, Assets.frenchEnemies, false, AVSound.enemy3Die, 1);
                enemy2 = new Enemy();
                enemy2.addEnemy("enemy4", mainBack, Assets.frenchEnemies, false, AVSound.enemy4Die, 1);
                enemy3 = new Enemy();
                enemy3.addEnemy("enemy5", mainBack, Assets.frenchEnemies, false, AVSound.enemy5Die, 1);
                enemy3.setBrokenArm(true);
                enemy4 = new Enemy();
                enemy4.addEnemy("enemy6", mainBack, Assets.frenchEnemies, false, AVSound.enemy6Die, 1);
            } else if (Settings.originalChoice == 2 || Settings.originalChoice == 5) {
                enemy1 = new Enemy();
                enemy1.addEnemy("enemy8", mainBack, Assets.enemiesAll, false, AVSound.enemy8Die, 2);
                enemy2 = new Enemy();
                enemy2.addEnemy("enemy11", mainBack, Assets.enemiesAll, false, AVSound.enemy11Die, 2);
                enemy3 = new Enemy();
                enemy3.addEnemy("enemy10", mainBack, Assets.enemiesAll, false, AVSound.enemy10Die, 2);
                enemy4 = new Enemy();
                enemy4.addEnemy("enemy11", mainBack, Assets.enemiesAll, false, AVSound.enemy11Die, 2);
            }
        } else {
            enemy1 = new Enemy();
            enemy1.addEnemy("zombies1", mainBack, Assets.enemiesAll, true, AVSound.zombieGrowl1);
            enemy2 = new Enemy();
            enemy2.addEnemy("zombies2", mainBack, Assets.enemiesAll, true, AVSound.zombieGrowl2);
            enemy3 = new Enemy();
            enemy3.addEnemy("zombies3", mainBack, Assets.enemiesAll, true, AVSound.zombieGrowl3);
            enemy4 = new Enemy();
            enemy4.addEnemy("zombies4", mainBack, Assets.enemiesAll, true, AVSound.zombieGrowl1);
        }
        // Restore the default so enemies created elsewhere are not shifted.
        Settings.enemyYMod = 0;
        enemyArray = new Enemy[4];
        enemyArray[0] = enemy1;
        enemyArray[1] = enemy2;
        enemyArray[2] = enemy3;
        enemyArray[3] = enemy4;
        enemySpawn = System.currentTimeMillis();
        // Two police entities. Zombie runs use the "grims" sprites from the enemiesAll atlas with
        // -34 in the last argument; all other locations use "enemy7" with 0.
        police = new Police[2];
        if (Settings.location != Settings.zombie) {
            for (int i = 0; i < police.length; i++) {
                police[i] = new Police();
                police[i].addPolice("enemy7", mainBack, Assets.frenchEnemies, 0);
            }
        } else {
            for (int i = 0; i < police.length; i++) {
                police[i] = new Police();
                police[i].addPolice("grims", mainBack, Assets.enemiesAll, -34);
            }
        }
        barrel = new Barrel();
        barrel.addBarrel(mainBack);
        gran = new Gran();
        // Gran gets the live enemy, police, object and barrel references and the renderer, so it
        // works on the same instances that update spawns and moves.
        gran.addGran(mainBack, enemyArray, police, objects, barrel, renderer);
        // Placed after Gran has been added to mainBack, unlike the first flag.
        flag.placeSecondFlag(mainBack);
        hud = new HUD();
        hud.addHud(mainBack, GameRenderer.CAMERA_WIDTH / 2.0f);
        // The timers restart here so the time spent building the scene does not count toward the
        // first spawn delays or the 500 ms frozen start.
        enemySpawn = System.currentTimeMillis();
        objectSpawn = System.currentTimeMillis();
        barrelSpawn = System.currentTimeMillis();
        firstTime = System.currentTimeMillis();
        // Each active item uses up one unit and adds to its usage stat, once per run.
        if (Settings.drinkActive) {
            Settings.itemAmounts[Settings.HOOCH]--;
            Settings.drinksUsed++;
        }
        if (Settings.horseShoeActive) {
            Settings.itemAmounts[Settings.HORSE_SHOE]--;
            Settings.cloverUsed++;
        }
        if (Settings.recipeActive) {
            Settings.itemAmounts[Settings.SECRET_RECIPE]--;
            Settings.recipesUsed++;
        }
        pause = new AVSprite(Assets.interfaceImages.getTextureRegion("pause"));
        mainBack.addChild(pause);
        pause.setScale(.75f, .75f);
        // The pause button goes at half the camera width minus 170, at a height of 150, scaled to
        // 0.75.
        pause.setPosition(GameRenderer.CAMERA_WIDTH / 2.0f - 170, 150);
        game.getBase().hideTutorial();
        panel = new AchievementPanel();
        mainBack.addChild(panel);
        achie = new Achievements();
        achieTime = System.currentTimeMillis();
        wheelPopup = new WheelOfFortunePopup(mainBack, renderer);
        // The banner is moved to the top left and shown for the run; finishSave and backPressed
        // hide it again.
        game.getBase().getBannerManager().moveAdvertHorizontally(BannerControl.Gravity_Horizontal.LEFT);
        game.getBase().getBannerManager().moveAdvertVertically(BannerControl.Gravity_Vertical.TOP);
        game.getBase().getBannerManager().showAdvert();

    }

    /**
     * Handles the wheel and the achievement panel first, then input, then gameplay; gameplay only
     * runs when not paused.
     */
    @Override
    public void update(float deltaTime) {
        // The wheel of fortune is offered only on a first death. Both flags are cleared so it
        // appears once, and the game pauses behind it.
        if (Settings.showWheel && Settings.firstDeath) {
            Settings.showWheel = false;
            wheelPopup.show();
            Settings.paused = true;
            Settings.firstDeath = false;
        }
        // Runs before the clamp and whether or not the game is paused, so the popup animates on
        // the raw frame time.
        if (wheelPopup.getVisible()) {
            wheelPopup.update(deltaTime);
        }
        // Limits a stalled frame: a gap over one second, such as 3.2 s after a resume, is replaced
        // by 0.016 s so entities do not jump.
        if (deltaTime > 1) {
            deltaTime = .016f;
        }
        panel.update(deltaTime);
        if (Settings.paused == false) {
            // Check achievements at most every 2 s, not every frame.
            if (System.currentTimeMillis() - achieTime > 2000) {
                achievementCheck();
                achieTime = System.currentTimeMillis();
            }
            // For the first half second the updates below still run, but with a zero step.
            if (System.currentTimeMillis() - firstTime < 500) {
                deltaTime = 0;
            }
            // finishSave changes screen, but this call does not return, so the rest of this frame
            // still runs.
            if (Settings.finish) {
                finishSave(false);
            }
            if (Settings.weaponType == Settings.SABRE) {
                renderer.spaceParticles();
            }
        }
        // On a new press: if unpaused, the touch is unprojected into camera coordinates and tested
        // against the pause button with a margin of 40. A press elsewhere counts as a Gran touch
        // and untints the button. If paused, a tap anywhere resumes unless the wheel is showing;
        // then the press is tracked so its release can hit the wheel.
        if (Gdx.input.justTouched()) {
            if (Settings.paused == false) {
                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (pause.boundContains(touchPoint.x, touchPoint.y, game, 40)) {
                    touching = true;
                } else {
                    granTouching = true;
                    pause.deTint();
                }
            } else {
                if (wheelPopup.getVisible() == false) {
                    Settings.paused = false;
                } else {
                    
                    touching = true;
                }
            }
        }
        // While held, touchPoint follows the finger; the pause tint is cleared once the finger
        // leaves the button, unless the options or the tutorial are showing.
        if (Gdx.input.isTouched()) {
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (Settings.options == false && Settings.showingTutorial == false) {
                if (pause.boundContains(touchPoint.x, touchPoint.y, game, 40) == false) {
                    pause.deTint();
                }
            }
        } else if (Gdx.input.isTouched() == false) {
            if (touching) {
                touching = false;
                if (pause.boundingPullOffContains(touchPoint.x, touchPoint.y, game, 40)) {
                    Settings.paused = true;
                } else if (wheelPopup.contains(game, touchPoint.x, touchPoint.y, false)) {
                    Settings.paused = false;
                    Settings.spinNumber++;
                    finishSave(true);
                    Settings.finish = true;
                }
            }
            // The Gran press ends with the finger, so the HUD and Gran receive false from the next
            // update on.
            if (granTouching) {
                granTouching = false;
            }
        }
        if (Settings.paused == false) {
            if (Settings.moveIt) {
                // Try a spawn every 2500 ms: a roll of 0 to 3 picks an enemy, and 4, a one-in-five
                // chance, picks police[0]. On success the timer is set up to 300 ms ahead. For
                // example, at t=10000 with a random 120 it becomes 10120, so the next try comes
                // after t=12620. A failed spawn leaves the timer alone, so it is tried again next
                // frame.
                if (System.currentTimeMillis() - enemySpawn > 2500) {
                    int enemyType = (int) (Math.random() * 5);
                    if (enemyType < 4) {
                        if (enemyArray[enemyType].spawn()) {
                            enemySpawn = (long) (System.currentTimeMillis() + Math.random() * 300);
                        }
                    } else {
                        if (police[0].spawn()) {
                            enemySpawn = (long) (System.currentTimeMillis() + Math.random() * 300);
                        }
                    }
                }
                // Every entity is updated, whether spawned or not; presumably each one decides
                // what to do when it is inactive.
                for (int i = 0; i < enemyArray.length; i++) {
                    enemyArray[i].update(deltaTime);
                }
                for (int i = 0; i < police.length; i++) {
                    police[i].update(deltaTime);
                }
                // Zombie runs have no breakable objects and no barrel.
                if (Settings.location != Settings.zombie) {
                    for (int i = 0; i < objects.length; i++) {
                        objects[i].update(deltaTime);
                    }
                    // Object spawns use the same scheme: a random index 0 to 7 every 3500 ms,
                    // pushed up to 500 ms further after a success.
                    if (System.currentTimeMillis() - objectSpawn > 3500) {
                        int objectType = (int) (Math.random() * 8);
                        if (objects[objectType].spawn()) {
                            objectSpawn = (long) (System.currentTimeMillis() + Math.random() * 500);
                        }
                    }
                    // No barrel at the original location; after a barrel spawns the next waits
                    // 6000 ms plus up to another 6000 ms, so 6 to 12 s.
                    if (Settings.location != Settings.original) {
                        if (System.currentTimeMillis() - barrelSpawn > 6000) {
                            if (barrel.spawn()) {
                                barrelSpawn = (long) (System.currentTimeMillis() + Math.random() * 6000);
                            }
                        }
                        barrel.update(deltaTime);
                    }
                }
            }
            // The HUD and Gran update on every unpaused frame, even when moveIt is false. Gran
            // gets justTouched read again here.
            hud.update(granTouching, renderer, deltaTime);
            gran.update(granTouching, Gdx.input.justTouched(), deltaTime);
            // Far layers scroll slower, which gives depth: with pathSpeed 8 the far houses get 2,
            // smoke 4, and the near houses and road 8.
            if (Settings.moveIt) {
                farHouses.setScrollSpeed(Settings.pathSpeed / 4);
                if (smoke != null) {
                    smoke.setScrollSpeed(Settings.pathSpeed / 2);
                }
                nearHouses.setScrollSpeed(Settings.pathSpeed);
                if (road != null) {
                    road.setScrollSpeed(Settings.pathSpeed);
                }
                // The background stops scrolling once Gran is dead, but the flag keeps updating
                // while moveIt is set.
                if (Settings.dead == false) {
                    farHouses.update(deltaTime);
                    if (smoke != null) {
                        smoke.update(deltaTime);
                    }
                    nearHouses.update(deltaTime);
                    if (road != null) {
                        road.update(deltaTime);
                    }
                }
                flag.update(renderer, deltaTime);
            }
        }
    }

    /**
     * Ends the run, heading for the wheel screen when fromWheel is true. Each call counts a death;
     * the first call that brings deathCount to 2 or more shows one interstitial for this screen
     * and resets the count. For example, at 1 it becomes 2, the ad shows and the count returns to
     * 0.
     */
    public void finishSave(boolean fromWheel) {
        Settings.deathCount++;
        if (!shownInterstital && Settings.deathCount >= 2) {
            shownInterstital = true;
            Settings.deathCount = 0;
            game.getBase().getInterstitialManager().show();
        }
        // Zombie runs bank their cash, save progress and the furthest zombie distance, switch back
        // to menu music, and return to level select unless coming from the wheel.
        if (Settings.location == Settings.zombie) {
            Settings.cash += Settings.cashGained;
            Settings.coinsEarned += Settings.cashGained;
            Settings.cashGained = 0;
            game.getBase().saveCash();
            game.getBase().saveAchievemnts();
            game.getBase().saveOneUse();
            game.getBase().saveStats();
            if (Settings.location != Settings.zombie) {
                game.getBase().saveFurthestFlag();
                AVSound.getSoundPlayer().stopMusic(AVSound.BGM);
            } else {
                game.getBase().saveFurthestZombie();
                AVSound.getSoundPlayer().stopMusic(AVSound.ZOMBIE);
            }
            AVSound.getSoundPlayer().playMusic(AVSound.MENU);
            game.getBase().getBannerManager().hideAdvert();
            if (fromWheel == false) {
                game.setScreen(new GameSelectScreen(game));
            } else {
                game.setScreen(new WheelOfFortuneScreen(game));
            }
        } else {
            // A passed level moves location on by one and unlocks it when the new index is below
            // 5; for example, passing location 2 sets location 3 and unlockedLevels[3].
            if (Settings.passed) {
                Settings.location++;
                if (Settings.location < 5) {
                    Settings.unlockedLevels[Settings.location] = true;
                }

            }
            // Uses the location after any advance, so the saved current location is the next
            // level; zombie and original are never stored as the current location.
            if (Settings.location != Settings.zombie && Settings.location != Settings.original) {
                game.getBase().saveCurrentLocation();
                Settings.currentLocation = Settings.location;
            }
            // cashGained is added to both totals and zeroed so later banking cannot count it
            // twice.
            Settings.cash += Settings.cashGained;
            Settings.coinsEarned += Settings.cashGained;
            Settings.cashGained = 0;
            game.getBase().saveLocation();
            game.getBase().saveCash();
            game.getBase().saveOneUse();
            game.getBase().saveStats();
            game.getBase().saveAchievemnts();

            if (Settings.location != Settings.zombie) {
                game.getBase().saveFurthestFlag();
                AVSound.getSoundPlayer().stopMusic(AVSound.BGM);
            } else {
                game.getBase().saveFurthestZombie();
                AVSound.getSoundPlayer().stopMusic(AVSound.ZOMBIE);
            }
            AVSound.getSoundPlayer().playMusic(AVSound.MENU);
            game.getBase().getBannerManager().hideAdvert();
            if (fromWheel == false) {
                // Without the wheel, a finished level leads to the weapon screen rather than level
                // select.
                game.setScreen(new WeaponScreenScreen(game));
            } else {
                game.setScreen(new WheelOfFortuneScreen(game));
            }
        }
        // Runs after the next screen has been set, on every path through this method.
        game.getBase().checkForConsent();

    }

    /**
     * Draws the whole tree in one call, passing the HUD weapon sprites and whether the wheel popup
     * is up.
     */
    @Override
    public void present(float deltaTime) {
        // With the sabre the background layers are hidden, so the colour buffer is cleared here to
        // avoid leftover pixels from the last frame.
        if (Settings.weaponType == Settings.SABRE) {
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        renderer.render(mainBack, hud.getWeapon(), hud.getWeaponBorder(), wheelPopup.getVisible());
    }

    /**
     * Stops the track that matches the location; resume restarts the same one.
     */
    @Override
    public void pause() {
        if (Settings.location != Settings.zombie) {
            AVSound.getSoundPlayer().stopMusic(AVSound.BGM);
        } else {
            AVSound.getSoundPlayer().stopMusic(AVSound.ZOMBIE);
        }
    }

    @Override
    public void resume() {
        if (Settings.location != Settings.zombie) {
            AVSound.getSoundPlayer().playMusic(AVSound.BGM);
        } else {
            AVSound.getSoundPlayer().playMusic(AVSound.ZOMBIE);
        }
    }

    /**
     * Only the renderer's sprite batch is freed here.
     */
    @Override
    public void dispose() {
        renderer.batch.dispose();
    }

    /**
     * Leaving mid-run banks and saves the same way finishSave does, but counts no death, advances
     * no level and goes straight to level select.
     */
    @Override
    public void backPressed() {
        Settings.cash += Settings.cashGained;
        Settings.coinsEarned += Settings.cashGained;
        Settings.cashGained = 0;
        game.getBase().saveCash();
        game.getBase().saveOneUse();
        game.getBase().saveStats();
        game.getBase().saveAchievemnts();
        if (Settings.location != Settings.zombie) {
            game.getBase().saveFurthestFlag();
            AVSound.getSoundPlayer().stopMusic(AVSound.BGM);
        } else {
            game.getBase().saveFurthestZombie();
            AVSound.getSoundPlayer().stopMusic(AVSound.ZOMBIE);
        }
        // As in finishSave, zombie and original never become the stored current location.
        if (Settings.location != Settings.zombie && Settings.location != Settings.original) {
            game.getBase().saveCurrentLocation();
            Settings.currentLocation = Settings.location;
        }
        AVSound.getSoundPlayer().playMusic(AVSound.MENU);
        game.getBase().getBannerManager().hideAdvert();
        game.setScreen(new GameSelectScreen(game));
    }

    /**
     * Each location gets a far layer at a quarter of pathSpeed and a near layer at full speed.
     * Each layer is built from two copies of the same region, starting at x -450, with a y offset
     * per location. Only zombie and original get the smoke layer at half speed, and only original
     * gets a road layer.
     */
    public void loadParallax() {
        if (Settings.location == Settings.newYork) {
            farHouses = new Parallax();
            String[] layer2 = {"buildingLayer2", "buildingLayer2"};
            farHouses.addParallax(Assets.newYork2, layer2, Settings.pathSpeed / 4, -450, -210, 2);
            farHouses.attachParralax(mainBack);
            String[] smokey = {"smoke", "smoke"};
            nearHouses = new Parallax();
            String[] layer1 = {"buildingLayer", "buildingLayer"};
            nearHouses.addParallax(Assets.newYork2, layer1, Settings.pathSpeed, -450, -240, 2);
            nearHouses.attachParralax(mainBack);
            String[] floor = {"floor", "floor"};
        } else if (Settings.location == Settings.paris) {
            farHouses = new Parallax();
            String[] layer2 = {"parisFarBack", "parisFarBack"};
            farHouses.addParallax(Assets.paris1, layer2, Settings.pathSpeed / 4, -450, -210, 2);
            farHouses.attachParralax(mainBack);
            String[] smokey = {"smoke", "smoke"};
            nearHouses = new Parallax();
            String[] layer1 = {"parisCaf", "parisCaf"};
            nearHouses.addParallax(Assets.paris1, layer1, Settings.pathSpeed, -450, -245, 2);
            nearHouses.attachParralax(mainBack);
            String[] floor = {"parisRoad", "parisRoad"};
        } else if (Settings.location == Settings.rome) {
            farHouses = new Parallax();
            String[] layer2 = {"romeFarHouses", "romeFarHouses"};
            farHouses.addParallax(Assets.rome1, layer2, Settings.pathSpeed / 4, -450, -210, 2);
            farHouses.attachParralax(mainBack);
            String[] smokey = {"smoke", "smoke"};
            nearHouses = new Parallax();
            String[] layer1 = {"romeNear", "romeNear"};
            nearHouses.addParallax(Assets.rome1, layer1, Settings.pathSpeed, -450, -240, 2);
            nearHouses.attachParralax(mainBack);
            String[] floor = {"romePath", "romePath"};
        } else if (Settings.location == Settings.cairo) {
            farHouses = new Parallax();
            String[] layer2 = {"cairoFarHouses", "cairoFarHouses"};
            farHouses.addParallax(Assets.cairo1, layer2, Settings.pathSpeed / 4, -450, -210, 2);
            farHouses.attachParralax(mainBack);
            String[] smokey = {"smoke", "smoke"};
            nearHouses = new Parallax();
            String[] layer1 = {"cairoNear", "cairoNear"};
            nearHouses.addParallax(Assets.cairo1, layer1, Settings.pathSpeed, -450, -250, 2);
            nearHouses.attachParralax(mainBack);
            String[] floor = {"cairoPath", "cairoPath"};
        } else if (Settings.location == Settings.moscow) {
            farHouses = new Parallax();
            String[] layer2 = {"moscowFarHouses", "moscowFarHouses"};
            farHouses.addParallax(Assets.moscow1, layer2, Settings.pathSpeed / 4, -450, -205, 2);
            farHouses.attachParralax(mainBack);
            String[] smokey = {"smoke", "smoke"};
            nearHouses = new Parallax();
            String[] layer1 = {"moscowNear", "moscowNear"};
            nearHouses.addParallax(Assets.moscow1, layer1, Settings.pathSpeed, -450, -245, 2);
            nearHouses.attachParralax(mainBack);
            String[] floor = {"moscowPath", "moscowPath"};
        } else if (Settings.location == Settings.zombie) {
            // The zombie smoke layer takes its region from the cairo1 atlas.
            farHouses = new Parallax();
            String[] layer2 = {"zombieFarHouses", "zombieFarHouses"};
            farHouses.addParallax(Assets.zombie1, layer2, Settings.pathSpeed / 4, -450, -100, 2);
            farHouses.attachParralax(mainBack);
            smoke = new Parallax();
            String[] smokey = {"smoke", "smoke"};
            smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
            smoke.attachParralax(mainBack);
            nearHouses = new Parallax();
            String[] layer1 = {"zombieNear", "zombieNear"};
            nearHouses.addParallax(Assets.zombie1, layer1, Settings.pathSpeed, -450, -240, 2);
            nearHouses.attachParralax(mainBack);
            String[] floor = {"zombiePath", "zombiePath"};
        } else if (Settings.location == Settings.original) {
            Settings.originalChoice = (int) (Math.random() * 6);
            if (Settings.originalChoice == 0) {
                farHouses = new Parallax();
                String[] layer2 = {"background1Far", "background1Far"};
                farHouses.addParallax(Assets.originalBackgrounds2, layer2, Settings.pathSpeed / 4, -450, -250, 2);
                farHouses.attachParralax(mainBack);
                smoke = new Parallax();
                String[] smokey = {"smoke", "smoke"};
                smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
                smoke.attachParralax(mainBack);
                nearHouses = new Parallax();
                String[] layer1 = {"background1Near", "background1Near"};
                nearHouses.addParallax(Assets.originalBackgrounds1, layer1, Settings.pathSpeed, -450, -210, 2);
                nearHouses.attachParralax(mainBack);
                // The original road uses the "floor" region from the newYork2 atlas, at full path
                // speed.
                road = new Parallax();
                String[] floor = {"floor", "floor"};
                road.addParallax(Assets.newYork2, floor, Settings.pathSpeed, -450, -240, 2);
                road.attachParralax(mainBack);
            } else if (Settings.originalChoice == 1) {
                farHouses = new Parallax();
                String[] layer2 = {"background1Far", "background1Far"};
                farHouses.addParallax(Assets.originalBackgrounds2, layer2, Settings.pathSpeed / 4, -450, -250, 2);
                farHouses.attachParralax(mainBack);
                smoke = new Parallax();
                String[] smokey = {"smoke", "smoke"};
                smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
                smoke.attachParralax(mainBack);
                nearHouses = new Parallax();
                String[] layer1 = {"background3Near", "background3Near"};
                nearHouses.addParallax(Assets.originalBackgrounds1, layer1, Settings.pathSpeed, -450, -210, 2);
                nearHouses.attachParralax(mainBack);
                road = new Parallax();
                String[] floor = {"floor", "floor"};
                road.addParallax(Assets.newYork2, floor, Settings.pathSpeed, -450, -240, 2);
                road.attachParralax(mainBack);
            } else if (Settings.originalChoice == 2) {
                farHouses = new Parallax();
                String[] layer2 = {"background1Far", "background1Far"};
                farHouses.addParallax(Assets.originalBackgrounds2, layer2, Settings.pathSpeed / 4, -450, -250, 2);
                farHouses.attachParralax(mainBack);
                smoke = new Parallax();
                String[] smokey = {"smoke", "smoke"};
                smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
                smoke.attachParralax(mainBack);
                nearHouses = new Parallax();
                String[] layer1 = {"background5Near", "background5Near"};
                nearHouses.addParallax(Assets.originalBackgrounds2, layer1, Settings.pathSpeed, -450, -210, 2);
                nearHouses.attachParralax(mainBack);
                road = new Parallax();
                String[] floor = {"floor", "floor"};
                road.addParallax(Assets.newYork2, floor, Settings.pathSpeed, -450, -240, 2);
                road.attachParralax(mainBack);
            } else if (Settings.originalChoice == 3) {
                farHouses = new Parallax();
                String[] layer2 = {"background2Far", "background2Far"};
                farHouses.addParallax(Assets.originalBackgrounds2, layer2, Settings.pathSpeed / 4, -450, -250, 2);
                farHouses.attachParralax(mainBack);
                smoke = new Parallax();
                String[] smokey = {"smoke", "smoke"};
                smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
                smoke.attachParralax(mainBack);
                nearHouses = new Parallax();
                String[] layer1 = {"background2Near", "background2Near"};
                nearHouses.addParallax(Assets.originalBackgrounds1, layer1, Settings.pathSpeed, -450, -210, 2);
                nearHouses.attachParralax(mainBack);
                road = new Parallax();
                String[] floor = {"floor", "floor"};
                road.addParallax(Assets.newYork2, floor, Settings.pathSpeed, -450, -240, 2);
                road.attachParralax(mainBack);
            } else if (Settings.originalChoice == 4) {
                farHouses = new Parallax();
                String[] layer2 = {"background2Far", "background2Far"};
                farHouses.addParallax(Assets.originalBackgrounds2, layer2, Settings.pathSpeed / 4, -450, -250, 2);
                farHouses.attachParralax(mainBack);
                smoke = new Parallax();
                String[] smokey = {"smoke", "smoke"};
                smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
                smoke.attachParralax(mainBack);
                nearHouses = new Parallax();
                String[] layer1 = {"background4Near", "background4Near"};
                nearHouses.addParallax(Assets.originalBackgrounds1, layer1, Settings.pathSpeed, -450, -210, 2);
                nearHouses.attachParralax(mainBack);
                road = new Parallax();
                String[] floor = {"floor", "floor"};
                road.addParallax(Assets.newYork2, floor, Settings.pathSpeed, -450, -240, 2);
                road.attachParralax(mainBack);
            } else if (Settings.originalChoice == 5) {
                farHouses = new Parallax();
                String[] layer2 = {"background2Far", "background2Far"};
                farHouses.addParallax(Assets.originalBackgrounds2, layer2, Settings.pathSpeed / 4, -450, -250, 2);
                farHouses.attachParralax(mainBack);
                smoke = new Parallax();
                String[] smokey = {"smoke", "smoke"};
                smoke.addParallax(Assets.cairo1, smokey, Settings.pathSpeed / 2, -450, -100, 2);
                smoke.attachParralax(mainBack);
                nearHouses = new Parallax();
                String[] layer1 = {"background6Near", "background6Near"};
                nearHouses.addParallax(Assets.originalBackgrounds1, layer1, Settings.pathSpeed, -450, -210, 2);
                nearHouses.attachParralax(mainBack);
                road = new Parallax();
                String[] floor = {"floor", "floor"};
                road.addParallax(Assets.newYork2, floor, Settings.pathSpeed, -450, -240, 2);
                road.attachParralax(mainBack);
            }
        }
    }

    /**
     * Sets the weapon's bonuses on top of the zeros the constructor has just written. Weapons with
     * empty branches and any unlisted weapon keep all four at zero; for example, GOLF_CLUB gives
     * recovery, discount and strength 1 each, and PAN gives a cash modifier of 1.
     */
    public void checkWeapons() {
        if (Settings.weaponType == Settings.FLYSWAT) {
            Settings.recoveryMod = 1;
        } else if (Settings.weaponType == Settings.STICK) {
            Settings.discountMod = 1;
        } else if (Settings.weaponType == Settings.UMBRELLA) {
            Settings.cashMod = 0.2f;
        } else if (Settings.weaponType == Settings.SKATEBOARD) {
            Settings.recoveryMod = 1;
            Settings.strengthMod = 1;
        } else if (Settings.weaponType == Settings.BREAD) {
            Settings.discountMod = 1;
            Settings.strengthMod = 1;
        } else if (Settings.weaponType == Settings.CHRISTMAS_TREE) {
        } else if (Settings.weaponType == Settings.HAMMER) {
            Settings.recoveryMod = 2;
        } else if (Settings.weaponType == Settings.CHICKEN) {
            Settings.discountMod = 2;
        } else if (Settings.weaponType == Settings.ROLLINGPIN) {
            Settings.recoveryMod = 2;
            Settings.discountMod = 2;
        } else if (Settings.weaponType == Settings.STOP_SIGN) {
            Settings.discountMod = 2;
            Settings.strengthMod = 2;
        } else if (Settings.weaponType == Settings.PAN) {
            Settings.cashMod = 1f;
        } else if (Settings.weaponType == Settings.SABRE) {
        } else if (Settings.weaponType == Settings.FISH) {
            Settings.strengthMod = 1;
        } else if (Settings.weaponType == Settings.CAT) {
            Settings.recoveryMod = 1;
            Settings.discountMod = 1;
        } else if (Settings.weaponType == Settings.MOBILE) {
            Settings.cashMod = 0.4f;
        } else if (Settings.weaponType == Settings.GOLF_CLUB) {
            Settings.recoveryMod = 1;
            Settings.discountMod = 1;
            Settings.strengthMod = 1;
        } else if (Settings.weaponType == Settings.GUITAR) {
            Settings.strengthMod = 2;
        } else if (Settings.weaponType == Settings.MEAT) {
        } else if (Settings.weaponType == Settings.TOOTHBRUSH) {
            Settings.recoveryMod = 2;
            Settings.strengthMod = 2;
        } else if (Settings.weaponType == Settings.WAND) {
        } else if (Settings.weaponType == Settings.SAUSAGE) {
            Settings.strengthMod = 2;
            Settings.discountMod = 2;
            Settings.recoveryMod = 2;
        }
    }

    /**
     * Runs every 2 s or more while unpaused. Each achievement shows when its progress reaches its
     * threshold (10, 100, 1000 or 1) and it is not already owned. Nothing here sets have, so an
     * owned achievement is skipped only once have is set outside this method.
     */
    public void achievementCheck() {
        if (Settings.achivementProgress[Settings.policeEscape] >= 10) {
            if (!Settings.have[Settings.policeEscape]) {
                showAchievement(Settings.policeEscape);
            }
        }
        if (Settings.achivementProgress[Settings.granocide] >= 1000) {
            if (!Settings.have[Settings.granocide]) {
                showAchievement(Settings.granocide);
            }
        }
        if (Settings.achivementProgress[Settings.OAP] >= 1000) {
            if (!Settings.have[Settings.OAP]) {
                showAchievement(Settings.OAP);
            }
        }
        if (Settings.achivementProgress[Settings.youWontLikeMe] >= 1) {
            if (!Settings.have[Settings.youWontLikeMe]) {
                showAchievement(Settings.youWontLikeMe);
            }
        }
        if (Settings.achivementProgress[Settings.abuseTheForce] >= 1) {
            if (!Settings.have[Settings.abuseTheForce]) {
                showAchievement(Settings.abuseTheForce);
            }
        }
        if (Settings.achivementProgress[Settings.coolAndHip] >= 1) {
            if (!Settings.have[Settings.coolAndHip]) {
                showAchievement(Settings.coolAndHip);
            }
        }
        if (Settings.achivementProgress[Settings.imperialGran] >= 1) {
            if (!Settings.have[Settings.imperialGran]) {
                showAchievement(Settings.imperialGran);
            }
        }
        if (Settings.achivementProgress[Settings.inSeine] >= 1) {
            if (!Settings.have[Settings.inSeine]) {
                showAchievement(Settings.inSeine);
            }
        }
        // adventureSaurus needs a dino-costume run at each of the five locations marked in the
        // constructor.
        if (Settings.dinoAmount[0] && Settings.dinoAmount[1] && Settings.dinoAmount[2] &&
                Settings.dinoAmount[3] && Settings.dinoAmount[4]) {
            if (!Settings.have[Settings.adventureSaurus]) {
                showAchievement(Settings.adventureSaurus);
            }
        }
        if (Settings.achivementProgress[Settings.kill] >= 1000) {
            if (!Settings.have[Settings.kill]) {
                showAchievement(Settings.kill);
            }
        }
        if (Settings.achivementProgress[Settings.angrygran] >= 1) {
            if (!Settings.have[Settings.angrygran]) {
                showAchievement(Settings.angrygran);
            }
        }
        if (Settings.achivementProgress[Settings.centurion] >= 100) {
            if (!Settings.have[Settings.centurion]) {
                showAchievement(Settings.centurion);
            }
        }
        if (Settings.achivementProgress[Settings.oldBird] >= 1) {
            if (!Settings.have[Settings.oldBird]) {
                showAchievement(Settings.oldBird);
            }
        }
    }

    /**
     * pos is used both as the index into Achievements.titles and as the id passed to the panel.
     */
    public void showAchievement(int pos) {
        panel.showAchievement(Achievements.titles[pos], pos);
    }


}
