package com.raldador.tools;

/**
 * The logical screen that every layout is made for; the game view scales it to the device.
 */
public class ScreenManager {
	public static final int WIDTH = 854;
	public static final int HEIGHT = 480;

	private static final ScreenManager instance = new ScreenManager();

	public static ScreenManager sharedScreenManager() {
		return instance;
	}

	public float getWidth() {
		return WIDTH;
	}

	public float getHeight() {
		return HEIGHT;
	}

	public float getCenterX() {
		return WIDTH / 2f;
	}

	public float getCenterY() {
		return HEIGHT / 2f;
	}
}
