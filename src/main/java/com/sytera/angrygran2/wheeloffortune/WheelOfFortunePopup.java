/*
 * Builds a hidden win popup on the parent entity: a black backdrop scaled to cover the screen, a
 * FlashyPopup, an OK button sprite and two text lines. show() reveals every piece, update()
 * forwards the frame time to the FlashyPopup, and contains() hides them all again when a release
 * lands where flashPop.pullOffContains reports a hit. getVisible reports the FlashyPopup's
 * visibility, which the other pieces follow.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.core.AVGame;
import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.text.AVTextObject;
import com.sytera.scene.Entity;

import com.sytera.angrygran2.screen.GameRenderer;

public class WheelOfFortunePopup {

    AVSprite blackground = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("blackSquare"));
    FlashyPopup flashPop;
    Entity flashHolder;
    AVSprite ok;
    AVSprite button;
    AVTextObject youWon;
    AVTextObject prize;

    public WheelOfFortunePopup(Entity mainBack, GameRenderer screen) {
        mainBack.addChild(blackground);
        float scale = 1;
        // Uses the larger of the height/480 and width/800 ratios so the backdrop covers both axes:
        // a 1600x480 camera gives 2, so the scale factors become 1800 and 1100.
        if (GameRenderer.CAMERA_HEIGHT / 480.0f > GameRenderer.CAMERA_WIDTH / 800.0f) {
            scale = GameRenderer.CAMERA_HEIGHT / 480.0f;
            blackground.setScale(900 * scale, 550 * scale);
        } else {
            scale = GameRenderer.CAMERA_WIDTH / 800.0f;
            blackground.setScale(900 * scale, 550 * scale);
        }
        // Centred on the parent origin using the scaled size.
        blackground.setPosition(-(blackground.getWidth() * blackground.getScaleX()) / 2, -(blackground.getHeight() * blackground.getScaleY()) / 2);
        flashPop = new FlashyPopup(mainBack);
        flashPop.setPosition(-flashPop.getWidth() / 2, -flashPop.getHeight() / 2);
        flashPop.setVisible(false);
        blackground.visible = false;
        ok = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("a-button-ok"));
        mainBack.addChild(ok);
        ok.visible = false;
        // Placed at the FlashyPopup's lower edge plus one button height.
        ok.setPosition(-ok.getWidth() / 2, -flashPop.getHeight() / 2 + ok.getHeight());
        youWon = new AVTextObject(Assets.heliFont, "YOU WON");
        mainBack.addChild(youWon);
        youWon.setPosition(-youWon.getWidth() / 2, 40);
        youWon.visible = false;
        prize = new AVTextObject(Assets.heliFont, "A FREE SPIN!");
        mainBack.addChild(prize);
        prize.setPosition(-prize.getWidth() / 2, -20);
        prize.visible = false;
    }

    public void show() {
        flashPop.setVisible(true);
        blackground.visible = true;
        ok.visible = true;
        prize.visible = true;
        youWon.visible = true;


    }

    public void update(float dt) {
        flashPop.update(dt);
    }

    /**
     * Acts only on release; when pullOffContains accepts the point it hides every piece and
     * returns true.
     */
    public boolean contains(AVGame game, float x, float y, boolean down) {
        if (!down) {
            if (flashPop.pullOffContains(x, y, game)) {
                flashPop.setVisible(false);
                blackground.visible = false;
                ok.visible = false;
                youWon.visible = false;
                prize.visible = false;
                return true;
            }
        }
        return false;
    }

    public boolean getVisible() {
        return flashPop.getVisible();
    }
}
