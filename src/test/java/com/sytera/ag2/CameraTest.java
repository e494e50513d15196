/*
 * Drives AndroidCamera without a camera. photoTaken builds the camera activity and writes a 1600
 * by 1200 single-colour JPEG as the captured photo. Each test then calls showImage and saveImage
 * and checks the head file on external storage and the slot flags in Settings.
 */
package com.sytera.ag2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.badlogic.gdx.Gdx;
import com.sytera.angrygran2.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

public class CameraTest extends AndroidTest {

	private AndroidCamera photoTaken() throws Exception {
		AndroidCamera camera = Robolectric.buildActivity(AndroidCamera.class).setup().get();
		File photo = new File(camera.getExternalFilesDir(null), "capturedphoto.jpg");
		// The external files directory may not exist under Robolectric, so it is created before
		// the JPEG is written.
		photo.getParentFile().mkdirs();
		Bitmap taken = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
		// A flat colour is enough, because the checks concern the saved size, the files and the
		// flags, not the picture.
		taken.eraseColor(0xff336699);
		FileOutputStream out = new FileOutputStream(photo);
		taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return camera;
	}

	@Test
	public void aPhotoIsMaskedAndSavedAsTheHeadOfItsSlot() throws Exception {
		AndroidCamera camera = photoTaken();
		Settings.headToChange = 2;
		Settings.loadedSlots[2] = false;

		camera.showImage();
		camera.saveImage();

		// Neither image view may still show a recycled bitmap, because drawing one throws. A view
		// that holds no bitmap drawable passes.
		for (ImageView view : new ImageView[] { camera.image, camera.image2 })
			assertFalse(view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().isRecycled());
		// The head for slot 2 is expected as ag22.png, scaled from the 1600 by 1200 photo down to
		// 128 by 128.
		assertTrue(Gdx.files.external("ag22.png").exists());
		Bitmap head = BitmapFactory.decodeFile(Gdx.files.external("ag22.png").file().getPath());
		assertEquals(128, head.getWidth());
		assertEquals(128, head.getHeight());
		assertTrue(Settings.loadedSlots[2]);
		assertTrue(Settings.takenSlots[2]);
		assertEquals(2, Settings.customHead);
		// A later load must leave slot 2 marked as loaded.
		activity.load();
		assertTrue(Settings.loadedSlots[2]);
	}

	@Test
	public void aHeadThatCannotBeWrittenLeavesItsSlotEmpty() throws Exception {
		AndroidCamera camera = photoTaken();
		Settings.headToChange = 3;
		Settings.loadedSlots[3] = false;
		// A directory at the head's path makes the write fail. Slot 3 must then stay unloaded, and
		// no ag2Facebook3.png may appear.
		Gdx.files.external("ag23.png").mkdirs();

		camera.showImage();
		camera.saveImage();

		assertFalse(Settings.loadedSlots[3]);
		assertFalse(Gdx.files.external("ag2Facebook3.png").exists());
	}
}
