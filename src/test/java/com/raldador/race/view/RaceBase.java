package com.raldador.race.view;

import com.raldador.GameTestBase;

import java.util.Set;

import org.robolectric.RuntimeEnvironment;

public abstract class RaceBase extends GameTestBase {
	/** Seeds the carried item and tutorial steps, starts anew and taps stage s, then GO. */
	protected GameView race(int s, int take, String... teach) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putInt("take", take)
				.putStringSet("teach", Set.of(teach)).commit();
		start();
		tap(41 + 50 * s, 45);
		frames(1);
		tap(740, 430);
		return (GameView) state();
	}

	protected static String name(Object sprite) throws Exception {
		return f(f(sprite, "data"), "name");
	}
}
