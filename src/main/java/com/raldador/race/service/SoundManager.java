package com.raldador.race.service;

import com.raldador.race.data.UserData;

/**
 * The game's sound switch; the choice is kept in the save.
 */
public class SoundManager {
	private static final SoundManager instance = new SoundManager();

	public static SoundManager instance() {
		return instance;
	}

	public void setMusicEnable(boolean enable) {
		UserData.instance().setMusicEnable(enable);
	}
}
