/*
 * Checks the road's item boxes in a race: where they sit, how the markers bob and the boxes spin,
 * what a pickup does, the tutorial steps it marks, and the roulette on the right button. Most
 * tests start a race through RaceBase.race and read private fields through f. One builds a
 * RoadItemManager and a car directly, to count pickups over many updates by rank. teach(s) reads
 * whether tutorial step s is marked in the save.
 */
package com.raldador.race.view;

import static org.junit.Assert.*;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.GameViewUI;
import com.raldador.race.componements.RoadItemManager;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.List;

import org.junit.Test;

import speedbase.android.realbotou.com.RoadInfo;

public class RaceTest extends RaceBase {
	/**
	 * checkPickPowerupItem gives this in its first slot when nothing is picked.
	 */
	static final int NONE = Integer.MAX_VALUE;

	static boolean teach(int s) {
		return UserData.instance().isGameTeach(s);
	}

	@Test
	public void boxesLieOnTheRoadBobbingMarkersBeforeStep15SpinAndScroll() throws Exception {
		GameView g = race(3, 0);
		List<?> ups = f(f(g, "roadItems"), "powerups"), world = f(f(g, "world"), "objects");
		List<RoadItemManager.RoadItemProfile> ps = GameConfig.instance().getLevelInfo(3).roadItems;
		List<ActionExecutor> ex = f(f(g, "roadItems"), "executors");
		assertEquals(7, ups.size());
		assertEquals(7, ex.size());
		assertEquals(15, world.size()); // boxes, markers, car
		for (int i = 0; i < 7; i++) {
			Object3D b = f(ups.get(i), "model");
			SimpleVector c = b.getTransformedCenter();
			// A box's x is its profile offset times 12 and its z is its distance, e.g. offset -1
			// puts it at x = -12.
			assertEquals(ps.get(i).offset * 12, c.x, 1e-4);
			assertEquals(ps.get(i).distance, c.z, 1e-4);
			assertTrue(world.contains(b));
		}
		// Executor 1 moves the marker over box 1: over 40 frames of 0.033 s it keeps the box's x
		// and z, while its height ranges between about -3.2 and -2.1.
		Object3D mk = f(ex.get(1), "target");
		SimpleVector c1 = ((Object3D) f(ups.get(1), "model")).getTransformedCenter();
		// Both start values lie outside the expected range, so the heights seen replace them.
		float lo = 0, hi = -9;
		for (int i = 0; i < 40; i++) {
			frames(0.033f);
			SimpleVector p = mk.getTransformedCenter();
			assertEquals(c1.x, p.x, 1e-4);
			assertEquals(c1.z, p.z, 1e-4);
			lo = Math.min(lo, p.y);
			hi = Math.max(hi, p.y);
		}
		assertEquals(-3.2, lo, 0.06);
		assertEquals(-2.1, hi, 0.06);
		Object3D b = f(ups.get(0), "model");
		Object uv = f(b, "textureMatrix");
		float r = f(b, "rotY"), u = f(uv, "tx"), d = f(g, "distance");
		frames(1);
		// Time is derived as distance gained / CAR_SPEED, not taken from the nominal second, and
		// must be past 0.9 s.
		float t = ((float) f(g, "distance") - d) / GameView.CAR_SPEED;
		assertTrue(t > 0.9f);
		// rotY grows by 4.1887903 per second and the texture's tx falls by 0.7 per second; for t =
		// 1 that is about 4.19 and -0.7.
		assertEquals(4.1887903 * t, (float) f(b, "rotY") - r, 1e-3);
		assertEquals(-0.7 * t, (float) f(uv, "tx") - u, 1e-4);
		g = race(3, 0, "15");
		// With step 15 already in the save only 8 objects remain, the 7 boxes and the car, so no
		// markers are made.
		assertEquals(8, ((List<?>) f(f(g, "world"), "objects")).size());
	}

	@Test
	public void theCarPicksABoxThatHidesForHalfASecondAndMarksStep15() throws Exception {
		GameView g = race(0, 0);
		Object box = ((List<?>) f(f(g, "roadItems"), "powerups")).get(1); // at 60, road centre
		Object3D m = f(box, "model");
		assertFalse(teach(15));
		// Frames run until the box turns inactive, failing after 100 frames of 0.033 s.
		for (int i = 0; (boolean) f(box, "active"); i++) {
			assertTrue(i < 100);
			frames(0.033f);
		}
		assertTrue(teach(15));
		assertFalse((boolean) f(m, "visible"));
		// The right button gets item id 0 from this box.
		assertEquals(0, (int) f(((GameViewUI) f(g, "ui")).showRightBtn, "itemid"));
		// The box stays inactive 0.4 s after the pickup and is active and visible again by 0.6 s.
		frames(0.4f);
		assertFalse((boolean) f(box, "active"));
		frames(0.2f);
		assertTrue((boolean) f(box, "active") && (boolean) f(m, "visible"));
	}

