/*
 * Checks the user save singleton: its item and achievement lists against the config tables, the
 * zero floor on gold, diamonds and power, each item's max level against its rows, and that values
 * written and saved come back after start() rebuilds the game.
 */
package com.raldador.race.data;

import static org.junit.Assert.*;

import com.raldador.GameTestBase;
import com.raldador.tar2.data.ResDefine;

import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserDataTest extends GameTestBase {
	@Test
	public void listsReadInColumnOrder() throws Exception {
		GameConfigTest.same(UserData.instance().item_lists, "item");
		GameConfigTest.same(UserData.instance().achi_lists, "achi");
	}

	@Test
	public void goldDiamondsPowerNeverBelowZero() {
		UserData u = UserData.instance();
		// Each add method is wrapped as an IntPredicate because it returns whether the change was
		// applied; the getters and the start values in s line up with it by index.
		List<IntPredicate> add = List.of(u::addGold, u::addDiam, u::addPower);
		List<IntSupplier> get = List.of(u::getGold, u::getDiam, u::getPower);
		int[] s = { UserData.START_GOLD, UserData.START_DIAM, UserData.START_POWER };
		for (int i = 0; i < 3; i++) {
			IntPredicate a = add.get(i);
			IntSupplier g = get.get(i);
			assertEquals(s[i], g.getAsInt());
			// Taking one more than the balance is refused and leaves it as it was: from a start of
			// 100, adding -101 returns false and 100 stays.
			assertFalse(a.test(-s[i] - 1));
			assertEquals(s[i], g.getAsInt());
			assertTrue(a.test(5));
			// After +5 the balance is s + 5, so adding -s - 5 lands exactly on zero and must be
			// accepted.
			assertTrue(a.test(-s[i] - 5));
			assertEquals(0, g.getAsInt());
			// At zero even -1 is refused, so zero is the floor.
			assertFalse(a.test(-1));
			assertEquals(0, g.getAsInt());
		}
	}

	@Test
	public void maxLevelIsTheItemsRows() throws Exception {
		List<String[]> r = GameConfigTest.rows("item");
		// The last row's third column bounds the ids, and the loop goes one id past it, where no
		// rows means an expected max level of 0.
		int top = Integer.parseInt(r.get(r.size() - 1)[2]);
		for (int id = 0; id <= top + 1; id++) {
			int n = 0;
			for (String[] c : r)
				n += c[0].equals("" + id) ? 1 : 0;
			assertEquals(n, UserData.instance().getItemMaxLevel(id));
		}
	}

	@Test
	public void whatSaveWroteIsThereAfterARestart() throws Exception {
		// Star count 3 for key "star2" goes straight into the "user" preferences, and
		// getLevelStar(2) is expected to read it on both passes.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putInt("star2", 3).commit();
		UserData u = UserData.instance();
		String k = ResDefine.STORE.COMEIN_SHOPPING, o = ResDefine.STORE.COMEIN_ACTIVITYLAYER;
		assertTrue(u.isMusicEnable());
		assertFalse(u.isGameTeach(15));
		assertEquals(-1, u.getNewbeClick(4));
		assertFalse(u.isBtnGeted(k));
		assertEquals(0, u.getItemCount(3) + u.getItemLevel(4) + u.getTakeItemID() + u.TakeItemID());
		// Every kind of saved value is changed once, so the loop can check each one live and again
		// after the reload.
		u.addGold(-5);
		u.addDiam(7);
		u.addPower(-3);
		u.addItem(3, 2);
		u.addItem(3, 1);
		u.setItemLevel(4, 2);
		u.TakeItemID(5);
		u.setTakeItemID(3);
		u.setGameTeach(15);
		u.setNewbeClick(4);
		u.setBtnGeted(k);
		u.setMusicEnable(false);
		// Pass 0 checks the live instance; pass 1 checks the one rebuilt by start() after save().
		for (int p = 0; p < 2; p++) {
			// The carried id reads 3 live but 5 after the restart, so the value set by
			// TakeItemID(5) is the one that comes back from the save.
			assertEquals(p == 0 ? 3 : 5, u.getTakeItemID());
			assertEquals(5, u.TakeItemID());
			assertEquals(UserData.START_GOLD - 5, u.getGold());
			assertEquals(UserData.START_DIAM + 7, u.getDiam());
			assertEquals(UserData.START_POWER - 3, u.getPower());
			// The two adds to item 3, 2 and 1, sum to 3.
			assertEquals(3, u.getItemCount(3));
			assertEquals(0, u.getItemCount(4));
			assertEquals(2, u.getItemLevel(4));
			assertEquals(0, u.getItemLevel(3));
			assertTrue(u.isGameTeach(15));
			assertFalse(u.isGameTeach(23));
			assertEquals(4, u.getNewbeClick(4));
			assertEquals(-1, u.getNewbeClick(5));
			assertTrue(u.isBtnGeted(k));
			assertFalse(u.isBtnGeted(o));
			assertFalse(u.isMusicEnable());
			assertEquals(3, u.getLevelStar(2));
			assertEquals(0, u.getLevelStar(3));
			u.save();
			// start() restarts the game, and instance() is taken again so the second pass reads
			// what was loaded.
			start();
			u = UserData.instance();
		}
	}
}
