/*
 * Checks the home screen's Activity and Olympic panels: how they fade in, which page each tab
 * opens, how closing works, and which layers the tabs clear on LibTournament and CombatGame.
 * move_state on both panel classes is static and so shared between tests, which is why reset()
 * zeroes it before each test; at 1 the panel shows without its fade. press() is used where a check
 * must run before any frame.
 */
package com.raldador.tar2.xui.components;

import static org.junit.Assert.*;

import a5game.common.XActionEvent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.raldador.GameTestBase;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.view.ComponentBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Home: Activity (210, 110), Olympic (340, 110). Panels: close (778, 74), tab i (122, 145 + 88 i). */
public class ActivityPagesTest extends GameTestBase {
	@Before
	public void reset() {
		OlympicActivity.move_state = 0;
		ActivityBaseLayer.move_state = 0;
	}

	/**
	 * Draws the whole 854x480 view into a new bitmap and reads one pixel, so a screen can be
	 * compared before and after frames.
	 */
	int px(int x, int y) {
		Bitmap b = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	/** Taps at once, without frames. */
	void press(int x, int y) {
		touch(0, x, y);
		touch(1, x, y);
	}

	/** Opens a panel from home: it is faint after one frame, only part of its background at half time. */
	void opensFading(int x) {
		press(x, 110);
		// Pixels sampled at 0.04 s and at 0.1 s must differ from those at 0.4 s, showing the panel
		// was still fading in.
		frames(0.04f);
		int content = px(427, 200);
		frames(0.06f);
		int edge = px(45, 300);
		frames(0.3f);
		assertNotEquals(content, px(427, 200));
		assertNotEquals(edge, px(45, 300));
	}

	ComponentBase top() {
		return layer(ComponentBase.class);
	}

	long count(Class<?> c) {
		return state().getChildren().stream().filter(c::isInstance).count();
	}

	@Test
	public void activityButtonOpensTabPagesThatEachCloseThemselves() {
		opensFading(210);
		Class<?>[] pages = { WelfareLayer.class, TreasureHunt.class, ActivityBaseLayer.class };
		for (int i = 0; i < 3; i++) {
			// From the second round on, the panel was closed by the last round and must be opened
			// again.
			if (i > 0)
				tap(210, 110);
			tap(122, 145 + 88 * i);
			assertNull(layer(OlympicActivity.class));
			assertEquals(pages[i], top().getClass());
			tap(778, 74);
			assertNull(top());
		}
		tap(210, 110);
		ComponentBase o = top();
		// After the tab at (122, 409), reopening must give back the same component, and only one.
		tap(122, 409);
		tap(210, 110);
		assertSame(o, top());
		assertEquals(1, count(ComponentBase.class));
		tap(778, 74);
		assertNull(top());
	}

	@Test
	public void listenerHearsClosesAndTabsClearWhatTheCodeClears() {
		List<XActionEvent> heard = new ArrayList<>();
		LibTournament t = LibTournament.getInstance();
		CombatGame g = CombatGame.getInstance();
		WelfareLayer w = new WelfareLayer(null);
		// Tab -1 stands for the close button; told is how many events the listener hears in each
		// case, the last of them null.
		int[] tabs = { -1, 0, 1, 2 };
		int[] told = { 1, 1, 2, 1 };
		for (int i = 0; i < 4; i++) {
			heard.clear();
			t.activity_layer = new ActivityBaseLayer(null);
			t.treasure_hunt = new TreasureHunt(null);
			// Fresh layers are set up for each case, so the checks can see which one the tab
			// cleared.
			t.welfare_layer = g.welfarelayer = w;
			state().addComponent(new OlympicActivity(heard::add));
			frames(0.3f);
			int bg = px(45, 300);
			if (tabs[i] < 0) {
				tap(778, 74);
				assertNull(t.activity_layer);
			} else {
				// press instead of tap lets the background be read before any frame; tab 2 shows
				// the activity layer at once and sets move_state to 1.
				press(122, 145 + 88 * tabs[i]);
				if (tabs[i] == 2) {
					assertEquals(bg, px(45, 300));
					assertSame(top(), t.activity_layer);
					assertEquals(1, ActivityBaseLayer.move_state);
					ActivityBaseLayer.move_state = 0;
				}
				// Tab 0 clears only treasure_hunt, and tab 1 only the welfare layer, in both
				// places it is kept.
				assertEquals(tabs[i] == 0, t.treasure_hunt == null);
				assertEquals(tabs[i] == 1, t.welfare_layer == null && g.welfarelayer == null);
				frames(0.3f);
				tap(778, 74);
			}
			assertNull(top());
			assertEquals(told[i], heard.size());
			assertNull(heard.get(told[i] - 1));
		}
	}

	@Test
	public void moveStateOneShowsTheActivityPanelAtOnce() {
		OlympicActivity.move_state = 1;
		press(210, 110);
		int edge = px(45, 300);
		frames(0.3f);
		// With move_state 1 the pixel read straight after the press is already the final one.
		assertEquals(edge, px(45, 300));
	}

	@Test
	public void olympicPanelFadesInAndOnlyItsCloseButtonDismissesIt() {
		LibTournament.getInstance().activity_layer = new ActivityBaseLayer(null);
		opensFading(340);
		tap(122, 145);
		tap(210, 110);
		// A tab, the Activity spot and (25, 30) are tapped in turn, and the only component left
		// must be an OlympicActivityShow.
		tap(25, 30);
		assertEquals(1, count(ComponentBase.class));
		assertTrue(top() instanceof OlympicActivityShow);
		tap(778, 74);
		assertNull(top());
		// Closing it also clears the activity_layer set at the start of the test.
		assertNull(LibTournament.getInstance().activity_layer);
	}
}
