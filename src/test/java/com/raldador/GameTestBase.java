/*
 * Base for Robolectric tests that run the real activity on the 854x480 landscape configuration.
 * Before each test it clears the listed singletons, starts the activity and runs two seconds of
 * frames. Helpers then drive the game: frames advances the main looper's clock, touch scales
 * logical coordinates to the view, tap and drag build on touch, and layer and f read state that
 * has no public accessor. screenshot renders the view to a PNG under target/screens.
 */
package com.raldador;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.role.RoleManager;

import a5game.motion.XNode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the program as the host does and plays it with frames and touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	protected RaceActivity activity;
	protected View view;

	/** A new process: the singletons load anew from the save. */
	@Before
	public void start() throws Exception {
		// Setting each static instance to null makes the next instance() call reload from the
		// saved data, as a new process would. Each class must have a static field named instance,
		// or this throws.
		for (Class<?> c : new Class<?>[] { UserData.class, GameConfig.class, RoleManager.class, GameSettings.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// setup() takes the activity through create, start and resume.
		activity = Robolectric.buildActivity(RaceActivity.class).setup().get();
		// The game's view is taken to be the first child of the content frame, and touches and
		// screenshots go to it.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		frames(2);
	}

	/** A field of the program's object that nothing public shows. */
	@SuppressWarnings("unchecked")
	protected static <T> T f(Object o, String n) throws Exception {
		// Walks up the superclasses, so private fields declared in a base class are found too. The
		// first match, starting from the object's own class, wins; null means no field has that
		// name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Field x : c.getDeclaredFields())
				if (x.getName().equals(n)) {
					x.setAccessible(true);
					return (T) x.get(o);
				}
		return null;
	}

	protected void frames(float seconds) {
		// Advances the main looper's clock and runs every task that falls due. For example, 0.1 s
		// becomes 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected GameStateView state() {
		return activity.getGameState();
	}

	/** The top layer of the state that is of class c, or null. */
	protected <T> T layer(Class<T> c) {
		// The last match in the child list is kept, so later-added layers take precedence.
		T found = null;
		for (XNode n : state().getChildren())
			if (c.isInstance(n))
				found = c.cast(n);
		return found;
	}

	/** A touch at logical screen coordinates. */
	protected void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Maps logical coordinates to view pixels. On a view 1708 pixels wide, x 427 becomes 854.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * view.getWidth() / 854f, y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Frames after the release let the game act on the tap before the next step.
		frames(0.1f);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten evenly spaced moves with 20 ms of frames each. At i = 5 the touch is halfway.
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(0.02f);
		}
		// No frames run after the release, so callers add their own.
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	protected File screenshot(String name) throws Exception {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		// The path is relative to the working directory, and mkdirs creates the folder on first
		// use.
		File f = new File("target/screens/" + name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}
}
