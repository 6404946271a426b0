/*
 * A lazily created, process-wide holder of the open activity, treasure hunt and welfare pages. Its
 * fields start null and are read and written directly.
 */
package com.raldador.lib.opevents1.tournament1;

import com.raldador.tar2.xui.components.ActivityBaseLayer;
import com.raldador.tar2.xui.components.TreasureHunt;
import com.raldador.tar2.xui.components.WelfareLayer;

/**
 * Keeps the activity pages that are open.
 */
public class LibTournament {
	private static LibTournament instance;

	public ActivityBaseLayer activity_layer;
	public TreasureHunt treasure_hunt;
	public WelfareLayer welfare_layer;

	public static LibTournament getInstance() {
		if (instance == null)
			instance = new LibTournament();
		return instance;
	}
}
