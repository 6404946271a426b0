/*
 * Checks the shop opened from home: its grid of item cells, the panel for the chosen item,
 * dragging the grid, buying, upgrading, equipping, and the notices shown when short of money.
 * shop() opens the layer and keeps it in s. pick() and press() tap a cell's background or a named
 * button through ShopBase.hit, while label() and stars() read the panel's texts and star sprites.
 * Tests that call seed() start from a cleared save holding only the keys they give.
 */
package com.raldador.tar2.xui.components;

import static org.junit.Assert.*;

import a5game.common.XButton;
import a5game.motion.XLabel;
import a5game.motion.XNode;

import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends ShopBase {
	ShoppingLayer s;

	void shop() {
		tap(80, 110);
		s = layer(ShoppingLayer.class);
	}

	ArrayList<PropCell> cells() throws Exception {
		return ((PropBox) f(s, "prop_box")).getArry();
	}

	/** Chooses the grid's slot k. */
	void pick(int k) throws Exception {
		// Taps the middle of cell k's bg button.
		hit(f(cells().get(k), "bg"));
	}

	void press(String b) throws Exception {
		hit(f(s, b));
	}

	String label(String n) throws Exception {
		return texts((XNode) f(s, n)).get(0);
	}

	/** Y yellow, g grey, - hidden. */
	String stars() throws Exception {
		String r = "";
		for (XNode n : (XNode[]) f(s, "itemStar"))
			r += !n.getVisible() ? "-" : shows(n, ResDefine.HOMEVIEW.JIDI_STAR_YE) ? "Y" : "g";
		return r;
	}

	String notice() throws Exception {
		CommScendLayer n = layer(CommScendLayer.class);
		// Returns the notice's first text, then dismisses it with its OK button and checks that it
		// closed.
		String t = texts(n).get(0);
		hit(f(n, "btn_ok"));
		assertNull(layer(CommScendLayer.class));
		return t;
	}

	@Test
	public void homeShopShowsTheGridAndTheChosenItemsPanelThenCloses() throws Exception {
		shop();
		ArrayList<PropCell> cs = cells();
		// There are 19 cells with ids 1, 0 and 2 first; cell 3 is at x 316, and cell 4 starts the
		// next row at (10, 110).
		assertEquals(19, cs.size());
		assertEquals(1, (int) f(cs.get(0), "itemId"));
		assertEquals(0, (int) f(cs.get(1), "itemId"));
		assertEquals(2, (int) f(cs.get(2), "itemId"));
		assertTrue(cs.get(3).getPosX() == 316 && cs.get(4).getPosX() == 10 && cs.get(4).getPosY() == 110);
		pick(5);
		assertTrue(seen(cs.get(5), "highlight") && !seen(cs.get(1), "highlight"));
		assertTrue(shows(f(s, "outName"), ResDefine.SelectView.SELECT_AWARD_NAME[5])
				&& shows(f(s, "outPic"), ResDefine.SelectView.SELECT_AWARD[5]));
		assertEquals("1", label("outLv"));
		// Item 5 at level 1: one yellow star, six grey, and the rest hidden.
		assertEquals("Ygggggg----", stars());
		assertEquals("当前效果：冰冻1秒", label("itemNowInfo"));
		assertEquals("强化后：冰冻1.2秒", label("itemUpLateInfo"));
		assertEquals("240", label("charge"));
		assertEquals("200", label("upcharge"));
		assertFalse(seen(s, "level_max"));
		press("btn_close");
		assertNull(layer(ShoppingLayer.class));
	}

	@Test
	public void panelFollowsTheLevelThePayTypesAndTheMax() throws Exception {
		// Level 2 saved for item 0, which is cell 1, makes its panel show level 3 with three
		// yellow stars out of five.
		seed("level0", 2);
		shop();
		pick(1);
		assertEquals("3 YYYgg------ 180 800 加速3.5秒", label("outLv") + " " + stars() + " " + label("charge") + " "
				+ label("upcharge") + " " + ((XLabel) f(s, "itemUpLateInfo")).getString().substring(4));
		assertTrue(shows(f(s, "shoujia_jinbi"), ResDefine.HOMEVIEW.JIDI_GOLD));
		pick(3);
		assertTrue(shows(f(s, "shoujia_jinbi"), ResDefine.HOMEVIEW.JIDI_DIAMOND)
				&& shows(f(s, "qianghua_jibi"), ResDefine.HOMEVIEW.JIDI_DIAMOND));
		// The item in cell 7 shows a single star and the max badge, and its upgrade button, cost
		// and next-effect text are hidden.
		pick(7);
		assertEquals("Y----------", stars());
		assertTrue(seen(s, "level_max"));
		assertFalse(seen(s, "UpProp") || seen(s, "upcharge") || seen(s, "itemUpLateInfo"));
	}

	@Test
	public void gridDragsAndSpringsBackInside() throws Exception {
		shop();
		ArrayList<PropCell> cs = cells();
		// A drag down past the top springs back to 0; a drag up past the bottom leaves the last
		// cell at 230, and a 50 drag down from there stays, at 280.
		drag(300, 200, 300, 300);
		frames(1);
		assertEquals(0, cs.get(0).getPosY(), 0.1);
		drag(300, 400, 300, 100);
		frames(1);
		assertEquals(230, cs.get(18).getPosY(), 0.1);
		drag(300, 200, 300, 250);
		frames(1);
		assertEquals(280, cs.get(18).getPosY(), 0.1);
	}

	@Test
	public void buyTakesGoldOrDiamondsByBuyTypeEquipsAndCounts() throws Exception {
		shop();
		UserData u = UserData.instance();
		pick(1);
		// Buying item 0 and then item 3 takes gold or diamonds by each item's buy type, ending at
		// 1850 gold and 44 diamonds.
		press("buyProp");
		assertEquals("购买道具成功", ShadowToast.getTextOfLatestToast());
		pick(3);
		press("buyProp");
		assertEquals(1850, u.getGold());
		assertEquals(44, u.getDiam());
		// Each item's count ends at 3, and the last item bought is carried in both places.
		assertTrue(u.getItemCount(0) == 3 && u.getItemCount(3) == 3 && u.getTakeItemID() == 3 && u.TakeItemID() == 3);
		int[] a = f(u, "achiCount");
		// achiCount records both buys: 3 in slot 0 and 3 in slot 2.
		assertEquals("[3, 0, 3, 0]", java.util.Arrays.toString(a));
		assertEquals("3", texts(cells().get(3)).get(0));
	}

	@Test
	public void buyAtTheLimitOnlyToastsShortOfMoneyShowsItsNotice() throws Exception {
		seed("count4", 99, "gold", 100, "diam", 1);
		shop();
		UserData u = UserData.instance();
		pick(4);
		press("buyProp");
		// At 99 of item 4 only the limit toast appears, with no notice.
		assertEquals("达到购买数量上限", ShadowToast.getTextOfLatestToast());
		assertNull(layer(CommScendLayer.class));
		pick(1);
		press("buyProp");
		// With 100 gold the buy of item 0 reports a shortfall of 50; after diamond_buy_index is
		// set to 1, the same press shows the notice without the amount.
		assertEquals("金币不足，还差50", notice());
		u.diamond_buy_index = 1;
		press("buyProp");
		assertEquals("金币不足", notice());
		pick(3);
		press("buyProp");
		assertEquals("钻石不足", notice());
		// None of the failed buys changed the money or the counts.
		assertTrue(u.getGold() == 100 && u.getDiam() == 1 && u.getItemCount(4) == 99 && u.getItemCount(0) == 0
				&& u.getItemCount(3) == 0);
	}

	@Test
	public void upgradeByUpTypeUpToTheMaxThenTheBadgeAndNoticesWhenShort() throws Exception {
		seed("diam", 25);
		shop();
		UserData u = UserData.instance();
		pick(1);
		press("UpProp");
		// Upgrading item 0 from level 0 to 1 leaves 1800 gold and a second yellow star.
		assertTrue(u.getGold() == 1800 && u.getItemLevel(0) == 1);
		assertEquals("YYggg------", stars());
		pick(2);
		// With 25 diamonds the first upgrade of item 2 goes through and the second falls short;
		// adding 5 is exactly enough, leaving 0 diamonds and the item at level 2, its max.
		press("UpProp");
		press("UpProp");
		assertEquals("钻石不足", notice());
		u.addDiam(5);
		press("UpProp");
		assertTrue(u.getDiam() == 0 && u.getItemLevel(2) == 2);
		assertTrue(seen(s, "level_max") && !seen(s, "UpProp"));
		// Taking 1700 leaves 100 gold, and a notice that is 300 short means item 0's next upgrade
		// costs 400.
		u.addGold(-1700);
		pick(1);
		press("UpProp");
		assertEquals("金币不足，还差300", notice());
		assertEquals(1, u.getItemLevel(0));
	}

	@Test
	public void equipChangesTheCarriedItemNowAndInTheSave() throws Exception {
		shop();
		UserData u = UserData.instance();
		XButton t = f(s, "takeProp");
		// Status 3 is shown for the carried item; choosing another cell sets status 0 with the
		// equip image.
		assertEquals(3, t.getStatus());
		pick(4);
		assertTrue(t.getStatus() == 0 && shows(t, ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI_BTN));
		hit(t);
		assertTrue(u.getTakeItemID() == 4 && u.TakeItemID() == 4);
		assertTrue(t.getStatus() == 3 && shows(t, ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI2_BTN)
				&& shows(f(s, "takeProp_txt"), "img/shop/daoju_zhuangbei.png"));
		// With setComeFromFlag(1), equipping changes getTakeItemID only, and TakeItemID stays at
		// 4.
		u.setComeFromFlag(1);
		pick(5);
		hit(t);
		assertTrue(u.getTakeItemID() == 5 && u.TakeItemID() == 4);
	}
}
