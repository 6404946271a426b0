/*
 * Tests GameConfig against the raw data tables under src/main/assets/data. Each tab-separated row
 * is compared with the loaded object's fields of the same name as the column. Road item boxes are
 * checked against the positions and counts in the box rows. Stage lookups return null out of
 * range, versus stages pick among five box rows, and the car ids depend on the stars stored in the
 * save.
 */
package com.raldador.race.data;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.raldador.GameTestBase;
import com.raldador.race.componements.RoadItemManager.RoadItemProfile;
import com.raldador.tar2.data.LevelInfo;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class GameConfigTest extends GameTestBase {
	/** data/f_data.xd: the column names, then the rows */
	static List<String[]> rows(String f) throws Exception {
		// Blank lines are dropped, and split with -1 keeps trailing empty fields, as XDReader
		// does.
		return Files.readAllLines(Path.of("src/main/assets/data/" + f + "_data.xd")).stream().filter(l -> !l.isEmpty())
				.map(l -> l.split("\t", -1)).collect(Collectors.toList());
	}

	static void same(List<?> l, String f) throws Exception {
		List<String[]> r = rows(f);
		// Requires a header and at least two rows, so an empty table cannot pass.
		assertTrue(f, r.size() > 2);
		// One loaded object per data row, and the objects match the rows in order.
		assertEquals(f, r.size() - 1, l.size());
		for (int i = 1; i < r.size(); i++)
			fields(l.get(i - 1), r.get(0), r.get(i));
	}

	/** o's fields named like the columns hold the row */
	static void fields(Object o, String[] h, String[] c) throws Exception {
		for (int k = 0; k < h.length; k++) {
			Field f;
			try {
				f = o.getClass().getDeclaredField(h[k]);
			} catch (NoSuchFieldException e) {
				// Columns with no matching field are skipped, not failed.
				continue;
			}
			f.setAccessible(true);
			Object v = f.get(o);
			// int and float arrays are widened to double, then compared with the cell split on
			// commas. An empty cell means an empty array.
			if (v instanceof int[] a)
				v = Arrays.stream(a).asDoubleStream().toArray();
			if (v instanceof float[] a) {
				double[] d = new double[a.length];
				for (int j = 0; j < a.length; j++)
					d[j] = a[j];
				v = d;
			}
			if (v instanceof double[] d)
				assertArrayEquals(h[k], c[k].isEmpty() ? new double[0]
						: Arrays.stream(c[k].split(",")).mapToDouble(Double::parseDouble).toArray(), d, 1e-6);
			else
				assertEquals(h[k], c[k], "" + v);
		}
	}

	/** item_num[k] boxes at item_pos[k], offsets -0.4 + i*0.8/n */
	static void road(List<RoadItemProfile> p, String[] b, GameConfig.ItemBoxInfo x) {
		// Column 1 of a box row holds the distances and column 2 the box counts, matched by index.
		// With a count of 4, the offsets are -0.4, -0.2, 0.0 and 0.2.
		String[] pos = b[1].split(","), num = b[2].split(",");
		int i = 0;
		for (int k = 0; k < pos.length; k++) {
			int n = Integer.parseInt(num[k]);
			for (int j = 0; j < n; j++, i++) {
				RoadItemProfile r = p.get(i);
				assertEquals(Float.parseFloat(pos[k]), r.distance, 1e-6);
				assertEquals(-0.4 + j * 0.8 / n, r.offset, 1e-6);
				assertSame(x, r.info);
			}
		}
		// The profile list must hold exactly the boxes the row describes, with none extra.
		assertEquals(i, p.size());
	}

	@Test
	public void readsAllSevenFiles() throws Exception {
		GameConfig g = GameConfig.instance();
		// Both lists come from the same file, so each must equal the same rows.
		same(g.itemBox_info, "itemboxList");
		same(g.itemBox_info2, "itemboxList");
		same(g.itemBox_vs_info, "itemboxList1");
		same(g.itemBox_vs_info2, "itemboxList1");
		same(g.maps, "stageList");
		same(g.map_tasks, "ceshi");
		same(g.vsmaps, "tournament");
		same(g.maps_gold, "stage_gold");
		same(g.carTypes, "cars");
		// Arena counts are 0 for ids 0 to 4.
		for (int a = 0; a < 5; a++)
			assertEquals(0, g.getArenaCount(a));
	}

	@Test
	public void storyStagesWithTheirBoxRow() throws Exception {
		GameConfig g = GameConfig.instance();
		List<String[]> s = rows("stageList"), b = rows("itemboxList");
		int n = s.size() - 1;
		assertEquals(n, g.getMaps().size());
		for (int i = 0; i < n; i++) {
			LevelInfo l = g.getLevelInfo(i);
			assertSame(g.getMaps().get(i), l);
			fields(l, s.get(0), s.get(i + 1));
			// The map file is the row's first column plus _scene.comp.
			assertEquals(s.get(i + 1)[0] + "_scene.comp", g.getMapFile(i));
			road(l.roadItems, b.get(i + 1), g.itemBox_info.get(i));
		}
		// Both ends out of range, -1 and the row count, must give null.
		for (int i : new int[] { -1, n }) {
			assertNull(g.getLevelInfo(i));
			assertNull(g.getMapFile(i));
		}
	}

	@Test
	public void versusStagesPickOneOfTheirFiveBoxRows() throws Exception {
		GameConfig g = GameConfig.instance();
		List<String[]> s = rows("tournament"), b = rows("itemboxList1");
		for (int j = 0; j < s.size() - 1; j++) {
			Set<Integer> seen = new HashSet<>();
			// Sixty draws per stage, since the box row is picked at random.
			for (int t = 0; t < 60; t++) {
				LevelInfo l = g.getCombatLevelInfo(j);
				int v = UserData.instance().vslevel;
				// For stage j = 2, vslevel must lie from 10 to 14, and that box row's first column
				// must read 2.
				assertTrue(v >= 5 * j && v < 5 * j + 5);
				assertEquals("" + j, b.get(v + 1)[0]);
				fields(l, s.get(0), s.get(j + 1));
				road(l.roadItems, b.get(v + 1), g.itemBox_vs_info.get(v));
				seen.add(v);
			}
			// All five rows must turn up within the sixty draws.
			assertEquals(5, seen.size());
			assertEquals(s.get(j + 1)[0] + "_scene.comp", g.getCombatMapFile(j));
		}
	}

	@Test
	public void goldStagesAndPrologues() throws Exception {
		GameConfig g = GameConfig.instance();
		List<String[]> s = rows("stage_gold");
		int n = s.size() - 1;
		for (int i = 0; i < n; i++) {
			fields(g.getLevelGoldInfo(i), s.get(0), s.get(i + 1));
			assertEquals(s.get(i + 1)[0] + "_scene.comp", g.getMapGoldFile(i));
		}
		for (int i : new int[] { -1, n }) {
			assertNull(g.getLevelGoldInfo(i));
			assertNull(g.getMapGoldFile(i));
		}
		s = rows("stageList");
		// The prologue matches the first data row of the named file, and a missing file gives
		// null.
		fields(g.getLevelPrologue("data/stageList_data.xd"), s.get(0), s.get(1));
		assertNull(g.getLevelPrologue("data/none.xd"));
	}

	@Test
	public void carsUnlockedAndForMoney() throws Exception {
		List<String[]> c = rows("cars");
		// rmb is the first id whose column 3 is not 0. all is the last id whose column 3 is 0, and
		// free the last of those with a stage below 0.
		int n = c.size() - 1, free = 0, all = 0, rmb = -1;
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit();
		for (String[] r : c.subList(1, n + 1)) {
			int id = Integer.parseInt(r[0]), st = Integer.parseInt(r[2]);
			if (!r[3].equals("0")) {
				if (rmb < 0)
					rmb = id;
			} else {
				all = id;
				if (st < 0)
					free = id;
				else
					e.putInt("star" + st, 1);
			}
		}
		GameConfig g = GameConfig.instance();
		assertEquals(rmb, g.getRMBCarID());
		assertEquals(free, g.getMaxCarID());
		assertNotEquals(free, all);
		e.commit();
		// Committing and restarting reloads UserData and GameConfig with the stars set.
		start();
		g = GameConfig.instance();
		assertEquals(all, g.getMaxCarID());
		ShadowLog.clear();
		assertNull(g.getCarInfo(-1));
		assertNull(g.getCarInfo(n));
		// Each of the two out-of-range ids must log one error.
		assertEquals(2, ShadowLog.getLogsForTag("RACE_GAMECONFIG").size());
		ArrayList<CarInfo> l = g.carTypes;
		// Without RMB cars getRMBCarID gives 0, and with only RMB cars getMaxCarID gives 0.
		g.carTypes = new ArrayList<>(l.stream().filter(x -> !x.needRMB()).toList());
		assertEquals(0, g.getRMBCarID());
		g.carTypes = new ArrayList<>(l.stream().filter(CarInfo::needRMB).toList());
		assertEquals(0, g.getMaxCarID());
	}

	@Test
	public void screenIsTheLogical854x480() {
		// G's default size must equal ScreenManager's logical 854x480.
		assertEquals(854, G.DEFAULT_SCREEN_WIDTH);
		assertEquals(480, G.DEFAULT_SCREEN_HEIGHT);
	}
}
