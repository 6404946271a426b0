/*
 * A lazily created singleton that reads the control mode from the "settings" preferences once and
 * writes it back on every change.
 */
package com.raldador.race.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldador.race.service.Utils;

/**
 * Player settings, saved at once when changed.
 */
public class GameSettings {
	/** control mode of a new save: 1 manual, 0 gravity */
	public static final int START_CONTROL_MODE = 1;

	private static GameSettings instance = null;
	private SharedPreferences sp;
	private int controlMode;

	public static GameSettings instance() {
		if (instance == null) {
			instance = new GameSettings();
		}
		return instance;
	}

	private GameSettings() {
		// Needs RaceActivity.onCreate to have run, since Utils returns its instance.
		sp = Utils.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		controlMode = sp.getInt("control", START_CONTROL_MODE);
	}

	public int getControlMode() {
		return controlMode;
	}

	public void setControlMode(int mode) {
		controlMode = mode;
		// commit writes synchronously on the calling thread, so the value is stored before this
		// method returns.
		sp.edit().putInt("control", mode).commit();
	}
}
