/*
 * Runs a camera preview under a head template, lets the player take one photo and turns it into a
 * custom head image. The button starts the capture, then showRunnable polls Settings.photoTaken;
 * showImage loads the captured JPEG, crops it to 800x480 and clears the masked pixels; 1.5 s later
 * saveImage snapshots the preview layer, cuts a 128x128 head, writes it and a Facebook composite
 * to external files and updates the Settings slot flags; 0.2 s later the activity finishes and the
 * game switches screen. Every delay runs on the one Timer and hops back to the UI thread through
 * runOnUiThread.
 */
package com.sytera.ag2;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Debug;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytera.angrygran2.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

import com.sytera.angrygran2.screen.FacebookScreen;
import com.sytera.angrygran2.screen.WeaponScreenScreen;

/**
 * Takes a photo for a custom head, masks it and saves it
 */
public class AndroidCamera extends Activity {

	RelativeLayout layout2, layout;
	CameraSurfaceView cam;
	ImageView img, image, image2, saving;
	Bitmap maskImage, origImage, keepImage;
	/**
	 * Set on the first press and never cleared here, so the button starts at most one capture per
	 * activity.
	 */
	boolean clicked;
	Button button;
	RelativeLayout buttonHolder, savingHolder;
	Activity activity;
	// One timer thread serves every delayed step of this activity.
	final Timer timer = new Timer();

	// Shows the photo once it has been taken, otherwise checks again a second later
	final Runnable showRunnable = new Runnable() {

		@Override
		public void run() {
			if (Settings.photoTaken) {
				showImage();
			} else {

				TimerTask show = new TimerTask() {
					public void run() {
						activity.runOnUiThread(showRunnable);
					}
				};
				timer.schedule(show, 1000);
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		layout = new RelativeLayout(this);
		layout2 = new RelativeLayout(this);

		cam = new CameraSurfaceView(this);

		layout.addView(layout2);
		layout2.addView(cam);
		setContentView(layout);

		image = new ImageView(this);
		image2 = new ImageView(this);
		img = new ImageView(this);

		layout2.addView(img);
		layout2.addView(image);
		// image2, the untouched template, sits over layout2 in the outer layout, so saveImage's
		// snapshot of layout2 catches the preview, photo and masked template copy but neither
		// image2 nor the button and saving overlays.
		layout.addView(image2);

		// A mutable ARGB_4444 copy, because showImage writes transparent pixels into it; keepImage
		// is never edited, so the plain decode serves.
		origImage = BitmapFactory.decodeResource(getResources(), R.drawable.takephoto3).copy(Bitmap.Config.ARGB_4444, true);
		keepImage = BitmapFactory.decodeResource(getResources(), R.drawable.takephoto3);

		maskImage = BitmapFactory.decodeResource(getResources(), R.drawable.mask3);

		image.setImageBitmap(origImage);
		image2.setImageBitmap(keepImage);

		buttonHolder = new RelativeLayout(getApplicationContext());

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		buttonHolder.setLayoutParams(param);
		savingHolder = new RelativeLayout(getApplicationContext());

		savingHolder.setLayoutParams(param);

		button = new Button(this);
		button.setBackgroundResource(R.drawable.takephotobutton);

		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (!Settings.photoTaken && !clicked) {
					clicked = true;
					takePhoto();

					TimerTask show = new TimerTask() {
						public void run() {
							activity.runOnUiThread(showRunnable);
						}
					};
					timer.schedule(show, 500);
				}
			}

		});

		buttonHolder.addView(button);

		saving = new ImageView(this);
		saving.setBackgroundResource(R.drawable.saving);

		savingHolder.addView(saving);

		buttonHolder.setPadding(30, 0, 30, 0);

		layout.addView(buttonHolder);
		layout.addView(savingHolder);

		buttonHolder.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		savingHolder.setGravity(Gravity.CENTER);

		// Cleared here and again in takePhoto, so the poll waits for a photo from this activity;
		// this class never sets it true itself.
		Settings.photoTaken = false;
		saving.setVisibility(View.INVISIBLE);

		try {
			// Logs the Base64 SHA digest of each signing certificate under the tag "hash key"; any
			// failure is only logged.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String hashKey = new String(Base64.encode(md.digest(), 0));
				Log.e("hash key", hashKey);

			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("name not found", e.toString());

		} catch (NoSuchAlgorithmException e) {
			Log.e("no such algorithm", e.toString());
		} catch (Exception e) {
			Log.e("exception", e.toString());
		}

