/*
 * Builds a string as a list of glyph regions from an AVFont and draws them left to right, starting
 * a new line at each '#'. setText rebuilds the glyph list and the measured width and height only
 * when the text changes. draw moves the batch matrix to the object's position, rotation and scale,
 * sets the batch colour, places each glyph at a running pen position and then reverses the matrix
 * steps. The colour and alpha given through setColor, setTint or setAlpha are applied at draw
 * time.
 */
package com.sytera.scene.text;

import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;
import com.sytera.texture.AVTextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class AVTextObject extends Entity {

    private String s;
    private ArrayList<AVTextureRegion> chars;
    private AVFont font;
    private float width, height;
    private float alpha = 1;
    /**
     * Tint components, white until setColor changes them.
     */
    float r, g, b;

    public AVTextObject(AVFont font, String s) {
        super();
        this.width = 0;
        r = g = b = 1;
        chars = new ArrayList<AVTextureRegion>();
        this.font = font;
        setText(s);
    }

    public AVTextObject(AVFont font) {
        this(font, "");
    }

    public float getX() {
        return x;
    }

    public void setText(String s) {
        // Equal text returns at once, so setting the same string every frame costs nothing.
        if (this.s == null || !this.s.equals(s)) {

            while (children.size() > 0)
                children.remove(0);

            String test = "#";

            this.s = s;
            char c;
            int tempWidth = 0;
            width = 0;

            chars.clear();
            for (int i = 0; i < s.length(); i++) {
                c = s.charAt(i);
                int val = c;
                // The character code is the lookup key into the font.
                AVTextureRegion t = font.getTextureRegion((int) val);

                if (s.charAt(i) == test.charAt(0)) {
                    // Flags the '#' glyph so draw treats it as a line break instead of drawing it.
                    t.setNewLine(true);

                    // width keeps the widest line so far; the '#' glyph's own frame width is then
                    // added to the next line's total.
                    if (tempWidth > width) {
                        width = tempWidth;
                    }
                    tempWidth = 0;

                }
                if (t == null) {

                    // Characters with no glyph are logged and left out of both layout and width.
                    Gdx.app.log("AVTextObject", "could not find " + c);
                } else {
                    chars.add(t);
                    tempWidth += t.getFrameWidth();

                    // height only ever grows, across setText calls as well.
                    if (t.getFrameHeight() > height) {
                        height = t.getFrameHeight();

                    }
                }
            }
            if (tempWidth > width) {
                width = tempWidth;

            }
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        // A zero scale is skipped, as in Entity, because the undo step divides by the scale.
        if (visible && scaleX != 0 && scaleY != 0) {

            Matrix4 m2 = batch.getTransformMatrix();
            m2.translate(x, y, 0);
            m2.rotate(0, 0, 1, rotation);
            m2.scale(scaleX, scaleY, 1);

            batch.setTransformMatrix(m2);

            // The colour applies to every glyph drawn after it and stays on the batch after this
            // call.
            batch.setColor(r, g, b, alpha);

            int pos = 0;
            int yPos = 0;

            for (int i = 0; i < chars.size(); i++) {

                if (chars.get(i).getNewLine()) {

                    // A break moves the pen down by the '#' glyph's height and back to x 0, so
                    // lines stack downward from y 0.
                    yPos -= chars.get(i).getFrameHeight();
                    pos = 0;

                } else {
                    // Positions are in local space, as offsets from x and y set by the matrix.
                    batch.draw(chars.get(i), pos, yPos);
                    pos += chars.get(i).getFrameWidth();
                }

            }

            m2.scale(1f / scaleX, 1f / scaleY, 1);
            m2.rotate(0, 0, 1, -rotation);
            m2.translate(-x, -y, 0);
            batch.setTransformMatrix(m2);

        }
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getY() {
        return y;
    }

    public void setAlpha(float a) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setAlpha(a);
            alpha = a;
        }
        // Alpha is stored here and passed to each child; draw uses it as the batch alpha.
        alpha = a;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setTint(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void setColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        alpha = a;
        for (int i = 0; i < children.size(); i++) {
            // Only AVSprite children take the tint.
            if (children.get(i) instanceof AVSprite)
                ((AVSprite) children.get(i)).setTint(r, g, b, a);
        }
    }

}