	@Test
	public void pickupTakesOneBoxACheckInTheRadiusByTheRankTable() throws Exception {
		// An empty RoadInfo and a bare World are all this manager needs for these checks.
		RoadItemManager m = new RoadItemManager(new RoadInfo(""), new World());
		m.setPowerupItemProfiles(GameConfig.instance().getLevelInfo(12).roadItems);
		CarModelGame car = new CarModelGame(GameConfig.instance().getCarInfo(0));
		car.translate(0, 0, 150); // two boxes 1.6 aside
		// Two boxes are in range, so two checks pick one each and the third finds none left.
		assertNotEquals(NONE, m.checkPickPowerupItem(car)[0]);
		assertNotEquals(NONE, m.checkPickPowerupItem(car)[0]);
		assertEquals(NONE, m.checkPickPowerupItem(car)[0]);
		car.clearTranslation();
		// At 3.5 to the side the box at 60 is missed until setWD(true), after which it is picked.
		car.translate(3.5f, 0, 60);
		assertEquals(NONE, m.checkPickPowerupItem(car)[0]);
		car.setWD(true);
		assertNotEquals(NONE, m.checkPickPowerupItem(car)[0]);
		car.translate(-3.5f, 0, 0);
		car.setWD(false);
		// items 2, 5, 7 at levels 2, 2, 0; last_pro 1,2,3; no1_pro 3,2,1; normal_pro 10,10,10
		int[][][] cases = { { { 2, 3 }, { 1, 2, 3 } }, { { 0, 1 }, { 3, 2, 1 } }, { { 1, 3 }, { 1, 1, 1 } } };
		for (int[][] c : cases) {
			car.setRank(c[0][0], c[0][1]);
			int[] n = new int[8];
			for (int i = 0; i < 3000; i++) {
				m.update(0.5f);
				int[] got = m.checkPickPowerupItem(car);
				n[got[0]]++;
				// The second slot is the item's level: 2 for items 2 and 5, and 0 for item 7.
				assertEquals(got[0] == 7 ? 0 : 2, got[1]);
			}
			int sum = c[1][0] + c[1][1] + c[1][2];
			for (int k = 0; k < 3; k++)
				assertEquals(3000 * c[1][k] / sum, n[new int[] { 2, 5, 7 }[k]], 120);
		}
	}

	@Test
	public void theRouletteEndsOnTheItemEnablesTheButtonAndUsingItMarks23() throws Exception {
		GameView g = race(8, 0);
		GameViewUI ui = f(g, "ui");
		Object icon = f(ui.showRightBtn, "item_icon");
		// Tapping the right button at (711, 310) starts the roulette, which after 4 s has ended on
		// comm_daoju8.png with the button enabled.
		tap(711, 310);
		assertFalse(teach(23));
		frames(4);
		assertTrue(ui.spBtn01.isTouchEnable() && (boolean) f(icon, "visible"));
		assertEquals("comm_daoju8.png", name(icon));
		Bitmap t = XTextureCache.getInstance().getBitmap(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		// The screen is drawn into a bitmap so that its pixel at (711, 286) can be matched with
		// the UI texture's pixel at (32, 72).
		Bitmap b = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		assertEquals(t.getPixel(32, 72), b.getPixel(711, 286));
		assertTrue(teach(22));
		assertFalse(teach(36));
		// Using the item marks step 23, hides the icon and disables the button, until 4 s of
		// frames enable it again and mark step 36.
		tap(711, 310);
		assertTrue(teach(23));
		assertFalse(ui.spBtn01.isTouchEnable() || (boolean) f(icon, "visible"));
		frames(4);
		assertTrue(teach(36) && ui.spBtn01.isTouchEnable());
		// Played to item 12 by hand, each icon shows for two updates: the run goes 0 to 6, shows 0
		// where 7 would come, then 8, 9 and ends on 12.
		ui.showRightBtn.play(12, ui, g);
		String seen = "";
		for (int i = 0; i < 21; i++) {
			ui.showRightBtn.update(0.033f);
			seen += name(icon).replaceAll("\\D", "") + ",";
		}
		assertEquals("0,0,1,1,2,2,3,3,4,4,5,5,6,6,0,0,8,8,9,9,12,", seen);
	}
}
