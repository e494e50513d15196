/*
 * Holds six prize sprites on the parent, indexed by the COIN to HORSESHOE constants and all hidden
 * at first. showSprite shows exactly one, and setPosition anchors one by its scaled size.
 */
package com.sytera.angrygran2.wheeloffortune;

import com.sytera.angrygran2.Assets;
import com.sytera.scene.AVSprite;
import com.sytera.scene.Entity;

public class PrizeSprites {

    AVSprite[] prizes;

    public final int COIN = 0;
    public final int GEM = 1;
    public final int RECIPE = 2;
    public final int PILL = 3;
    public final int DRINK = 4;
    public final int HORSESHOE = 5;

    /**
     * The four boost icons are scaled to 0.6, while the coin and gem sprites keep full size.
     */
    public PrizeSprites(Entity mainBack) {

        prizes = new AVSprite[6];
        prizes[COIN] = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("granny-dollar-big"));
        mainBack.addChild(prizes[COIN]);
        prizes[COIN].visible = false;
        prizes[GEM] = new AVSprite(Assets.wheelOfFortune1.getTextureRegion("granny-dollar-big"));
        mainBack.addChild(prizes[GEM]);
        prizes[GEM].visible = false;
        prizes[RECIPE] = new AVSprite(Assets.interfaceImages.getTextureRegion("boostRecipe"));
        mainBack.addChild(prizes[RECIPE]);
        prizes[RECIPE].visible = false;
        prizes[RECIPE].setScale(0.6f, 0.6f);
        prizes[PILL] = new AVSprite(Assets.interfaceImages.getTextureRegion("boostPill"));
        mainBack.addChild(prizes[PILL]);
        prizes[PILL].visible = false;
        prizes[PILL].setScale(0.6f, 0.6f);
        prizes[DRINK] = new AVSprite(Assets.interfaceImages.getTextureRegion("boostDrink"));
        mainBack.addChild(prizes[DRINK]);
        prizes[DRINK].visible = false;
        prizes[DRINK].setScale(0.6f, 0.6f);
        prizes[HORSESHOE] = new AVSprite(Assets.interfaceImages.getTextureRegion("boostHorseshoe"));
        mainBack.addChild(prizes[HORSESHOE]);
        prizes[HORSESHOE].visible = false;
        prizes[HORSESHOE].setScale(0.6f, 0.6f);
    }

    /**
     * Hides every prize before showing pos, so at most one is visible afterwards. pos must lie in
     * 0 to 5 or the array access throws.
     */
    public void showSprite(int pos) {
        for (int i = 0; i < prizes.length; i++) {
            prizes[i].visible = false;
        }
        prizes[pos].visible = true;
    }

    public void setPosition(int pos, float x, float y) {
        // Puts the sprite's right edge at x and its vertical centre at y, using the scaled size.
        // For example, a 100 by 80 icon at scale 0.6 is placed at (x - 60, y - 24).
        prizes[pos].setPosition(x - prizes[pos].getWidth() * prizes[pos].getScaleX(), y - prizes[pos].getHeight() * prizes[pos].getScaleY() / 2);
    }
}
