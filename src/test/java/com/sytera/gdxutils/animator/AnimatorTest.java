/*
 * Checks which texture region an Animator hands to a mocked SpriteBatch. The enemy draws its atlas
 * head unless slot 0 is flagged loaded and a saved head image exists. A one-part XML animation
 * must draw its texture, and an internal animator takes over a part by name.
 */
package com.sytera.gdxutils.animator;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.sytera.angrygran2.Assets;
import com.sytera.angrygran2.Settings;
import com.sytera.core.GameTest;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;

import java.util.ArrayList;

public class AnimatorTest extends GameTest {

	private Animator enemy() {
		return new Animator("data/graphics/xml/americanenemy1.xml", Assets.frenchEnemies);
	}

	private void drawsRegion(Animator enemy, TextureRegion region) {
		SpriteBatch batch = mock(SpriteBatch.class);
		// An unstubbed mock would return null for the transform, so draw gets a real identity
		// matrix.
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		enemy.draw(batch);
		// same() matches the very region object, and verify's default demands exactly one such
		// draw.
		verify(batch).draw(same(region), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat());
	}

	@Test
	public void aHeadSavedInItsSlotReplacesTheEnemyHead() {
		Settings.loadedSlots[0] = false;
		drawsRegion(enemy(), Assets.frenchEnemies.getTextureRegion("American1Head"));
		// Writes a blank 108x114 RGBA image to external storage. With slot 0 flagged, the enemy
		// built next must draw customHead instead.
		FileHandle saved = Gdx.files.external("ag20.png");
		PixmapIO.writePNG(saved, new Pixmap(108, 114, Pixmap.Format.RGBA8888));
		Settings.loadedSlots[0] = true;
		try {
			Animator enemy = enemy();
			drawsRegion(enemy, Assets.customHead.getTextureRegion("customHead"));
		} finally {
			// Restored even on failure, so later tests build enemies with the atlas head.
			Settings.loadedSlots[0] = false;
			saved.delete();
		}
	}

	@Test
	public void aPartWithNoNestedPartsDrawsAndOneAnInternalAnimatorDrawsHasNoWidth() {
		FileHandle xml = Gdx.files.local("target/leaf.xml");
		// One tex entry and one frame holding a single part with no nested parts; drawing it must
		// reach that body region.
		xml.writeString("<anim><tex n=\"americanenemy1Body\" i=\"2\"/>"
				+ "<frame><p s=\"2\" x=\"0\" y=\"0\" sx=\"1\" sy=\"1\" r=\"0\"/></frame></anim>", false);
		drawsRegion(new Animator("target/leaf.xml", Assets.frenchEnemies),
				Assets.frenchEnemies.getTextureRegion("americanenemy1Body"));

		// An internal animator named after the body part: the enemy built with it sets its index
		// to 2 and reports a width of 0.
		InternalAnimator body = new InternalAnimator();
		body.name = "americanenemy1Body";
		ArrayList<InternalAnimator> internals = new ArrayList<InternalAnimator>();
		internals.add(body);
		Animator enemy = new Animator("data/graphics/xml/americanenemy1.xml", Assets.frenchEnemies, internals);
		assertEquals(0, enemy.getWidth(), 0);
		assertEquals(2, body.index);
	}
}
