/*
 * An endlessly looping horizontal background layer made from two rows of the same images.
 * addParallax builds both rows and computes scrollLength; the attach methods put holder at 0 and
 * holder2 at scrollLength. Each update moves both rows left, and once holder2 reaches x <= 0 both
 * snap back, so the layer repeats without end. The physics variants also nest both rows in holder3
 * so the whole layer can follow camera offsets. addParallax must run first because it creates the
 * holders.
 */
package com.sytera.angrygran2.parallax;

import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.texture.TextureManager;

public class Parallax {

    AVSprite piece1, piece2, piece3;
    Entity holder, holder2, holder3;
    /**
     * scrollSpeed is taken per sixtieth of a second in update but per second in the PhysicsUpdate
     * methods.
     */
    float scrollSpeed, offset, scrollLength;
    boolean active;

    public void addParallax(TextureManager textureAtlas, String[] images,
                            float speed, float startOffSet, float height,
                            float bufferAagainstBoundry) {

        scrollSpeed = speed;

        int length = 0;

        holder = new Entity();
        holder2 = new Entity();

        for (int i = 0; i < images.length; i++) {

            AVSprite piece = new AVSprite(textureAtlas.getTextureRegion(images[i]));
            piece.setPosition(length + startOffSet, height);

            // In the first row each piece overlaps the previous one by one unit, while the second
            // row uses full widths; two 512-wide pieces sit at 0 and 511 in holder and at 0 and
            // 512 in holder2.
            length += piece.getWidth() - 1;
            holder.addChild(piece);
        }

        length = 0;
        for (int i = 0; i < images.length; i++) {

            AVSprite piece = new AVSprite(textureAtlas.getTextureRegion(images[i]));
            piece.setPosition(length + startOffSet, height);
            length += piece.getWidth();

            holder2.addChild(piece);
        }
        // With two 512-wide pieces and a buffer of 2, scrollLength is 1022, which is the wrap
        // point and the starting x of holder2.
        scrollLength = length - bufferAagainstBoundry;

        holder3 = new Entity();
        active = true;

    }

    /**
     * Removes only the two rows from mainBack; holder3 is left as it is.
     */
    public void clear(Entity mainBack) {

        mainBack.removeChild(holder);
        mainBack.removeChild(holder2);

    }

    /**
     * active only controls the visibility toggling inside PhysicsUpdate.
     */
    public void setActive(boolean active) {

        this.active = active;
    }

    public void setVisible(boolean visible) {

        if (visible) {
            holder.visible = true;
            holder2.visible = true;
            active = true;
        } else {
            holder.visible = false;
            holder2.visible = false;
            active = false;
        }

    }

    /**
     * Resets both rows so holder2 starts where the loop wraps, then adds them to mainBack.
     */
    public void attachParralax(Entity mainBack) {

        holder.setPosition(0, 0);
        holder2.setPosition(scrollLength, 0);

        mainBack.addChild(holder);
        mainBack.addChild(holder2);
    }

    /**
     * Nests both rows inside holder3 so the PhysicsUpdate methods can offset the whole layer with
     * one position.
     */
    public void attachPhysicsParralax(Entity physicsBack) {

        holder.setPosition(0, 0);
        holder2.setPosition(scrollLength, 0);

        holder3.addChild(holder);
        holder3.addChild(holder2);

        physicsBack.addChild(holder3);
    }

    public void removeParralax(Entity mainBack) {
        mainBack.removeChild(holder);
        mainBack.removeChild(holder2);
    }

    /**
     * Animators added here are children of a row, so they scroll and wrap with it.
     */
    public void attachAnimation(Animator anim) {
        holder.addChild(anim);
    }

    public void attachAnimation2(Animator anim) {
        holder2.addChild(anim);
    }

    public void setScrollSpeed(float speed) {
        scrollSpeed = speed;
    }

    /**
     * Both rows are pinned to y = 0, so when active the layer hides exactly when Yoffset exceeds
     * 720.
     */
    public void PhysicsUpdate(float Xoffset, float Yoffset, float deltaTime) {

        holder3.setPosition(Xoffset, 0);

        holder.setPosition(holder.x - scrollSpeed * deltaTime, 0);
        holder2.setPosition(holder2.x - scrollSpeed * deltaTime, 0);

        if (holder2.x <= 0) {
            holder.setPosition(0, 0);
            holder2.setPosition(scrollLength, 0);
        }

        if (active) {
            if (holder.y < Yoffset - 720) {
                holder2.visible = false;
                holder.visible = false;
            } else {
                holder2.visible = true;
                holder.visible = true;
            }
        }
    }

    /**
     * holder3 follows the camera with a -560 vertical shift. holder sinks by scrollSpeed *
     * floorOffset per call, with no deltaTime scaling, and holder2 copies holder's new y; the wrap
     * keeps this vertical drift.
     */
    public void PhysicsUpdate2(float Xoffset, float Yoffset, float floorOffset,
                               float deltaTime) {

        holder3.setPosition(Xoffset, Yoffset - 560);

        holder.setPosition(holder.x - scrollSpeed * deltaTime, holder.y
                - scrollSpeed * floorOffset);
        holder2.setPosition(holder2.x - scrollSpeed * deltaTime, holder.y);

        if (holder2.x <= 0) {
            holder.setPosition(0, holder.y - scrollSpeed * floorOffset);
            holder2.setPosition(scrollLength, holder.y);
        }
    }

    /**
     * At 60 fps with speed 2, each row moves 2 units per frame.
     */
    public void update(float deltaTime) {

        holder.setPosition(holder.x - scrollSpeed * 60.0f * deltaTime, 0);
        holder2.setPosition(holder2.x - scrollSpeed * 60.0f * deltaTime, 0);

        if (holder2.x <= 0) {
            holder.setPosition(0, 0);
            holder2.setPosition(scrollLength, 0);
        }
    }
}
