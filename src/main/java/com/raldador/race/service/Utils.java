/*
 * Gives RaceActivity's static instance, which is null until its onCreate runs.
 */
package com.raldador.race.service;

import android.app.Activity;

import com.raldador.race.app.RaceActivity;

public class Utils {
	public static Activity getActivity() {
		return RaceActivity.getInstance();
	}
}
