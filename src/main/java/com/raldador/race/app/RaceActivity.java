/*
 * Hosts the game. onCreate records the static instance, sets up the community service and a single
 * View, then shows the home state. While the activity is resumed, a main-thread Handler reruns
 * that View as a Runnable; each tick advances the motions and the current state, then invalidates
 * so that onDraw paints it. Touches are converted to logical screen coordinates and passed to the
 * state. Pausing stops the loop and saves the user data.
 */
package com.raldador.race.app;

import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XMotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raldador.lib.community.GLibCommunity;
import com.raldador.lib.community.GLibKuGouCommunity;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.HomeView;
import com.raldador.tools.ScreenManager;

/**
 * The start: one full-screen view that runs the game loop and shows the current state.
 */
public class RaceActivity extends Activity {
	private static RaceActivity instance;

	private GLibCommunity community;
	private GameStateView state;
	private GameSurface surface;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static RaceActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because Utils.getActivity returns this instance, and GameSettings and UserData
		// open their SharedPreferences through it.
		instance = this;
		XTool.setContext(this);
		community = new GLibKuGouCommunity(this);
		community.onCreate();
		surface = new GameSurface(this);
		setContentView(surface);
		// A state must exist before the loop starts in onResume, since run and onDraw use state
		// without a null check.
		changeGameState(new HomeView());
	}

	public void changeGameState(GameStateView s) {
		// The first call has no old state; later calls ask XMotion to stop everything for the
		// outgoing state before it is replaced.
		if (state != null)
			XMotion.stopAll(state);
		state = s;
	}

	public GameStateView getGameState() {
		return state;
	}

	@Override
	protected void onStart() {
		super.onStart();
		community.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		community.onResume();
		// Zero marks a fresh start, so the first tick after resuming gets dt 0 rather than the
		// whole time spent paused.
		surface.last = 0;
		handler.post(surface);
	}

	@Override
	protected void onPause() {
		// Pending ticks are removed first, so no frame runs while the save is written or after the
		// pause.
		handler.removeCallbacks(surface);
		// The UserData setters only change memory, so this call is what makes the changes persist.
		UserData.instance().save();
		community.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		community.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		community.onDestroy();
		super.onDestroy();
	}

	/** Draws the 854x480 logical screen scaled to the view and maps touches back to it. */
	private class GameSurface extends View implements Runnable {
		/**
		 * Uptime in milliseconds of the previous tick; 0 means there has been none yet.
		 */
		long last;

		GameSurface(Context context) {
			super(context);
		}

		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// With last at 1000 and now at 1033, dt is 0.033 seconds.
			float dt = last == 0 ? 0 : (now - last) / 1000f;
			last = now;
			XMotion.updateAll(dt);
			state.cycle(dt);
			invalidate();
			// The delay counts from this call, after the tick's work, so each period is 33 ms plus
			// that work.
			handler.postDelayed(this, 33);
		}

		@Override
		protected void onDraw(Canvas c) {
			c.save();
			// If the view is twice as wide and tall as ScreenManager's size, both factors are 2
			// and the state draws in logical units.
			c.scale(getWidth() / (float) ScreenManager.WIDTH, getHeight() / (float) ScreenManager.HEIGHT);
			state.visit(c);
			c.restore();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int masked = e.getActionMasked();
			// POINTER_DOWN becomes DOWN and MOVE is kept; UP, POINTER_UP, CANCEL and every other
			// action become UP.
			int action = masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_POINTER_DOWN
					? MotionEvent.ACTION_DOWN
					: masked == MotionEvent.ACTION_MOVE ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			for (int i = 0; i < e.getPointerCount(); i++) {
				// A MOVE reports every pointer, while the other actions report only the pointer at
				// getActionIndex.
				if (action != MotionEvent.ACTION_MOVE && i != e.getActionIndex())
					continue;
				// This is the inverse of onDraw's scale: x 1708 on a view 1708 wide becomes
				// ScreenManager.WIDTH.
				state.handleEvent(new XMotionEvent(e.getPointerId(i), action,
						e.getX(i) * ScreenManager.WIDTH / getWidth(), e.getY(i) * ScreenManager.HEIGHT / getHeight()));
			}
			// Returning true keeps Android delivering the rest of the gesture to this view.
			return true;
		}
	}
}
