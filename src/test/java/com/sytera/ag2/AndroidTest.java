/*
 * The base class for the Android tests. Before each test it builds a fresh activity, whose
 * onCreate makes the game, and connects the game's sound player to AVSound.
 */
package com.sytera.ag2;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Android start under Robolectric. There is no EGL here, so libGDX's GL check answers yes, its
 * natives stay unloaded and the game's create() is never called: tests drive the base directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidTest.ShadowAndroidGraphics.class)
public abstract class AndroidTest {

	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	protected AngryGran2AndroidActivity activity;

	@Before
	public void launch() {
		// Must be set before the activity is built, because onCreate's initialize would otherwise
		// try to load the natives.
		GdxNativesLoader.disableNativesLoading = true;
		// setup() runs create, start and resume, so both onCreate and onResume have run by the
		// time the activity is returned.
		activity = Robolectric.buildActivity(AngryGran2AndroidActivity.class).setup().get();
		// as the game's create() would
		AVSound.setSoundPlayer(Settings.game.getSoundPlayer());
	}
}
