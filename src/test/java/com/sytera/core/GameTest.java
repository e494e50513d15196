/*
 * Runs the desktop game under test. It starts libGDX's headless backend once per JVM, with a
 * Mockito GL20 that reports shaders as compiled and programs as linked. The screen is a
 * MockGraphics of 800x480 with a fixed 1/60 s frame, and input comes from a Touch object. Before
 * each test it builds a recording Host and a fresh AG2 and calls create(). Tests then act only
 * through press, move, release and tap, each of which renders a frame, and through frames(n).
 */
package com.sytera.core;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.sytera.angrygran2.AG2;
import com.sytera.angrygran2.DesktopLauncher;
import com.sytera.angrygran2.DesktopSound;
import com.sytera.angrygran2.Settings;
import com.sytera.billing.IAP;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Before;
import org.junit.BeforeClass;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The desktop game as DesktopLauncher joins it (AG2 on DesktopLauncher and DesktopSound), on
 * libGDX's headless backend with a GL20 stand-in, an 800x480 screen and scripted touches.
 */
public abstract class GameTest {

	/** DesktopLauncher as the host, recording what the game asks of it; tests may report purchases. */
	public static class Host extends DesktopLauncher {
		/**
		 * Host requests in order, such as "privacy" or "video rewardedVideoZone".
		 */
		public List<String> calls = new ArrayList<String>();
		/**
		 * Items passed to makePurchase; recording one credits nothing.
		 */
		public List<IAP> purchases = new ArrayList<IAP>();
		/**
		 * Maps a googleID to the count the store would report. getAmountPurchased gives 0 for an
		 * absent id instead of unboxing null.
		 */
		public Map<String, Integer> bought = new HashMap<String, Integer>();
		/**
		 * Video listeners in the order they registered; tests call videoWatched on them as if a
		 * video had finished.
		 */
		public List<VideoAdInterface.OnVideoComplete> listeners = new ArrayList<VideoAdInterface.OnVideoComplete>();

		public void makePurchase(IAP item) {
			purchases.add(item);
		}

		public int getAmountPurchased(IAP product) {
			return bought.containsKey(product.googleID) ? bought.get(product.googleID) : 0;
		}

		public void addVideoCompleteListener(VideoAdInterface.OnVideoComplete listener) {
			listeners.add(listener);
		}

		public void showVideo(String placementId) {
			calls.add("video " + placementId);
		}

		public void OpenPrivacyPolicy() {
			calls.add("privacy");
		}

		public void ShowConsentForm() {
			calls.add("consent");
		}
	}

	/**
	 * A single finger in screen pixels, with y pointing down, whose state the input helpers set.
	 */
	static class Touch extends MockInput {
		int x, y;
		boolean touched, just;

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public boolean isTouched() {
			return touched;
		}

		public boolean justTouched() {
			return just;
		}
	}

	protected static Touch touch = new Touch();
	protected Host host;
	protected AG2 game;

	@BeforeClass
	public static void startGdx() {
		// Gdx.app persists across test classes in one JVM, so the backend starts only once. Its
		// listener is an empty adapter, which is why startGame creates AG2 by hand.
		if (Gdx.app == null)
			new HeadlessApplication(new ApplicationAdapter() {
			});
		GL20 gl = mock(GL20.class);
		// Non-zero ids, so libGDX's ShaderProgram takes shader and program creation as having
		// worked.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Every shader query writes 1, which the compile check reads as success.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		// Only the link status query writes 1; other queries leave the buffer untouched.
		doAnswer(i -> (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? ((IntBuffer) i.getArgument(2)).put(0, 1) : null).when(gl)
				.glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// Both names share one mock, so verify(Gdx.gl) sees every GL call.
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			public int getWidth() {
				return 800;
			}

			public int getHeight() {
				return 480;
			}

			// A fixed step makes each render advance exactly 1/60 s, whatever the wall time.
			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		Gdx.input = touch;
	}

	/** A new game at its title screen, with the flags a previous test may have left reset. */
	@Before
	public void startGame() {
		// Settings fields are static, so only the flags reset here are fresh; anything else a test
		// changes carries into later tests.
		Settings.options = Settings.paused = Settings.showingTutorial = Settings.showingBig = false;
		Settings.banditShown = Settings.altInApp = Settings.wheelFromGame = false;
		Settings.sounds = Settings.music = true;
		Settings.cash = 0;
		touch.touched = touch.just = false;
		// A new Host per test starts with empty logs and counts.
		host = new Host();
		game = new AG2(host, new DesktopSound());
		game.create();
	}

	protected AVScreen screen() {
		return game.m_Screen;
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/** Puts the finger down at a point of the 800x480 world, whose origin is the screen centre. */
	protected void press(float x, float y) {
		// World (0, 0) becomes pixel (400, 239), and (315, -195) becomes (715, 434); the cast
		// truncates toward zero.
		touch.x = (int) (x + 400);
		touch.y = (int) (239 - y);
		touch.touched = touch.just = true;
		game.render();
		// justTouched is true only for the render of the press.
		touch.just = false;
	}

	/** Moves the finger that is down to another point, for one frame. */
	protected void move(float x, float y) {
		touch.x = (int) (x + 400);
		touch.y = (int) (239 - y);
		game.render();
	}

	protected void release() {
		// The release gets its own frame so the game sees the finger lift.
		touch.touched = false;
		game.render();
	}

	protected void tap(float x, float y) {
		press(x, y);
		release();
	}

	/** A field that the owner class keeps to itself, read from the object o. */
	protected static Object field(Class<?> owner, Object o, String name) throws Exception {
		// getDeclaredField finds only fields declared by owner itself, so callers pass the
		// declaring class, not a subclass.
		java.lang.reflect.Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The text an AVTextObject shows. */
	protected static String text(Object textObject) throws Exception {
		return (String) field(com.sytera.scene.text.AVTextObject.class, textObject, "s");
	}
}
