// Stands in for the KuGou game SDK's KGPlatform; its sign-in and ad services are not rebuilt.
package com.kugou.game.sdk.api.single;

import android.app.Activity;
import android.util.Log;

public class KGPlatform {
	private static int guests = 0;
	private static String session = null;

	public static void enterGameByGuest() {
		session = "guest" + (++guests);
		Log.i("KGPlatform", "session " + session + " opened");
	}

	public static void requestAdInfo(Activity activity) {
		Log.i("KGPlatform", "ad info asked for by " + activity.getClass().getSimpleName() + " under session "
				+ (session == null ? "none" : session));
	}
}
