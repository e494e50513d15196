/*
 * Scrolls a sprite along one axis between two bounds and carries its attached sprites and text
 * objects with it. It can slide in at the start, follow a dragging finger, and keep moving after
 * release with a fling that slows down. The constructors store the bounds as offsets from the
 * start position and record each extra's starting Y, and addExtras puts the extras under a parent
 * entity. touch() takes drag input and measures the fling speed. update(), called each frame, runs
 * the slide and the fling and moves the extras with the sprite. setPos moves the sprite and
 * rebuilds the bounds from the stored offsets.
 */
package com.sytera.angrygran2.useful;

import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.scene.text.AVTextObject;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class NoPopScrollSprite extends AVSprite {

    /**
     * touching stops the fling in update while a finger is down. The three extra flags record
     * which arrays were given and guard every loop over them.
     */
    boolean touching, popped, extraSprite, extraText, extraText2;
    boolean verticalScroll, horizontalScroll;
    /**
     * maxScroll and minScroll are absolute coordinates on the scroll axis, and maximus and minimus
     * keep the raw offsets so setPos can rebuild them. Horizontally the code keeps X between
     * maxScroll (lower end) and minScroll (upper end); vertically it keeps Y between minScroll
     * (lower end) and maxScroll (upper end).
     */
    float maxScroll, minScroll, initY, initX, maximus, minimus;
    /**
     * False while the opening slide runs; a new touch sets it true and stops the slide.
     */
    boolean finishedScroll;

    /**
     * Fling speed in pixels per millisecond, set on release; update moves the sprite by speed
     * times speedMultiplier.
     */
    float speed;

    /**
     * Y of each extra at construction. The vertical branch of update places each extra at this Y
     * plus the sprite's offset from initY.
     */
    float[] initSprite, initText, initText2;

    public AVTextObject[] textArray, textArray2;
    public AVSprite[] spriteArray;

    /**
     * Without initScroll the sprite stays where the superclass put it and finishedScroll starts
     * true. With it, a vertical scroller jumps to maxScroll and slides down to minScroll. A
     * horizontal one jumps to an X equal to its own width, and update moves it right until it
     * reaches minScroll. Example: at Y 100 with maxScrolls 200 and minScrolls 0, it starts at 300
     * and slides to 100.
     */
    public NoPopScrollSprite(TextureRegion t, boolean horiScroll, boolean vertScroll, boolean initScroll, float maxScrolls, float minScrolls, AVSprite[] sprite, AVTextObject text[]) {
        super(t);
        if (sprite != null) {
            spriteArray = sprite;
            extraSprite = true;

            initSprite = new float[sprite.length];
            for (int i = 0; i < sprite.length; i++)
                initSprite[i] = sprite[i].getY();

        } else {
            extraSprite = false;

        }
        if (text != null) {
            textArray = text;
            extraText = true;

            initText = new float[text.length];
            for (int i = 0; i < text.length; i++)
                initText[i] = text[i].getY();

        } else {
            extraText = false;

        }

        maximus = maxScrolls;
        minimus = minScrolls;

        touchPoint = new Vector3();

        scrollSpeed = 30f;
        horizontalScroll = horiScroll;
        verticalScroll = vertScroll;
        if (verticalScroll) {
            maxScroll = this.getY() + maxScrolls;
            minScroll = this.getY() + minScrolls;
        } else if (horizontalScroll) {
            maxScroll = this.getX() + maxScrolls;
            minScroll = this.getX() + minScrolls;
        }
        if (!initScroll)
            finishedScroll = true;
        else
            finishedScroll = false;
        // These are taken before the opening jump, so in the vertical case the extras start offset
        // by the full jump and follow the sprite down.
        initY = this.getY();
        initX = this.getX();

        if (initScroll) {
            if (horizontalScroll)
                setPosition(this.getWidth(), this.getY());
            else
                setPosition(this.getX(), maxScroll);

        }
    }

    /**
     * Same steps as the other constructor, plus a second text array whose start Y values go into
     * initText2.
     */
    public NoPopScrollSprite(TextureRegion t, boolean horiScroll, boolean vertScroll, boolean initScroll, float maxScrolls, float minScrolls, AVSprite[] sprite, AVTextObject text[], AVTextObject text2[]) {
        super(t);
        if (sprite != null) {
            spriteArray = sprite;
            extraSprite = true;

            initSprite = new float[sprite.length];
            for (int i = 0; i < sprite.length; i++)
                initSprite[i] = sprite[i].getY();

        } else {
            extraSprite = false;

        }
        if (text != null) {
            textArray = text;
            extraText = true;

            initText = new float[text.length];
            for (int i = 0; i < text.length; i++)
                initText[i] = text[i].getY();

        } else {
            extraText = false;

        }
        if (text2 != null) {
            textArray2 = text2;
            extraText2 = true;

            initText2 = new float[text2.length];
            for (int i = 0; i < text2.length; i++)
                initText2[i] = text2[i].getY();

        } else {
            extraText2 = false;

        }

        maximus = maxScrolls;
        minimus = minScrolls;

        touchPoint = new Vector3();

        scrollSpeed = 30f;
        horizontalScroll = horiScroll;
        verticalScroll = vertScroll;
        if (verticalScroll) {
            maxScroll = this.getY() + maxScrolls;
            minScroll = this.getY() + minScrolls;
        } else if (horizontalScroll) {
            maxScroll = this.getX() + maxScrolls;
            minScroll = this.getX() + minScrolls;
        }
        if (!initScroll)
            finishedScroll = true;
        else
            finishedScroll = false;
        initY = this.getY();
        initX = this.getX();

        if (initScroll) {
            if (horizontalScroll)
                setPosition(this.getWidth(), this.getY());
            else
                setPosition(this.getX(), maxScroll);

        }
    }

    /**
     * Only the extras are added to mainBack; the sprite itself is not.
     */
    public void addExtras(Entity mainBack) {
        if (extraSprite) {
            for (int i = 0; i < spriteArray.length; i++)
                mainBack.addChild(spriteArray[i]);
        }
        if (extraText) {
            for (int i = 0; i < textArray.length; i++)
                mainBack.addChild(textArray[i]);
        }
        if (extraText2) {
            for (int i = 0; i < textArray2.length; i++)
                mainBack.addChild(textArray2[i]);
        }
    }

    /**
     * The bounds keep the same offsets from the new spot, and initX and initY are reset to it. If
     * the opening slide has not finished, the sprite then jumps back to its slide start, as in the
     * constructor.
     */
    public void setPos(float x, float y) {
        setPosition(x, y);
        if (horizontalScroll) {
            maxScroll = maximus + this.getX();
            minScroll = minimus + this.getX();
        } else if (verticalScroll) {
            maxScroll = maximus + this.getY();
            minScroll = minimus + this.getY();

        }

        initY = this.getY();
        initX = this.getX();
        if (!finishedScroll) {
            if (horizontalScroll)
                setPosition(this.getWidth(), this.getY());
            else
                setPosition(this.getX(), maxScroll);

        }
    }

    boolean left;

    long touchStart, moveTime;
    /**
     * speedMultiplier turns fling speed into pixels per update. scrollSpeed is the opening slide
     * step per 1/60 s.
     */
    float distance, currentTouchX, currentTouchY, touchX, touchY, startTouchX, startTouchY, speedMultiplier = 10f, scrollSpeed;

    public void update(float dt) {

        if (!popped) {
            popped = true;
            if (extraSprite) {
                for (int i = 0; i < spriteArray.length; i++) {
                }
            }
            if (extraText) {
                for (int i = 0; i < textArray.length; i++) {
                }
            }
        }

        if (extraSprite) {
            for (int i = 0; i < spriteArray.length; i++) {
            }
        }
        if (extraText) {
            for (int i = 0; i < textArray.length; i++) {
            }
        }
        // Extras are shifted by how far the sprite moved since the previous update, measured
        // before this update moves the sprite again.
        if (horizontalScroll) {
            if (extraSprite) {
                for (int i = 0; i < spriteArray.length; i++) {
                    spriteArray[i].setPosition(spriteArray[i].getX() + (this.getX() - initX), spriteArray[i].getY());
                }
            }
            if (extraText)
                for (int i = 0; i < textArray.length; i++)
                    textArray[i].setPosition(textArray[i].getX() + (this.getX() - initX), textArray[i].getY());
            if (extraText2)
                for (int i = 0; i < textArray2.length; i++)
                    textArray2[i].setPosition(textArray2[i].getX() + (this.getX() - initX), textArray2[i].getY());
            // The extras now stand where the sprite is, so the next update moves them only by what
            // the sprite moves from here.
            initX = this.getX();

            // If the finger has not moved for over 50 ms, the gathered drag distance is dropped,
            // so pausing before release gives no fling.
            if (System.currentTimeMillis() - moveTime > 50) {
                distance = 0;
            }

            // The slide moves right by scrollSpeed*60*dt, which is 30 px per frame at 60 fps, and
            // snaps to minScroll once it gets there.
            if (!finishedScroll)
                if (this.getX() < minScroll)
                    setPosition(this.getX() + ((scrollSpeed * dt) * 60), this.getY());
                else {
                    setPosition(minScroll, this.getY());
                    finishedScroll = true;
                }

            // Each update moves the sprite by speed*10, clamped to the bounds, and then removes 2%
            // of the speed. For example, speed 2 moves 20 px, then 19.6 px. The speed is zeroed
            // once it falls to 0.1 or below, or while a finger is down.
            if (Math.abs(speed) > .1f && !touching) {
                if (speed < 0)
                    if (this.getX() + speed * speedMultiplier >= maxScroll)
                        setPosition(this.getX() + speed * speedMultiplier, this.getY());
                    else
                        setPosition(maxScroll, this.getY());
                if (speed > 0)
                    if (this.getX() + speed * speedMultiplier <= minScroll)
                        setPosition(this.getX() + speed * speedMultiplier, this.getY());
                    else
                        setPosition(minScroll, this.getY());
                speed -= speed / 50;
            } else
                speed = 0;

        } else if (verticalScroll) {
            // Extras are placed absolutely, at their recorded start Y plus the sprite's total
            // offset from initY, so no per-frame base reset is needed here.
            if (extraSprite) {
                for (int i = 0; i < spriteArray.length; i++) {
                    spriteArray[i].setPosition(spriteArray[i].getX(), initSprite[i] + (this.getY() - initY));
                }
            }
            if (extraText)
                for (int i = 0; i < textArray.length; i++)
                    textArray[i].setPosition(textArray[i].getX(), initText[i] + (this.getY() - initY));
            if (extraText2)
                for (int i = 0; i < textArray2.length; i++)
                    textArray2[i].setPosition(textArray2[i].getX(), initText2[i] + (this.getY() - initY));

            if (System.currentTimeMillis() - moveTime > 50) {
                distance = 0;
            }

            // The vertical opening slide moves down toward minScroll at the same rate as the
            // horizontal one.
            if (!finishedScroll)
                if (this.getY() > minScroll)
                    setPosition(this.getX(), this.getY() - scrollSpeed * 60 * dt);
                else {
                    setPosition(this.getX(), minScroll);
                    finishedScroll = true;
                }

            if (Math.abs(speed) > .1f && !touching) {
                if (speed < 0)
                    if (this.getY() + speed * speedMultiplier >= minScroll)
                        setPosition(this.getX(), this.getY() + speed * speedMultiplier);
                    else
                        setPosition(this.getX(), minScroll);
                if (speed > 0)
                    if (this.getY() + speed * speedMultiplier <= maxScroll)
                        setPosition(this.getX(), this.getY() + speed * speedMultiplier);
                    else
                        setPosition(this.getX(), maxScroll);
                speed -= speed / 50;
            } else
                speed = 0;
        }
    }

    boolean fingerUp;
    private Vector3 touchPoint;

    /**
     * justTouched starts a drag and ends the opening slide. fingerDown moves the sprite by the
     * finger's step along the scroll axis, clamped to the bounds, and adds the step to a signed
     * distance. The first call with neither flag after a touch ends the drag and turns distance
     * over elapsed time into speed.
     */
    public void touch(float touchsX, float touchsY, boolean justTouched, boolean fingerDown) {

        if (justTouched) { // Just touched
            fingerUp = true;
            touchX = touchsX;
            currentTouchX = touchX;
            startTouchX = touchX;
            touchY = touchsY;
            currentTouchY = touchY;
            startTouchY = touchY;
            touching = true;
            finishedScroll = true;
            touchStart = System.currentTimeMillis();


        } else if (fingerDown) {
            // After update has cleared distance for a pause, timing for the fling restarts at this
            // move.
            if (distance == 0)
                touchStart = System.currentTimeMillis();
            moveTime = System.currentTimeMillis();
            currentTouchX = touchsX;
            currentTouchY = touchsY;
            if (horizontalScroll) {
                // A drag only moves the sprite while it is within the bound on that side. The left
                // flag tracks the last drag direction, and a reversal resets distance and
                // touchStart so the fling reflects only the latest stroke.
                if (currentTouchX > touchX && this.getX() <= minScroll) {
                    if (!left) {
                        distance = 0;
                        touchStart = System.currentTimeMillis();
                        left = true;
                    }
                    if (this.getX() + (currentTouchX - touchX) <= minScroll) {
                        this.setPosition(this.getX() + (currentTouchX - touchX), this.getY());
                    } else {
                        this.setPosition(minScroll, this.getY());
                    }

                    distance += currentTouchX - touchX;
                } else if (currentTouchX < touchX && this.getX() >= maxScroll) {
                    if (left) {
                        left = false;
                        distance = 0;
                        touchStart = System.currentTimeMillis();
                    }
                    if (this.getX() + (currentTouchX - touchX) >= maxScroll) {
                        this.setPosition(this.getX() + (currentTouchX - touchX), this.getY());
                    } else {
                        this.setPosition(maxScroll, this.getY());
                    }

                    distance += currentTouchX - touchX;
                }

                // The reference point always advances, even when the sprite did not move, so the
                // next step measures only new finger travel.
                touchX = currentTouchX;

            } else if (verticalScroll) {
                // Same scheme vertically. A downward drag works toward minScroll and an upward
                // drag toward maxScroll, and the left flag again marks a change of direction.
                if (currentTouchY < touchY && this.getY() >= minScroll) {
                    if (!left) {

                        distance = 0;
                        touchStart = System.currentTimeMillis();
                        left = true;

                    }
                    if (this.getY() + (currentTouchY - touchY) >= minScroll) {
                        this.setPosition(this.getX(), this.getY() + (currentTouchY - touchY));
                    } else {
                        this.setPosition(this.getX(), minScroll);
                    }
                    distance += currentTouchY - touchY;
                } else if (currentTouchY > touchY && this.getY() <= maxScroll) {
                    if (left) {
                        left = false;
                        distance = 0;
                        touchStart = System.currentTimeMillis();
                    }
                    if (this.getY() + (currentTouchY - touchY) <= maxScroll) {
                        this.setPosition(this.getX(), this.getY() + (currentTouchY - touchY));
                    } else {
                        this.setPosition(this.getX(), maxScroll);
                    }
                    distance += currentTouchY - touchY;
                }
                touchY = currentTouchY;

            }
        } else if (fingerUp) {
            // fingerUp is cleared here, so the release is handled only once per touch.
            if (fingerUp) {
                fingerUp = false;
                touching = false;
                long touchEnd = System.currentTimeMillis();
                // Example: 150 px gathered over 100 ms gives speed 1.5, so the first fling step is
                // 15 px. Under 10 px in total counts as a tap and gives no fling.
                speed = distance / (touchEnd - touchStart);
                if (Math.abs(distance) < 10)
                    speed = 0;
            }
        }


    }        //  used to move a  scrolling  menu, starting off the screen.
}
