/*
 * Loads a texture atlas: one image plus an XML file of SubTexture entries, each becoming a named
 * AVTextureRegion over the shared texture. The two-argument constructor loads the image from
 * internal storage with nearest filtering and then parses the XML. getTextureRegion looks regions
 * up by their name attribute, logging and returning null for unknown names. The int constructor
 * instead loads an external image named from the slot number and registers one fixed region under
 * "customHead".
 */
package com.sytera.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

    private Map<String, AVTextureRegion> madeRegions;
    private Texture texture;

    /**
     * if you want to manage your own textures pass in the image and xml name in that order.
     *
     * @param image
     */
    public TextureManager(String image, String xml) {
        madeRegions = new HashMap<String, AVTextureRegion>();
        texture = loadTexture(image);
        // Nearest filtering samples single texels without blending.
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // Must come after the texture is loaded, since every region is built on the texture field.
        readXML(xml);
    }

    public TextureManager(int slot) {
        // Any exception in loading or region creation is dropped and the object is still
        // constructed.
        try {
            madeRegions = new HashMap<String, AVTextureRegion>();

            texture = loadTextureExternal(slot);

            // A fixed 88 x 114 area starting at x 20 of the image, with no trim.
            madeRegions.put("customHead" ,new AVTextureRegion(texture, 20, 0, 88, 114, 0, 0, 88, 114));

        } catch (Exception e) {

        }

    }

    private void readXML(String xmlLocation) {

        String xml = Gdx.files.internal(xmlLocation).readString();

        XmlReader xmlReader = new XmlReader();
        // Only SubTexture elements directly under the root are read.
        Array<XmlReader.Element> subTextures = xmlReader.parse(xml).getChildrenByName("SubTexture");

        for (int i = 0; i < subTextures.size; i++) {
            int x = subTextures.get(i).getIntAttribute("x");
            int y = subTextures.get(i).getIntAttribute("y");
            int width = subTextures.get(i).getIntAttribute("width");
            int height = subTextures.get(i).getIntAttribute("height");
            String name = subTextures.get(i).getAttribute("name");
            int trimX = 0;
            int trimY = 0;
            int frameWidth = width;
            int frameHeight = height;

            // The frame attributes are optional: frameX and frameY default to 0 and frameWidth and
            // frameHeight to the packed size, so an entry without them gets a frame equal to its
            // region.
            if (subTextures.get(i).getAttributes().containsKey("frameX")) {
                trimX = subTextures.get(i).getIntAttribute("frameX");

            }
            if (subTextures.get(i).getAttributes().containsKey("frameY")) {
                trimY = subTextures.get(i).getIntAttribute("frameY");
            }
            if (subTextures.get(i).getAttributes().containsKey("frameWidth")) {
                frameWidth = subTextures.get(i).getIntAttribute("frameWidth");

            }
            if (subTextures.get(i).getAttributes().containsKey("frameHeight")) {
                frameHeight = subTextures.get(i).getIntAttribute("frameHeight");
            }
            // A repeated name replaces the earlier region.
            madeRegions.put(name, new AVTextureRegion(texture, x, y, width, height, trimX, trimY, frameWidth, frameHeight));

        }

    }

    public Texture getTexture() {
        return texture;
    }

    public AVTextureRegion getTextureRegion(String xmlName) {
        AVTextureRegion returnVal;

        // Checked first so an unknown name is logged before null is returned.
        if (madeRegions.containsKey(xmlName)) {
            returnVal = madeRegions.get(xmlName);
        } else {
            Gdx.app.log("TextureManager", "could not find " + xmlName);
            returnVal = null;
        }

        return returnVal;

    }

    /**
     * use this method to get the texture from a file
     *
     * @param file
     * @return
     */
    public static Texture loadTexture(String file) {

        // RGBA8888 format and no mipmaps.
        return new Texture(Gdx.files.internal(file), Pixmap.Format.RGBA8888, false);
    }

    public static Texture loadTextureExternal(int i) {
        Texture t = null;
        try {
            // Slot 3 reads the external file "ag23.png".
            t = new Texture(Gdx.files.external("ag2"+i+".png"), Pixmap.Format.RGBA8888, false);
        }
        catch (Exception e){}
        // Null when the load threw.
        return t;
    }

}
