package com.raldador.tools;

import android.util.Log;

public class Debug {
	/** Set on devices too slow for full-screen dimming. */
	public static boolean LOW_DEVICES = false;

	public static void loge(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logd(String tag, String msg) {
		Log.d(tag, msg);
	}
}
