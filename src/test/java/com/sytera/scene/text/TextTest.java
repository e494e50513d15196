package com.sytera.scene.text;

import static org.junit.Assert.assertEquals;

import com.sytera.angrygran2.Assets;
import com.sytera.core.GameTest;

import org.junit.Test;

public class TextTest extends GameTest {

	@Test
	public void aHashStartsANewLineAndTheWidestLineSetsTheWidth() {
		float abc = new AVTextObject(Assets.whiteText, "abc").getWidth();
		AVTextObject text = new AVTextObject(Assets.whiteText, "abc#a");
		assertEquals(abc, text.getWidth(), 0);
		assertEquals(18, text.getHeight(), 0);
	}

	@Test
	public void aCharacterTheFontLacksIsLeftOut() {
		assertEquals(new AVTextObject(Assets.whiteText, "ab").getWidth(),
				new AVTextObject(Assets.whiteText, "a\u263Ab").getWidth(), 0);
	}
}
