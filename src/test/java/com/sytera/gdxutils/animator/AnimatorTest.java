package com.sytera.gdxutils.animator;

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

public class AnimatorTest extends GameTest {

	private Animator enemy() {
		return new Animator("data/graphics/xml/americanenemy1.xml", Assets.frenchEnemies);
	}

	private void drawsRegion(Animator enemy, TextureRegion region) {
		SpriteBatch batch = mock(SpriteBatch.class);
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		enemy.draw(batch);
		verify(batch).draw(same(region), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat());
	}

	@Test
	public void aHeadSavedInItsSlotReplacesTheEnemyHead() {
		Settings.loadedSlots[0] = false;
		drawsRegion(enemy(), Assets.frenchEnemies.getTextureRegion("American1Head"));
		FileHandle saved = Gdx.files.external("ag20.png");
		PixmapIO.writePNG(saved, new Pixmap(108, 114, Pixmap.Format.RGBA8888));
		Settings.loadedSlots[0] = true;
		try {
			Animator enemy = enemy();
			drawsRegion(enemy, Assets.customHead.getTextureRegion("customHead"));
		} finally {
			Settings.loadedSlots[0] = false;
			saved.delete();
		}
	}
}
