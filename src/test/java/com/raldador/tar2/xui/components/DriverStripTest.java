/*
 * Checks the home screen's strip of driver cards: the order of the roles, the lock and main-driver
 * marks read from screen pixels, picking the main driver by a tap, paging with the side buttons,
 * dragging with a glide back inside the edges, and the cells sliding in when home opens. shot()
 * draws the view; cell() compares its pixels with the card texture and with fixed colours. page()
 * taps a side button and lets 0.4 s pass, and cell positions come from the DriverNewBox's drivers
 * list.
 */
package com.raldador.tar2.xui.components;

import static org.junit.Assert.*;

import a5game.common.XTextureCache;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.raldador.GameTestBase;
import com.raldador.race.view.HomeView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Cell i of the strip sits at x = 187 i in the strip (137, 205); on screen its card spans 50 + 187 i .. +174. */
public class DriverStripTest extends GameTestBase {
	Bitmap shot() {
		Bitmap b = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/** Screen slot s shows role id's card, with or without the lock and the main-driver marks. */
	void cell(int s, int id, boolean locked, boolean main) {
		Bitmap b = shot();
		// Slot s is read 10 px inside its card, at 60 + 187 s, so its pixel at y 265 matches the
		// card texture at (10, 60).
		int x = 60 + 187 * s;
		assertEquals(XTextureCache.getInstance().getBitmap(ResDefine.ChooseView.CARDS[id]).getPixel(10, 60), b.getPixel(x, 265));
		// A lock shows as the pixel at y 305 differing from the one at y 265; the main mark is
		// exactly 0xFFD04020 at y 395.
		assertEquals(locked, b.getPixel(x, 305) != b.getPixel(x, 265));
		assertEquals(main, b.getPixel(x, 395) == 0xFFD04020);
	}

	boolean shown(int x) {
		// A page button counts as shown when its spot at y 160 is exactly 0xFF808080.
		return shot().getPixel(x, 160) == 0xFF808080;
	}

	void page(boolean right) {
		tap(right ? 775 : 72, 175);
		frames(0.4f);
	}

	List<DriverNewCell> cells() {
		return layer(DriverNewBox.class).drivers;
	}

	int main() {
		return RoleManager.instance().getMainDriver();
	}

	@Test
	public void stripShowsRolesInOrderAndATapOnAnUnlockedOnePicksTheMainDriver() {
		// Roles appear as 1, 0, 2 and 3 in the first four slots.
		int[] ids = { 1, 0, 2, 3 };
		for (int s = 0; s < 4; s++)
			cell(s, ids[s], false, false);
		// Tapping slot 0 picks role 1; tapping slot 1 then picks role 0 and moves the mark there.
		tap(137, 305);
		assertEquals(1, main());
		cell(0, 1, false, true);
		tap(324, 305);
		assertEquals(0, main());
		cell(0, 1, false, false);
		cell(1, 0, false, true);
		page(true);
		page(true);
		// After two pages, slots 2 and 3 hold the locked roles 4 and 5, and tapping role 4 leaves
		// role 0 as main.
		cell(2, 4, true, false);
		cell(3, 5, true, false);
		tap(511, 305);
		assertEquals(0, main());
	}

	@Test
	public void aRoleUnlockedByStarsComesBeforeTheLockedOnes() throws Exception {
		// A star on key "star9" unlocks role 5, which then comes before the still locked role 4
		// and can be picked.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putInt("star9", 1).commit();
		start();
		page(true);
		page(true);
		cell(2, 5, false, false);
		cell(3, 4, true, false);
		tap(511, 305);
		assertEquals(5, main());
	}

	@Test
	public void pageButtonsShowWhereThereIsMoreAndStepAtMostACellUpToTheEdge() {
		List<DriverNewCell> c = cells();
		assertFalse(shown(60));
		assertTrue(shown(760));
		drag(400, 300, 300, 300);
		frames(0.3f);
		// A 100-pixel drag left puts cell 0 at -100; paging right then reaches 648 for cell 5, and
		// the second page moves only 87, to the edge at 561.
		assertEquals(-100, c.get(0).getPosX(), .5);
		page(true);
		assertEquals(648, c.get(5).getPosX(), .5);
		page(true);
		assertEquals(561, c.get(5).getPosX(), .5);
		assertTrue(shown(60));
		assertFalse(shown(760));
		drag(300, 300, 400, 300);
		frames(0.3f);
		page(false);
		// Paging left goes back 87, and then only as far as the start at 0.
		assertEquals(-87, c.get(0).getPosX(), .5);
		page(false);
		assertEquals(0, c.get(0).getPosX(), .5);
		assertFalse(shown(60));
		assertTrue(shown(760));
	}

	@Test
	public void fourRolesFillTheStripThatGlidesBackFromADragAndDoesNotPage() {
		// Keeping only roles 0 to 3 and reopening home leaves four cells.
		RoleManager.instance().getRoles().removeIf(r -> r.id > 3);
		activity.changeGameState(new HomeView());
		frames(2);
		List<DriverNewCell> c = cells();
		drag(700, 300, 600, 300);
		// The strip follows a drag to -100 but glides back to 0 within 0.3 s; paging right leaves
		// cell 3 at 561 = 3 × 187.
		assertEquals(-100, c.get(0).getPosX(), .5);
		frames(0.3f);
		assertEquals(0, c.get(0).getPosX(), .5);
		page(true);
		assertEquals(561, c.get(3).getPosX(), .5);
	}

	@Test
	public void cellsSlideInInTurnThenADragMovesTheStripAndItGlidesBackInside() {
		activity.changeGameState(new HomeView());
		List<DriverNewCell> c = cells();
		// On a fresh home the cells start off to the right, at x 800.
		assertEquals(800, c.get(0).getPosX(), .5);
		// a drag before the four have arrived is ignored (no up: a glide would hide it)
		touch(0, 300, 300);
		touch(2, 400, 300);
		int[] at = new int[4];
		// Each frame records the first frame at which a cell reaches its place at 187 i; the cells
		// must arrive one after another, the first after frame 20.
		for (int f = 1; f < 60; f++) {
			frames(0.033f);
			for (int i = 0; i < 4; i++)
				if (at[i] == 0 && Math.abs(c.get(i).getPosX() - 187 * i) < .5)
					at[i] = f;
		}
		touch(1, 400, 300);
		assertTrue(at[0] > 20 && at[0] < at[1] && at[1] < at[2] && at[2] < at[3]);
		drag(300, 300, 400, 300);
		// Once the cells are in, a drag moves the strip 100 right, and it glides back to 0.
		assertEquals(100, c.get(0).getPosX(), .5);
		frames(0.3f);
		assertEquals(0, c.get(0).getPosX(), .5);
		// A 600-pixel drag left stops at the edge with cell 5 at 561, after which the slot at 324
		// holds role 3.
		drag(700, 300, 100, 300);
		frames(0.3f);
		assertEquals(561, c.get(5).getPosX(), .5);
		tap(324, 305);
		assertEquals(3, main());
	}
}
