/*
 * Wraps a libGDX Sprite in an Entity, drawing the sprite and then its children and sending
 * position, scale, rotation, origin and colour calls straight to the sprite instead of the
 * inherited x and y fields. Hit tests compare a point with the sprite's unrotated box, inclusive
 * on the left, right and bottom edges and exclusive at the top. Several variants also change the
 * tint, darkening to 0.3 on a hit or resetting to white, so a press can be shown on touch and
 * cleared on release. The stored alpha is reapplied whenever the tint is reset.
 */
package com.sytera.scene;

import com.sytera.core.AVGame;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AVSprite extends Entity {

    private Sprite s;
    /**
     * trimX and trimY are added to every position given to setPosition; nothing here changes them
     * from 0.
     */
    private int trimX = 0;
    private int trimY = 0;
    /**
     * Kept separately so tint resets in the hit tests preserve the transparency set through
     * setAlpha.
     */
    private float alpha = 1;

    public AVSprite(AVTextureRegion t) {
        super();
        s = new Sprite(t);
        // Origin at the bottom-left corner, so rotation and scale pivot there until
        // setRotationCenter or setScaleCenter moves it.
        s.setOrigin(0, 0);
    }

    public AVSprite(TextureRegion t) {
        super();
        s = new Sprite(t);
        s.setOrigin(0, 0);
    }

    public boolean contains(float x, float y, AVGame game) {
        boolean inArea;
        if (x >= s.getX() && x <= s.getX() + s.getWidth() && y >= s.getY() && y < s.getY() + s.getHeight()) {
            // Darkens on a hit and restores white on a miss, so calling this on each move tracks
            // the finger.
            setTint(0.3f, 0.3f, 0.3f, alpha);
            inArea = true;
        } else {
            setTint(1, 1, 1, alpha);
            inArea = false;
        }

        return inArea;
    }

    @Override
    public boolean contains(float tX, float tY, boolean win) {


        // The sprite's own bounds are ignored; only a child hit counts, and with no children the
        // result is false.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).contains(tX, tY, win)) {
                return true;
            }
        }
        return false;

    }

    public boolean boundContains(float x, float y, AVGame game, int boundPlus) {

        // boundPlus widens every side: with boundPlus 10, a 50 px wide sprite at x 100 accepts x
        // from 90 to 160.
        if (x >= s.getX() - boundPlus && x <= s.getX() + s.getWidth() + boundPlus && y >= s.getY() - boundPlus && y < s.getY() + s.getHeight() + boundPlus) {
            // Only darkens; a miss leaves the tint as it was.
            setTint(0.3f, 0.3f, 0.3f, alpha);
            return true;

        } else {
            return false;
        }

    }

    public boolean pullOffContains(float x, float y, AVGame game) {


        if (x >= s.getX() && x <= s.getX() + s.getWidth() && y >= s.getY() && y < s.getY() + s.getHeight()) {
            // A hit resets the tint to white while a miss leaves it, unlike contains, which resets
            // on a miss.
            setTint(1, 1, 1, alpha);

            return true;
        } else {
            return false;
        }

    }

    public boolean boundingPullOffContains(float x, float y, AVGame game, int boundPlus) {


        if (x >= s.getX() - boundPlus && x <= s.getX() + s.getWidth() + boundPlus && y >= s.getY() - boundPlus && y < s.getY() + s.getHeight() + boundPlus) {
            setTint(1, 1, 1, alpha);

            return true;
        } else {
            return false;
        }

    }

    public void deTint() {

        setTint(1, 1, 1, alpha);

    }

    public boolean contains(float x, float y, AVGame game, boolean vibrate) {

        // Plain hit test with no tint change; game and vibrate are not read.
        if (x >= s.getX() && x <= s.getX() + s.getWidth() && y >= s.getY() && y < s.getY() + s.getHeight()) {
            return true;
        } else {
            return false;
        }

    }

    public void setRegionHeight(float height) {

        s.setRegionHeight((int) height);
    }

    public void setRegionWidth(float width) {
        s.setRegionWidth((int) width);

        // Keeps the drawn width equal to the region width, so the cropped region draws at its own
        // pixel size.
        s.setBounds(s.getX(), s.getY(), width, s.getHeight());

    }

    public int getRegionHeight() {
        return s.getRegionHeight();

    }

    public int getRegionWidth() {
        return s.getRegionWidth();

    }

    public void setRotationCenter(float x, float y) {

        s.setOrigin(x, y);
    }

    public float getWidth() {
        return s.getWidth();

    }

    public float getHeight() {
        return s.getHeight();

    }

    public void setScaleX(float sx) {

        // Resets the y scale to 1.
        s.setScale(sx, 1f);
        if (sx < 0) {
            // For a mirror the origin moves to width * -sx / 2: width 40 and sx -1 give 20, the
            // centre, so the flipped sprite stays in place.
            s.setOrigin(s.getWidth() * -sx / 2f, 0);
        }
    }

    @Override
    public void draw(SpriteBatch batch) {

        if (visible) {
            // The Sprite draws at its own position, so no matrix transform from this entity
            // reaches the children.
            s.draw(batch);
            for (int i = 0; i < children.size(); i++) {
                children.get(i).draw(batch);
            }

        }
    }

    public double getRotatedWidth() {
        float wid = s.getWidth();
        float hei = s.getHeight();

        float d = s.getRotation();
        // Rotated box projected onto x: at 0 degrees it is the width, at 90 degrees it is -height.
        return wid * Math.cos(d * (Math.PI / 180)) - hei * Math.sin(d * (Math.PI / 180));

    }

    public double getRotatedHeight() {
        float wid = s.getWidth();
        float hei = s.getHeight();
        float d = s.getRotation();
        // At 0 degrees this is the height, at 90 degrees the width.
        return wid * Math.sin(d * (Math.PI / 180)) + hei * Math.cos(d * (Math.PI / 180));

    }

    public double getLeft(double tx) {

        return s.getX() + tx;

    }

    public double getRight(double tx) {

        float d = s.getRotation();
        float wid = s.getWidth();
        float hei = s.getHeight();
        // Same rotated width as getRotatedWidth, added to the offset left edge.
        double width = wid * Math.cos(d * (Math.PI / 180)) - hei * Math.sin(d * (Math.PI / 180));
        return s.getX() + tx + width;

    }

    public double getLeftX() {
        return leftX;

    }

    public double getRightX() {
        return rightX;

    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Sets the whole colour to white at this alpha, dropping any tint.
        s.setColor(1, 1, 1, alpha);
    }

    public void setPosition(float x, float y) {

        // Only the sprite moves; the inherited x and y fields keep their values.
        s.setPosition(trimX + x, trimY + y);
    }

    public void setRotation(float angle) {

        s.setRotation(angle);
    }

    public void setScale(float xScale, float yScale) {

        s.setScale(xScale, yScale);

    }

    public void setScaleCenter(float originX, float originY) {

        s.setOrigin(originX, originY);

    }

    public float getRotation() {
        return s.getRotation();
    }

    public float getX() {
        return s.getX();
    }

    public float getY() {
        return s.getY();
    }

    public void setTint(float r, float g, float b, float a) {
        s.setColor(r, g, b, a);
    }

    public float getScaleX() {

        return s.getScaleX();

    }

    public float getScaleY() {

        return s.getScaleY();

    }

    public float getAlpha() {

        return alpha;
    }

    public boolean contains(float x, float y) {
        return x >= s.getX() && x <= s.getX() + s.getWidth() && y >= s.getY() && y < s.getY() + s.getHeight();


    }

}
