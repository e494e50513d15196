/*
 * Measures AVTextObject with the whiteText font. A '#' starts a new line and the widest line sets
 * the width. Drawing at a scale of zero leaves the batch transform as it was, and a character the
 * font lacks adds no width.
 */
package com.sytera.scene.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.sytera.angrygran2.Assets;
import com.sytera.core.GameTest;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;

public class TextTest extends GameTest {

	@Test
	public void aHashStartsANewLineAndTheWidestLineSetsTheWidth() {
		float abc = new AVTextObject(Assets.whiteText, "abc").getWidth();
		AVTextObject text = new AVTextObject(Assets.whiteText, "abc#a");
		assertEquals(abc, text.getWidth(), 0);
		// Two lines give a height of 18.
		assertEquals(18, text.getHeight(), 0);
		assertEquals(abc, new AVTextObject(Assets.whiteText, "abc#a#a").getWidth(), 0);
	}

	@Test
	public void textShrunkToNothingLeavesTheBatchTransformAsItWas() {
		SpriteBatch batch = mock(SpriteBatch.class);
		Matrix4 transform = new Matrix4();
		when(batch.getTransformMatrix()).thenReturn(transform);
		AVTextObject text = new AVTextObject(Assets.whiteText, "abc");
		text.setPosition(30, 40);
		text.scaleX = text.scaleY = 0;
		text.draw(batch);
		// After drawing at scale zero, the transform must still equal the identity it was given.
		assertArrayEquals(new Matrix4().val, transform.val, 0.0001f);
	}

	@Test
	public void aCharacterTheFontLacksIsLeftOut() {
		// Relies on whiteText lacking a glyph for U+263A.
		assertEquals(new AVTextObject(Assets.whiteText, "ab").getWidth(),
				new AVTextObject(Assets.whiteText, "a\u263Ab").getWidth(), 0);
	}
}
