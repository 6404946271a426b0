/*
 * Checks that the game opens on HomeView and that the last two KGPlatform log lines show a session
 * opening and then an ad request under that same session.
 */
package com.raldador.race.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldador.GameTestBase;
import com.raldador.race.view.HomeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class StartTest extends GameTestBase {
	@Test
	public void startsOnTheHomeScreenWithAdsAskedUnderTheGuestSession() {
		assertTrue(state() instanceof HomeView);
		List<ShadowLog.LogItem> kg = ShadowLog.getLogsForTag("KGPlatform");
		// Only the last two lines for the tag are read, so later logging under KGPlatform would
		// shift them.
		String opened = kg.get(kg.size() - 2).msg, asked = kg.get(kg.size() - 1).msg;
		// The session is the second space-separated word of the opening line. The request must end
		// with that same session.
		String session = opened.split(" ")[1];
		assertEquals("session " + session + " opened", opened);
		assertTrue(asked, asked.startsWith("ad info") && asked.endsWith("under session " + session));
	}
}
