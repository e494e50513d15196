/*
 * Loads the sheet through TextureManager and parses the XML once, in the constructor, filling a
 * map from character code to region. After that, a lookup is only a map read, and a character the
 * XML lacks returns null.
 */
package com.sytera.scene.text;

import com.sytera.texture.AVTextureRegion;
import com.sytera.texture.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Map;

/**
 * A bitmap font: one sheet and the XML of its glyphs (BMFont's XML form: a common lineHeight and
 * one char element per glyph). Each glyph advances by its xadvance plus spacing, and a line by the
 * font's line height.
 */
public class AVFont {

	private Map<Integer, AVTextureRegion> glyphs;

	public AVFont(String png, String xml, int spacing) {
		glyphs = new HashMap<Integer, AVTextureRegion>();
		Texture texture = TextureManager.loadTexture(png);

		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(xml));
		// getChildByName returns null when the common element is missing, so a font file without
		// it throws here.
		int lineHeight = root.getChildByName("common").getIntAttribute("lineHeight");

		for (XmlReader.Element c : root.getChildByName("chars").getChildrenByName("char")) {
			// If a glyph id appears twice, the later entry replaces the earlier one. The frame
			// width is xadvance plus spacing: an xadvance of 20 with a spacing of 2 steps 22 to
			// the next glyph. Every glyph shares the font's lineHeight as its frame height.
			glyphs.put(c.getIntAttribute("id"), new AVTextureRegion(texture, c.getIntAttribute("x"), c.getIntAttribute("y"),
					c.getIntAttribute("width"), c.getIntAttribute("height"), c.getIntAttribute("xoffset"),
					c.getIntAttribute("yoffset"), c.getIntAttribute("xadvance") + spacing, lineHeight));
		}
	}

	/**
	 * The glyph of a character code, or null when the font has none.
	 */
	public AVTextureRegion getTextureRegion(int charCode) {
		return glyphs.get(charCode);
	}
}
