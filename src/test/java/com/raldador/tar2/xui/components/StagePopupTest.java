/*
 * Tests the stage popup, SelectSecondLayer, by driving the home screen through the ShopBase
 * helpers: tap and drag hit screen points, hit presses a node, frames advances time, layer and f
 * look up the open layer and named fields, and seed sets save values before the popup is built.
 * The tests cover stars and awards per stage, item info cells and their new marks, scrolling the
 * item list, spending power on go, the low-power notice, tutorial guides, and how the take button
 * and its red dot track the shop.
 */
package com.raldador.tar2.xui.components;

import static org.junit.Assert.*;

import a5game.common.XButton;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;

import com.raldador.race.data.UserData;
import com.raldador.race.view.GameView;
import com.raldador.race.view.HomeView;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StagePopupTest extends ShopBase {
	/**
	 * J and Z are the two award icons the cases expect; SEEN is the "btns" value that, together
	 * with a carried item, hides the red dot in the last test.
	 */
	static final String J = ResDefine.MoneyBuyView.JINBI_4, Z = ResDefine.MoneyBuyView.ZUANSHI_4,
			SEEN = ResDefine.STORE.COMEIN_SHOPPING;

	/**
	 * Stage buttons sit 50 pixels apart from x = 41, so stage 4 is tapped at (241, 45). The half
	 * second lets the popup finish scaling in.
	 */
	SelectSecondLayer pop(int stage) {
		tap(41 + 50 * stage, 45);
		frames(0.5f);
		return layer(SelectSecondLayer.class);
	}

	@Test
	public void stageButtonOpensThePopupWhoseBackShowsOnceScaledInAndCloses() throws Exception {
		tap(241, 45);
		SelectSecondLayer l = layer(SelectSecondLayer.class);
		// The back button stays hidden until the scale-in frames have run.
		assertFalse(seen(l, "btn_back"));
		frames(0.5f);
		assertTrue(texts(l).containsAll(java.util.List.of("1:5", ":4")));
		hit(f(l, "btn_back"));
		assertNull(layer(SelectSecondLayer.class));
	}

	@Test
	public void starsAndAwardFollowTheSaveAndTheGiveCode() throws Exception {
		seed("star1", 1, "star2", 2, "star3", 3);
		// Each case holds a stage, the icon its award must show, the award text, and optionally
		// the sorted star x positions. With star1 = 1, star2 = 2 and star3 = 3, stage 0 has no
		// stars, stage 1 has one at 0, stage 2 has two at ±68 and stage 3 has three.
		Object[][] cases = { { 0, J, ":200", "[]" }, { 1, ResDefine.SelectView.SELECT_AWARD[0], ":3", "[0]" },
				{ 2, "img/new_teach/ren_kapai0.png", ":1", "[-68, 68]" }, { 3, J, ":120", "[-68, 0, 68]" },
				{ 4, ResDefine.ChooseView.CARDS[4], ":1" }, { 5, J, ":700" }, { 6, J, ":300" }, { 7, Z, ":35" },
				{ 11, Z, ":20" } };
		for (Object[] c : cases) {
			// Builds the layer directly, without a tap, so that no frames are needed.
			XNode bg = f(new SelectSecondLayer(null, state(), (int) c[0]), "bg");
			TreeSet<Integer> stars = new TreeSet<>();
			String award = "";
			for (XNode n : bg.getChildren()) {
				if (shows(n, ResDefine.SelectView.SELECT_BIGSTAR))
					stars.add((int) n.getPosX());
				for (XNode d : n.getChildren())
					if (d instanceof XLabelAtlas a)
						award += a.getString() + (shows(n, (String) c[1]) ? "" : "?");
			}
			assertEquals("stage " + c[0], c[2], award);
			if (c.length > 3)
				assertEquals(c[3], stars.toString());
		}
	}

	@Test
	public void aChosenItemShowsItsInfoAndLosesItsNewMarkForGoodOutsideTapsCloseInfoThenPopup() throws Exception {
		// With steps 16, 30 and 37 recorded, cells answer taps; the second cell starts out marked
		// new.
		seed("teach", "16,30,37");
		SelectSecondLayer l = pop(1);
		ItemInfoCell c = ((ItemInfoBox) f(l, "item_box")).getArry().get(1);
		assertTrue(seen(c, "tip_new"));
		hit(f(c, "bg"));
		assertTrue(seen(c, "bg_guang") && c.itemInfoBg.getVisible() && !seen(c, "tip_new"));
		assertEquals("护盾：抵挡一次对手的道具攻击", ((XLabel) f(c, "shuoming")).getString());
		// The first outside tap only hides the info box; the second one closes the popup.
		tap(427, 240);
		assertFalse(c.itemInfoBg.getVisible());
		assertSame(l, layer(SelectSecondLayer.class));
		tap(427, 240);
		assertNull(layer(SelectSecondLayer.class));
		// Saving and restarting checks that the cleared new mark persists.
		UserData.instance().save();
		start();
		assertFalse(seen(((ItemInfoBox) f(pop(1), "item_box")).getArry().get(1), "tip_new"));
	}

	@Test
	public void beforeSteps16And30ACellShowsNoInfoAndNoItemsWhenTheFirstIsMinusOne() throws Exception {
		// With no steps seeded, a tap on a cell opens nothing, so one outside tap closes the popup
		// at once.
		SelectSecondLayer l = pop(3);
		ItemInfoCell c = ((ItemInfoBox) f(l, "item_box")).getArry().get(0);
		hit(f(c, "bg"));
		assertFalse(seen(c, "bg_guang") || c.itemInfoBg.getVisible());
		tap(427, 240);
		assertNull(layer(SelectSecondLayer.class));
		// Stages 6 and 7 get no item box at all.
		assertNull(f(new SelectSecondLayer(null, state(), 6), "item_box"));
		assertNull(f(new SelectSecondLayer(null, state(), 7), "item_box"));
	}

	@Test
	public void moreThanThreeItemsDragAndGlideBackFewerStayPut() throws Exception {
		SelectSecondLayer l = pop(4);
		ArrayList<ItemInfoCell> cs = ((ItemInfoBox) f(l, "item_box")).getArry();
		// Dragging 100 down moves the first cell from 40 to 140; within a second it glides back to
		// 40.
		drag(50, 200, 50, 300);
		assertEquals(140, cs.get(0).getPosY(), 0.1);
		frames(1);
		assertEquals(40, cs.get(0).getPosY(), 0.1);
		// Dragging 250 up glides back until the fifth cell rests at 220.
		drag(50, 350, 50, 100);
		frames(1);
		assertEquals(220, cs.get(4).getPosY(), 0.1);
		// a press stops a glide: a release inside the edges then leaves the list where it is
		drag(50, 200, 50, 360);
		frames(0.2f);
		drag(50, 300, 50, 220);
		float y = cs.get(0).getPosY();
		assertTrue(y < 40 && cs.get(4).getPosY() > 220);
		frames(1);
		assertEquals(y, cs.get(0).getPosY(), 0.1);
		l.removeFromParent();
		// Stage 2 has too few items to scroll, so a drag leaves the first cell at 40.
		cs = ((ItemInfoBox) f(pop(2), "item_box")).getArry();
		drag(50, 200, 50, 300);
		assertEquals(40, cs.get(0).getPosY(), 0.1);
	}

	@Test
	public void goSpendsThePowerSavesAndStartsTheRace() throws Exception {
		SelectSecondLayer l = pop(4);
		// Setting the flag to 1 lets the test check that go resets it to 0.
		UserData.instance().setComeFromFlag(1);
		hit(f(l, "btn_go"));
		UserData u = UserData.instance();
		assertTrue(state() instanceof GameView);
		assertEquals(26, u.getPower());
		// Reading 26 back from the "user" preferences shows the spend was saved, not just held in
		// memory.
		assertEquals(26, RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getInt("power", 0));
		assertEquals(4, u.getCurrentLevel());
		assertEquals(0, u.getComeFromFlag());
	}

	@Test
	public void goWithoutEnoughPowerSpendsNothingAndShowsTheNoticeUntilOk() throws Exception {
		// Three power is not enough to start stage 4.
		seed("power", 3);
		hit(f(pop(4), "btn_go"));
		CommScendLayer n = layer(CommScendLayer.class);
		assertEquals("体力不足", texts(n).get(0));
		assertEquals(3, UserData.instance().getPower());
		assertTrue(state() instanceof HomeView);
		hit(f(n, "btn_ok"));
		assertNull(layer(CommScendLayer.class));
	}

	@Test
	public void tutorialGuidesLetOnlyTheirButtonAnswer() throws Exception {
		// At step 23 the guide points at the take button, and an outside tap is ignored.
		seed("teach", "23");
		SelectSecondLayer l = pop(1);
		assertSame(f(l, "btn_take"), f(f(l, "teachLayer"), "button"));
		for (XNode n : ((XNode) f(l, "role_am1")).getParent().getChildren())
			assertEquals(1, n.getAlpha(), 0);
		tap(427, 240);
		assertSame(l, layer(SelectSecondLayer.class));
		hit(f(l, "btn_take"));
		hit(f(layer(ShoppingLayer.class), "btn_close"));
		// Once the shop closes, the guide moves on to go.
		assertSame(f(l, "btn_go"), f(f(l, "teachLayer"), "button"));
		l.removeFromParent();
		l = pop(0);
		assertSame(f(l, "btn_go"), f(f(l, "teachLayer"), "button"));
		// While the guide is on go, back does nothing.
		hit(f(l, "btn_back"));
		assertSame(l, layer(SelectSecondLayer.class));
		hit(f(l, "btn_go"));
		assertTrue(state() instanceof GameView);
	}

	@Test
	public void takeButtonIsInertUntilStep23ThenOpensTheShopAndShowsTheCarriedItemAfter() throws Exception {
		SelectSecondLayer l = pop(4);
		XButton take = f(l, "btn_take");
		// Before step 23 the take button is dark and opens no shop.
		assertTrue((boolean) f(take, "dark"));
		hit(take);
		assertNull(layer(ShoppingLayer.class));
		assertFalse(seen(l, "hongdian"));
		seed("teach", "23");
		l = pop(4);
		assertTrue(seen(l, "hongdian"));
		hit(f(l, "btn_take"));
		ShoppingLayer s = layer(ShoppingLayer.class);
		hit(f(((PropBox) f(s, "prop_box")).getArry().get(2), "bg"));
		hit(f(s, "buyProp"));
		hit(f(s, "btn_close"));
		// Buying the third prop makes it the carried item, showing count 3 and its award icon.
		assertEquals("3", ((XLabelAtlas) f(l, "ItemCount")).getString());
		assertTrue(shows(f(l, "takeItem"), ResDefine.SelectView.SELECT_AWARD[2]));
		assertFalse(seen(l, "hongdian"));
	}

	@Test
	public void redDotShowsWhileTheCarriedItemIsOutOrTheShopUnseen() throws Exception {
		// The dot shows unless both a carried count and the seen shop value are set.
		seed("teach", "23", "count0", 5);
		assertTrue(seen(pop(4), "hongdian"));
		seed("teach", "23", "btns", SEEN);
		assertTrue(seen(pop(4), "hongdian"));
		seed("teach", "23", "count0", 5, "btns", SEEN);
		SelectSecondLayer l = pop(4);
		assertFalse(seen(l, "hongdian"));
		hit(f(l, "btn_take"));
		ShoppingLayer s = layer(ShoppingLayer.class);
		hit(f(((PropBox) f(s, "prop_box")).getArry().get(0), "bg"));
		hit(f(s, "takeProp"));
		hit(f(s, "btn_close"));
		// Taking prop 0 leaves a count of 0, so the dot returns.
		assertTrue(seen(l, "hongdian"));
		assertEquals("0", ((XLabelAtlas) f(l, "ItemCount")).getString());
	}
}
