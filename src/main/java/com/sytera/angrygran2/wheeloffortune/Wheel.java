/*
 * Drives a prize wheel sprite from touch drags. touch() turns the wheel to follow the finger, and
 * a fast enough average drag starts a spin, with the prize chosen up front through getFakeAngle.
 * update(), called once per frame, charges one spin from Settings, moves the wheel through a fixed
 * slowdown and hands the stored prize to the screen when it stops. The two methods share spin
 * state through fields: while spinIt is set, dragging is blocked until update sets reset and a
 * later non-down touch clears it. The WheelValues enum holds each prize's wheel angles and a
 * cumulative chance threshold used by the weighted draw.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

import com.sytera.angrygran2.screen.WheelOfFortuneScreen;

public class Wheel {

    /**
     * Wheel centre in the parent's coordinates, captured when a touch starts; angle() measures
     * finger angles around this point.
     */
    float startX, startY;
    AVSprite wheel;
    /**
     * Prize ids stored in prize and passed to screen.getPrize; GGOLD_2000 is 0, so an untouched
     * prize of 0 means 2,000 gold.
     */
    public final int GGOLD_2000 = 0, GGOLD_3000 = 1, GGOLD_4000 = 2, GGOLD_5000 = 3, GGOLD_10000 = 4, GGOLD_20000 = 5, RECIPE = 6, PILL = 7, DRINK = 8, HORSESHOE = 9;
    public final int GGOLD_50000 = 10;
    /**
     * paid is cleared on each new touch and set in update once a spin has been charged; givenPrize
     * keeps the finished-spin branch of update from awarding more than once.
     */
    boolean paid = false;
    /**
     * Allows exactly one snap to landOn per spin; it is restored when the spin ends.
     */
    boolean firstSpin = true;
    boolean givenPrize = false;
    int rotateSound = 0;
    float tempAngle = 0;
    int prize = 0;
    long pulseRate = 100;
    long pulseTime = 0;
    /**
     * Millisecond clock of the last click sound, used to space clicks by wheel speed.
     */
    long timeSinceLastPlayed = 0;
    /**
     * Set by update when a spin ends and consumed by the next non-down touch, which reopens the
     * wheel for dragging.
     */
    boolean reset = false;

    boolean spinIt = false;
    int rotateMultiplyer = 3;
    /**
     * Numerator of the per-update step spinMod / spinTime; it stays at 100 until the slowdown
     * phase lowers it.
     */
    float spinMod = 100;
    boolean started = false;
    boolean left = false;
    double initAngle = 0;
    int rotateCount = 0;
    /**
     * Denominator of the per-update step; it starts at 1 / launch speed, so a fast flick gives a
     * tiny value and a huge first step, and it grows by 0.1 each update.
     */
    float spinTime = 0;
    /**
     * While dragging, rotateSpeed sums accepted rotation changes in degrees and rotateCount counts
     * them, so their ratio is the mean step; after launch rotateSpeed only acts as a nonzero
     * still-spinning flag.
     */
    float rotateSpeed = 0, rotateMin = 7;
    /**
     * Rotation the wheel is snapped to once per spin, derived in touch from the picked segment
     * angle.
     */
    float landOn = 0;

    /**
     * Segment angle in degrees chosen by getFakeAngle for the current spin; its starting 260 only
     * feeds the constructor's landOn.
     */
    int pickedThingAngle = 260;

    public Wheel(Entity mainBack) {
        // Starts at -(260 + 279) = -539; touch recomputes it whenever a launch picks a prize.
        landOn = -(pickedThingAngle + 279);

        wheel = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-spin-wheel-gran2"));
        mainBack.addChild(wheel);
        // The sprite's right edge sits 65 units right of the parent origin and it is centred
        // vertically on it; rotation turns about the sprite's middle.
        wheel.setPosition(-wheel.getWidth() + 65, -wheel.getHeight() / 2);
        wheel.setRotationCenter(wheel.getWidth() / 2, wheel.getHeight() / 2);
    }

    /**
     * Handles one touch event, choosing a branch from first (touch began), down (still pressed)
     * and spinIt. With no spin running, a press inside the wheel records the drag origin, drags
     * rotate the wheel and sum their steps, and leaving the wheel or lifting the finger judges the
     * mean step. While a spin runs, input is ignored until update has set reset and a non-down
     * event arrives.
     */
    public void touch(boolean first, boolean down, float dX, float dY) {

        if (first && !spinIt) {

            // A new touch lets update bill the next launch once.
            paid = false;
            if (wheel.contains(dX, dY)) {
                started = true;
                // Rebuilt from the sprite's position on each touch so finger angles are taken
                // around the wheel's middle.
                startX = wheel.getX() + wheel.getWidth() / 2;
                startY = wheel.getY() + wheel.getHeight() / 2;
                angle(dX, dY, true);
            } else {
                rotateCount = 0;
                rotateSpeed = 0;
            }
        } else if (down && !spinIt) {
            if (wheel.contains(dX, dY)) {
                if (started) {
                    float prevAngle = wheel.getRotation();
                    angle(dX, dY, false);
                    // atan2 wraps at ±180 degrees, so crossing that seam turns a small move into a
                    // jump near ±360; steps of 300 degrees or more are dropped. Example: 179 to
                    // -179 gives -358 and is skipped.
                    if (Math.abs(wheel.getRotation() - prevAngle) < 300) {
                        rotateSpeed += wheel.getRotation() - prevAngle;
                        rotateCount++;
                    }
                } else {
                    angle(dX, dY, true);
                    started = true;
                    rotateSpeed = 0;
                    rotateCount = 0;
                }
                // The division is in float, so a zero count gives NaN or infinity rather than an
                // exception, and NaN fails the test. Launch when the mean step beats rotateMin: 5
                // moves summing 45 give 9 > 7.
                if (Math.abs(rotateSpeed / rotateCount) > rotateMin) {
                    spinIt = true;
                    // The prize is fixed here, before the wheel moves: picked is in [0, 100) and
                    // getFakeAngle turns it, together with Settings.spinsDone, into a segment
                    // angle while setting prize.
                    float picked = (float) (Math.random() * 100);
                    pickedThingAngle = getFakeAngle(picked);
                    System.out.println("PICKED " + pickedThingAngle);
                    // A negative sum means the drag lowered the rotation, so the spin turns that
                    // way too; landOn uses a different offset per direction, e.g. an angle of 260
                    // gives 539 when left and -16 otherwise.
                    if (rotateSpeed < 0) {
                        left = true;
                        landOn = pickedThingAngle + 279;
                    } else {
                        left = false;
                        landOn = -(276 - pickedThingAngle);
                    }
                    // Launch speed is three times the mean step and spinTime starts at its
                    // inverse: a mean of 9 gives 27 and about 0.037.
                    rotateSpeed = Math.abs(rotateSpeed / rotateCount) * rotateMultiplyer;
                    spinTime = 1.0f / rotateSpeed;
                    rotateCount = 0;
                }
            } else {
                // Leaving the wheel mid-drag ends the drag like a release. This path and the
                // release path below launch without calling getFakeAngle, so prize and landOn keep
                // their earlier values.
                if (started) {
                    if (rotateSpeed < 0) {
                        left = true;
                    } else {
                        left = false;
                    }
                    rotateSpeed = Math.abs(rotateSpeed / rotateCount);
                    if (rotateSpeed > rotateMin) {
                        rotateSpeed = rotateSpeed * rotateMultiplyer;
                        spinTime = 1.0f / rotateSpeed;
                        spinIt = true;
                    } else {
                        rotateSpeed = 0;
                    }
                    rotateCount = 0;
                }
                started = false;
            }
        } else if (!spinIt) {
            if (started) {
                if (rotateSpeed < 0) {
                    left = true;
                } else {
                    left = false;
                }
                rotateSpeed = Math.abs(rotateSpeed / rotateCount);
                if (rotateSpeed > rotateMin) {
                    spinIt = true;
                    rotateSpeed = rotateSpeed * rotateMultiplyer;
                    spinTime = 1.0f / rotateSpeed;
                } else {
                    rotateSpeed = 0;
                }
                rotateCount = 0;
            }
            started = false;
        } else if (!down && reset) {
            reset = false;
            started = false;
            spinIt = false;
            rotateCount = 0;
            rotateSpeed = 0;
            spinMod = 100;
            firstSpin = true;
            tempAngle = 0;
            left = false;
            initAngle = 0;
            spinTime = 0;
        }

    }

    /**
     * Returns the current per-update step in degrees, capped at 5, or 0 when no spin runs or a
     * factor is not positive. Example: spinMod 100 and spinTime 40 give 2.5.
     */
    public float getRotateSpeed() {
        if (spinMod > 0 && spinTime > 0 && spinIt) {
            if (spinMod / spinTime > 5) {
                return 5;
            } else {
                return spinMod / spinTime;
            }
        } else {
            return 0;
        }
    }

    public boolean getSpinning() {
        return spinIt;
    }

    /**
     * Advances the wheel by a fixed step per call, so the length of a spin is counted in calls
     * rather than in elapsed time.
     */
    public void update(float dt, WheelOfFortuneScreen screen, AVGame game) {

        // A long drag that never launched (over 20 accepted moves) starts its averaging over.
        if (!spinIt && rotateCount > 20) {
            rotateCount = 0;
            rotateSpeed = 0;
        }

        // Billing happens once per launch, on the first update after it: one spin from
        // Settings.spinNumber is spent and spinsDone rises, after getFakeAngle has already read
        // spinsDone. With no spins left, the launch is cancelled and the screen is told.
        if (rotateSpeed > 0 && spinIt && !paid) {
            if (Settings.spinNumber > 0) {
                Settings.spinNumber--;
                Settings.spinsDone++;
                paid = true;
                givenPrize = false;
            } else {
                rotateSpeed = 0;
                rotateCount = 0;
                spinIt = false;
                screen.showNoSpins();
            }
        }

        if (rotateSpeed > 0 && spinIt) {
            // Once per spin, after about a hundred updates (spinTime rising by 0.1 from under 0.05
            // to over 10), the wheel jumps to landOn and the step resets to 100 / 10 = 10 degrees.
            // From here each step depends only on these constants, so the total turn from landOn
            // to rest is the same on every spin and landOn alone fixes where the wheel stops; the
            // left case snaps 3 degrees lower.
            if (spinTime > 10 && firstSpin) {

                System.out.println("FIX IT ");
                if (!left) {
                    firstSpin = false;
                    wheel.setRotation(landOn);
                    spinMod = 100;
                    spinTime = 10.0f;
                } else {
                    firstSpin = false;
                    wheel.setRotation(landOn - 3);
                    spinMod = 100;
                    spinTime = 10.0f;
                }

                System.out.println("CHANGE ");
            }

            // After launch rotateSpeed only serves as the still-spinning flag, which is cleared
            // below.
            if (rotateSpeed > 50) {
                rotateSpeed = 50;
            }

            float prevRot = wheel.getRotation();

            // Slowdown: spinTime keeps growing by 0.1, so the step falls from 10 to 2.5 as
            // spinTime reaches 40, about 300 updates; after that spinMod also drops by 0.3 per
            // update, and once it falls under 1 (about 330 updates later) the spin ends.
            if (spinMod / spinTime < 2.5f) {
                spinMod -= 0.3f;
            }

            spinTime += 0.1f;

            if (spinMod < 1) {
                rotateSpeed = 0;
            }

            if (!left) {
                wheel.setRotation(wheel.getRotation() + spinMod / spinTime);
            } else {
                wheel.setRotation(wheel.getRotation() - spinMod / spinTime);
            }

            rotateSound += Math.abs(wheel.getRotation() - prevRot);

            // Clicks are spaced by 300 ms divided by the step: a 10-degree step clicks every 30
            // ms, a 0.5-degree step every 600 ms.
            if (System.currentTimeMillis() - timeSinceLastPlayed > 300 / (spinMod / spinTime)) {
                timeSinceLastPlayed = System.currentTimeMillis();
                rotateSound = 0;
                game.getSoundPlayer().playSound(AVSound.click);
            }

        } else if (rotateSpeed <= 0 && spinIt) {
            reset = true;
            rotateSpeed = 0;
            rotateCount = 0;
            spinMod = 100;
            firstSpin = true;
            System.out.println("WHEEL ROTATION " + wheel.getRotation());
            tempAngle = 0;
            left = false;
            initAngle = 0;
            spinTime = 0;
            if (!givenPrize) {
                screen.getPrize(prize);
                givenPrize = true;
            }
        } else {
            if (System.currentTimeMillis() - pulseTime > pulseRate) {
                pulseTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Sets the wheel rotation from the finger's angle around (startX, startY). On the first sample
     * it stores the offset between the finger angle and the current rotation, so the wheel does
     * not jump; later samples keep that offset. Example: wheel at 30 and finger at 90 give an
     * offset of 60, and a finger at 100 then sets rotation 40.
     */
    public void angle(float X, float Y, boolean first) {
        // find angle from resting position to touch position
        double angle = Math.atan2((Y - startY), (X - startX));
        // convert from radians to degrees
        angle = Math.toDegrees(angle);

        if (first) {
            initAngle = angle - wheel.getRotation();
        }

        angle    -= initAngle;

        // rotate the wheel to follow the finger relative to where the touch started
        wheel.setRotation((float) angle);
    }

    /**
     * Scripted results for the first thirty spins, indexed by spinsDone from 0 to 29: each case
     * picks a prize and stores one of its segment angles in tempAngle. Any other index returns -1
     * and leaves tempAngle unchanged, which tells getFakeAngle to draw at random.
     */
    public int getPrize(int opens) {
        int prize;
        switch (opens) {
            case 0:
                prize = GGOLD_5000;
                tempAngle = WheelValues.GGOLD5000.getRandomAngle();
                break;
            case 1:
                prize = GGOLD_3000;
                tempAngle = WheelValues.GGOLD3000.getRandomAngle();
                break;
            case 2:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 3:
                prize = GGOLD_5000;
                tempAngle = WheelValues.GGOLD5000.getRandomAngle();
                break;
            case 4:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 5:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 6:
                prize = PILL;
                tempAngle = WheelValues.PILL.getRandomAngle();
                break;
            case 7:
                prize = GGOLD_3000;
                tempAngle = WheelValues.GGOLD3000.getRandomAngle();
                break;
            case 8:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 9:
                prize = GGOLD_10000;
                tempAngle = WheelValues.GGOLD10000.getRandomAngle();
                break;
            case 10:
                prize = GGOLD_3000;
                tempAngle = WheelValues.GGOLD3000.getRandomAngle();
                break;
            case 11:
                prize = GGOLD_4000;
                tempAngle = WheelValues.GGOLD4000.getRandomAngle();
                break;
            case 12:
                prize = HORSESHOE;
                tempAngle = WheelValues.HORSESHOE.getRandomAngle();
                break;
            case 13:
                prize = GGOLD_5000;
                tempAngle = WheelValues.GGOLD5000.getRandomAngle();
                break;
            case 14:
                prize = GGOLD_4000;
                tempAngle = WheelValues.GGOLD4000.getRandomAngle();
                break;
            case 15:
                prize = DRINK;
                tempAngle = WheelValues.DRINK.getRandomAngle();
                break;
            case 16:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 17:
                prize = RECIPE;
                tempAngle = WheelValues.RECIPE.getRandomAngle();
                break;
            case 18:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 19:
                prize = GGOLD_20000;
                tempAngle = WheelValues.GGOLD20000.getRandomAngle();
                break;
            case 20:
                prize = GGOLD_4000;
                tempAngle = WheelValues.GGOLD4000.getRandomAngle();
                break;
            case 21:
                prize = HORSESHOE;
                tempAngle = WheelValues.HORSESHOE.getRandomAngle();
                break;
            case 22:
                prize = PILL;
                tempAngle = WheelValues.PILL.getRandomAngle();
                break;
            case 23:
                prize = GGOLD_5000;
                tempAngle = WheelValues.GGOLD5000.getRandomAngle();
                break;
            case 24:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 25:
                prize = GGOLD_10000;
                tempAngle = WheelValues.GGOLD10000.getRandomAngle();
                break;
            case 26:
                prize = RECIPE;
                tempAngle = WheelValues.RECIPE.getRandomAngle();
                break;
            case 27:
                prize = DRINK;
                tempAngle = WheelValues.DRINK.getRandomAngle();
                break;
            case 28:
                prize = GGOLD_2000;
                tempAngle = WheelValues.GGOLD2000.getRandomAngle();
                break;
            case 29:
                prize = GGOLD_50000;
                tempAngle = WheelValues.GGOLD50000.getRandomAngle();
                break;
            default:
                prize = -1;
                break;
        }
        System.out.println("TEMP " + tempAngle);


        return prize;
    }

    /**
     * Chooses the spin result and returns the segment angle the wheel must land on, setting prize
     * as a side effect; the scripted table wins whenever it has an entry for spinsDone.
     */
    public int getFakeAngle(float angle) {
        int a;
        prize = getPrize(Settings.spinsDone);
        if (prize != -1) {
            return (int) tempAngle;
        }
        // Past 30 spins, each multiple of 30 (60, 90, ...) forces 50,000 gold; a spinsDone of
        // exactly 30 uses the plain draw below because this test is strictly greater.
        if (Settings.spinsDone > 30) {
            if (Settings.spinsDone % 30 == 0) {
                prize = GGOLD_50000;
                a = WheelValues.GGOLD50000.getRandomAngle();
            } else if (WheelValues.GGOLD2000.checkPercentage(angle)) {
                prize = GGOLD_2000;
                a = WheelValues.GGOLD2000.getRandomAngle();
            } else if (WheelValues.GGOLD3000.checkPercentage(angle)) {
                prize = GGOLD_3000;
                a = WheelValues.GGOLD3000.getRandomAngle();
            } else if (WheelValues.GGOLD4000.checkPercentage(angle)) {
                prize = GGOLD_4000;
                a = WheelValues.GGOLD4000.getRandomAngle();
            } else if (WheelValues.GGOLD5000.checkPercentage(angle)) {
                prize = GGOLD_5000;
                a = WheelValues.GGOLD5000.getRandomAngle();
            } else if (WheelValues.GGOLD10000.checkPercentage(angle)) {
                prize = GGOLD_10000;
                a = WheelValues.GGOLD10000.getRandomAngle();
            } else if (WheelValues.GGOLD20000.checkPercentage(angle)) {
                prize = GGOLD_20000;
                a = WheelValues.GGOLD20000.getRandomAngle();
            } else if (WheelValues.RECIPE.checkPercentage(angle)) {
                prize = RECIPE;
                a = WheelValues.RECIPE.getRandomAngle();
            } else if (WheelValues.PILL.checkPercentage(angle)) {
                prize = PILL;
                a = WheelValues.PILL.getRandomAngle();
            } else if (WheelValues.DRINK.checkPercentage(angle)) {
                prize = DRINK;
                a = WheelValues.DRINK.getRandomAngle();
            } else if (WheelValues.HORSESHOE.checkPercentage(angle)) {
                prize = HORSESHOE;
                a = WheelValues.HORSESHOE.getRandomAngle();
            } else if (WheelValues.GGOLD50000.checkPercentage(angle)) {
                prize = GGOLD_50000;
                a = WheelValues.GGOLD50000.getRandomAngle();
            } else {
                prize = GGOLD_2000;
                a = WheelValues.GGOLD2000.getRandomAngle();
            }
        } else if (WheelValues.GGOLD2000.checkPercentage(angle)) {
            prize = GGOLD_2000;
            a = WheelValues.GGOLD2000.getRandomAngle();
        } else if (WheelValues.GGOLD3000.checkPercentage(angle)) {
            prize = GGOLD_3000;
            a = WheelValues.GGOLD3000.getRandomAngle();
        } else if (WheelValues.GGOLD4000.checkPercentage(angle)) {
            prize = GGOLD_4000;
            a = WheelValues.GGOLD4000.getRandomAngle();
        } else if (WheelValues.GGOLD5000.checkPercentage(angle)) {
            prize = GGOLD_5000;
            a = WheelValues.GGOLD5000.getRandomAngle();
        } else if (WheelValues.GGOLD10000.checkPercentage(angle)) {
            prize = GGOLD_10000;
            a = WheelValues.GGOLD10000.getRandomAngle();
        } else if (WheelValues.GGOLD20000.checkPercentage(angle)) {
            prize = GGOLD_20000;
            a = WheelValues.GGOLD20000.getRandomAngle();
        } else if (WheelValues.RECIPE.checkPercentage(angle)) {
            prize = RECIPE;
            a = WheelValues.RECIPE.getRandomAngle();
        } else if (WheelValues.PILL.checkPercentage(angle)) {
            prize = PILL;
            a = WheelValues.PILL.getRandomAngle();
        } else if (WheelValues.DRINK.checkPercentage(angle)) {
            prize = DRINK;
            a = WheelValues.DRINK.getRandomAngle();
        } else if (WheelValues.HORSESHOE.checkPercentage(angle)) {
            prize = HORSESHOE;
            a = WheelValues.HORSESHOE.getRandomAngle();
        } else if (WheelValues.GGOLD50000.checkPercentage(angle)) {
            prize = GGOLD_50000;
            a = WheelValues.GGOLD50000.getRandomAngle();
        } else {
            prize = GGOLD_2000;
            a = WheelValues.GGOLD2000.getRandomAngle();
        }

        return a;
    }

    /**
     * Maps a wheel angle to the prize with a segment within 5 degrees of it; with no match it
     * returns 0, which is GGOLD_2000's id.
     */
    public int getPrize(float angle) {
        int prize = 0;
        if (WheelValues.GGOLD2000.checkAngle(angle)) {
            prize = GGOLD_2000;
        } else if (WheelValues.GGOLD3000.checkAngle(angle)) {
            prize = GGOLD_3000;
        } else if (WheelValues.GGOLD4000.checkAngle(angle)) {
            prize = GGOLD_4000;
        } else if (WheelValues.GGOLD5000.checkAngle(angle)) {
            prize = GGOLD_5000;
        } else if (WheelValues.GGOLD10000.checkAngle(angle)) {
            prize = GGOLD_10000;
        } else if (WheelValues.GGOLD20000.checkAngle(angle)) {
            prize = GGOLD_20000;
        } else if (WheelValues.RECIPE.checkAngle(angle)) {
            prize = RECIPE;
        } else if (WheelValues.PILL.checkAngle(angle)) {
            prize = PILL;
        } else if (WheelValues.DRINK.checkAngle(angle)) {
            prize = DRINK;
        } else if (WheelValues.HORSESHOE.checkAngle(angle)) {
            prize = HORSESHOE;
        } else if (WheelValues.GGOLD50000.checkAngle(angle)) {
            prize = GGOLD_50000;
        }
        return prize;
    }

    /**
     * Each prize's segment angles in degrees and its cumulative chance threshold in percent; the
     * eighteen angles cover every multiple of 20 from 0 to 340 once, so segments are 20 degrees
     * apart.
     */
    enum WheelValues {
        GGOLD2000(new int[]{60, 140, 180, 240, 320, 340}, "2,000 GOLD", 31f),
        GGOLD3000(new int[]{20, 100, 260}, "3,000 GOLD", 56f),
        GGOLD4000(new int[]{220}, "4,000 GOLD", 71f),
        GGOLD5000(new int[]{300}, "5,000 GOLD", 81f),
        GGOLD10000(new int[]{0}, "10,000 GOLD", 86f),
        GGOLD20000(new int[]{160}, "20,000 GOLD", 86.5f),
        RECIPE(new int[]{80}, "A SECRET RECIPE", 91.5f),
        PILL(new int[]{120}, "A PILL", 96.5f),
        DRINK(new int[]{200}, "A DRINK", 98.5f),
        HORSESHOE(new int[]{280}, "A HORSESHOE", 100f),
        GGOLD50000(new int[]{40}, "50,000 GOLD", 0f);
        private int[] value;
        private String prize;
        private float chance;

        WheelValues(int[] value, String prize, float chance) {
            this.value = value;
            this.prize = prize;
            this.chance = chance;
        }

        public float getChance() {
            return chance;
        }

        public String getPrize() {
            return prize;
        }

        /**
         * Picks one of this prize's segments uniformly; Math.random() is below 1, so pos stays in
         * range.
         */
        public int getRandomAngle() {
            int pos = (int) (Math.random() * value.length);
            return value[pos];
        }

        /**
         * True when picked is at or below this prize's cumulative threshold; callers test prizes
         * in rising-threshold order.
         */
        public boolean checkPercentage(float percentage) {
            return (chance >= percentage);
        }

        /**
         * Java's % keeps the dividend's sign, so negatives are moved into [0, 360), e.g. -30
         * becomes 330, before testing each segment's window [i - 5, i + 5); 143 matches 140.
         */
        public boolean checkAngle(float angle) {
            angle %= 360;
            if (angle < 0) {
                angle = 360 + angle;
            }
            for (int i : value) {
                if (angle < i + 5 && angle >= i - 5) {
                    return true;
                }
            }
            return false;
        }

        public int getValue(int pos) {
            return value[pos];
        }
    }


}