		Log.e("MEMORY", String.valueOf(Debug.getNativeHeapFreeSize()));
		System.out.println("MEMORY " + Debug.getNativeHeapAllocatedSize());
		System.out.println("MAX MEMORY " + Runtime.getRuntime().maxMemory());

		System.out.println("FREE MEMORY " + ((Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize())));

		// Leave when too little memory is left for the bitmap work
		if ((Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize()) < 15500000) {
			// Settings.OOM is raised before finishing, so the early exit is recorded outside this
			// activity.
			Settings.OOM = true;
			finish();
		}

	}

	private void takePhoto() {
		Settings.photoTaken = false;

		cam.takePhoto();
		saving.setVisibility(View.VISIBLE);
	}

	public void onDestroy() {
		super.onDestroy();

		nullHolders();
		System.gc();
	}

	/**
	 * Shows the current given image and scales it
	 */
	public void showImage() {
		img.setVisibility(View.VISIBLE);
		Bitmap photo;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of each side; the result is then stretched to
		// 800x600 whatever its aspect, and the crop below keeps rows 60 to 539 as an 800x480
		// image.
		options.inSampleSize = 4;
		options.inDensity = DisplayMetrics.DENSITY_HIGH;
		photo = BitmapFactory.decodeFile(getExternalFilesDir(null).getPath() + "/capturedphoto.jpg", options);

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(photo, 800, 600, true);
		photo.recycle();

		photo = Bitmap.createBitmap(scaledBitmap, 0, 60, 800, 480).copy(Bitmap.Config.ARGB_4444, true);

		for (int i = 0; i < 800; i++) {

			for (int j = 0; j < 480; j++) {
				// Every non-zero mask pixel in the 800x480 area is made transparent in both the
				// photo and the template copy, so both layers open in the same places; the mask
				// must be at least 800x480.
				if (maskImage.getPixel(i, j) != 0) {
					origImage.setPixel(i, j, 0);
					photo.setPixel(i, j, 0);
				}
			}
		}
		// The mask is freed and nulled, so showImage can run only once per activity.
		maskImage.recycle();
		maskImage = null;
		img.setImageBitmap(photo);

		final Runnable saveRunnable = new Runnable() {

			@Override
			public void run() {
				saveImage();
			}
		};

		TimerTask save = new TimerTask() {
			public void run() {
				activity.runOnUiThread(saveRunnable);
			}
		};
		timer.schedule(save, 1500);
		scaledBitmap.recycle();
	}

	/**
	 * Saves the current given image
	 */
	public void saveImage() {

		layout2.setDrawingCacheEnabled(true);
		layout2.buildDrawingCache();

		// The layer snapshot is shrunk to 242x145 and a 128x128 square from (21, 16) is cut out as
		// the head.
		Bitmap capture = Bitmap.createScaledBitmap(layout2.getDrawingCache(), 242, 145, true);

		Bitmap bitmap = Bitmap.createBitmap(capture, 21, 16, 128, 128);

		// replace is bumped, then overwritten with the first free slot: with slots 0 and 1 taken
		// and 2 free it becomes 2; with all nine taken it keeps the incremented value. The file
		// below is named by headToChange.
		Settings.replace++;
		for (int i = 0; i < 9; i++) {
			if (!Settings.takenSlots[i]) {
				Settings.replace = i % 9;
				break;
			}
		}

		File file = new File(getExternalFilesDir(null).getPath() + "/ag2" + Settings.headToChange + ".png");
		try {
			file.createNewFile();

			FileOutputStream ostream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
			ostream.close();
			// The slot flags and saveHeads run only when the PNG was written without an exception.
			Settings.loadedSlots[Settings.headToChange] = true;
			Settings.takenSlots[Settings.headToChange] = true;
			Settings.customHead = Settings.headToChange;
			Settings.game.getBase().saveHeads();
			// Runs only after the save succeeded, because createFacebookImage decodes the file
			// just written.
			createFacebookImage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		final Runnable preview = new Runnable() {

			@Override
			public void run() {
				activity.finish();
				if (Settings.weaponScreen) {
					Settings.game.setScreen(new WeaponScreenScreen(Settings.game));
				} else {
					Settings.game.setScreen(new FacebookScreen(Settings.game));
				}
			}
		};

		TimerTask save = new TimerTask() {
			public void run() {
				activity.runOnUiThread(preview);
			}
		};
		// The screen change follows 200 ms later whether or not the save succeeded.
		timer.schedule(save, 200);
		bitmap.recycle();

		capture.recycle();
	}

	public void createFacebookImage() {
		Bitmap head;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 reads the 128x128 head back at 64x64, which is then enlarged to
		// 190x190.
		options.inSampleSize = 2;
		options.inDensity = DisplayMetrics.DENSITY_HIGH;
		head = BitmapFactory.decodeFile(getExternalFilesDir(null).getPath() + "/ag2" + Settings.headToChange + ".png", options);

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(head, 190, 190, true);

		head = Bitmap.createBitmap(scaledBitmap, 0, 0, 190, 190);

		Bitmap backImage = BitmapFactory.decodeResource(getResources(), R.drawable.facebook2).copy(Bitmap.Config.ARGB_4444, true);

		// Fill the placeholder colour of the background with the head image
		for (int i = 0; i < backImage.getWidth(); i++) {

			for (int j = 0; j < backImage.getHeight(); j++) {
				if (backImage.getPixel(i, j) == -6736948) {
					if (i >= 30 && j >= 100) {
						// Placeholder pixels take the head pixel offset by (30, 100): template
						// pixel (40, 110) gets head pixel (10, 10); placeholder pixels left of x
						// 30 or above y 100 stay as they are.
						backImage.setPixel(i, j, head.getPixel(i - 30, j - 100));
					}
				}
			}
		}
		File file = new File(getExternalFilesDir(null).getPath() + "/ag2Facebook" + Settings.headToChange + ".png");
		try {
			file.createNewFile();

			FileOutputStream ostream = new FileOutputStream(file);
			backImage.compress(Bitmap.CompressFormat.PNG, 100, ostream);
			ostream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		backImage.recycle();
		// Frees the template bitmaps, so this can run only once per activity. Their views let go
		// of them first, as the activity can still redraw before it finishes.
		image.setImageDrawable(null);
		image2.setImageDrawable(null);
		keepImage.recycle();
		keepImage = null;
		origImage.recycle();
		origImage = null;

		scaledBitmap.recycle();
		head.recycle();
	}

	public void nullHolders() {
		// One try covers all three recycles, so the first view whose drawable is missing or not a
		// BitmapDrawable ends the block and later views' bitmaps are not recycled.
		try {
			BitmapDrawable tempBitDrawable = (BitmapDrawable) img.getDrawable();
			Bitmap tempBit = tempBitDrawable.getBitmap();
			tempBit.recycle();
			tempBitDrawable = (BitmapDrawable) image.getDrawable();
			tempBit = tempBitDrawable.getBitmap();
			tempBit.recycle();
			tempBitDrawable = (BitmapDrawable) image2.getDrawable();
			tempBit = tempBitDrawable.getBitmap();
			tempBit.recycle();
		} catch (Exception e) {

		}
		if (layout != null) {
			int size = layout.getChildCount();
			// Each child is emptied only if it is a LinearLayout; for any other child the cast
			// throws and is ignored, and removeAllViews on the holder then detaches it.
			for (int x = 0; x < size; x++) {
				try {
					((LinearLayout) layout.getChildAt(x)).removeAllViews();
				} catch (Exception e) {
				}
			}
			layout.removeAllViews();
		}

		if (layout2 != null) {
			int size = layout2.getChildCount();
			for (int x = 0; x < size; x++) {
				try {
					((LinearLayout) layout2.getChildAt(x)).removeAllViews();
				} catch (Exception e) {
				}
			}
			layout2.removeAllViews();
		}

		if (savingHolder != null) {
			int size = savingHolder.getChildCount();
			for (int x = 0; x < size; x++) {
				try {
					((LinearLayout) savingHolder.getChildAt(x)).removeAllViews();
				} catch (Exception e) {
				}
			}
			savingHolder.removeAllViews();
		}

		if (buttonHolder != null) {
			int size = buttonHolder.getChildCount();
			for (int x = 0; x < size; x++) {
				try {
					((LinearLayout) buttonHolder.getChildAt(x)).removeAllViews();
				} catch (Exception e) {
				}
			}
			buttonHolder.removeAllViews();
		}
	}

}
