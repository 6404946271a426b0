/*
 * Drives a running race through its pause layer and through the shop reached from the race's left
 * button, tapping screen spots and reading private fields by name through f. pause() starts a race
 * on a stage with a carried item, taps the pause spot and returns the layer. g keeps that race so
 * that dist() can read how far the car has gone, which tells whether the race is frozen or
 * running. The tests cover resume, the restart and give-up confirmations, the music and control
 * switches, the item row, and equipping from the in-race shop.
 */
package com.raldador.race.view;

import static org.junit.Assert.*;

import a5game.common.XTextureCache;
import a5game.motion.XLabel;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.componements.GameViewUI;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.tar2.componemer.GamePauseLayer_new;
import com.raldador.tar2.componemer.SecondPauseLayer;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.ItemInfoBox2;
import com.raldador.tar2.xui.components.ItemInfoCell;
import com.raldador.tar2.xui.components.ShoppingLayer;

import java.util.List;

import org.junit.Test;

public class PauseTest extends RaceBase {
	/**
	 * The race last started by pause() or race(); dist() reads its distance.
	 */
	GameView g;

	GamePauseLayer_new pause(int stage, int take) throws Exception {
		g = race(stage, take);
		tap(790, 30);
		return layer(GamePauseLayer_new.class);
	}

	float dist() throws Exception {
		return f(g, "distance");
	}

	@Test
	public void pauseStopsResumeGoesOnRestartAndGiveUpAsk() throws Exception {
		GamePauseLayer_new p = pause(0, 0);
		float d = dist();
		// A whole second of frames with the layer up must leave the distance unchanged, to zero
		// tolerance.
		frames(1);
		assertEquals(d, dist(), 0);
		tap(560, 330); // resume
		assertNull(layer(GamePauseLayer_new.class));
		frames(0.5f);
		// Half a second after resuming, the car must have gained more than 10 distance units.
		assertTrue(dist() > d + 10);
		tap(790, 30);
		p = layer(GamePauseLayer_new.class);
		tap(431, 323); // restart
		// Restart opens a second dialog of type 2; give up opens one of type 1.
		assertEquals(2, (int) f(f(p, "secondNode"), "type"));
		tap(507, 285); // no
		assertNull(f(p, "secondNode"));
		// Answering no clears the field and also removes the dialog from the layer's children.
		for (XNode n : p.getChildren())
			assertFalse(n instanceof SecondPauseLayer);
		tap(303, 323); // give up
		assertEquals(1, (int) f(f(p, "secondNode"), "type"));
		tap(347, 285); // yes
		assertTrue(state() instanceof HomeView);
		pause(0, 0);
		tap(431, 323);
		tap(347, 285);
		// A confirmed restart gives a new GameView, not the one that was paused.
		assertTrue(state() instanceof GameView && state() != g);
	}

	@Test
	public void musicAndControlSwitchesFlipAndShow() throws Exception {
		GamePauseLayer_new p = pause(0, 0);
		// Music starts on, so the first tap turns it off; the on sprites must show together as a
		// pair, and so must the off sprites.
		for (boolean on : new boolean[] { false, true }) {
			tap(280, 165);
			assertEquals(on, UserData.instance().isMusicEnable());
			assertEquals(on, ((XSprite) f(p, "kai")).getVisible() && ((XSprite) f(p, "musicMenu")).getVisible());
			assertEquals(!on, ((XSprite) f(p, "guan")).getVisible() && ((XSprite) f(p, "musicClose")).getVisible());
		}
		// Over two taps the control mode goes to 0 and then to 1; the button shows
		// ZANTING_SHOUDONG_BTN in mode 1 and ZANTING_GRAVITY_BTN in mode 0.
		for (int mode : new int[] { 0, 1 }) {
			tap(280, 230);
			assertEquals(mode, GameSettings.instance().getControlMode());
			assertSame(XTextureCache.getInstance().getBitmap(mode == 1 ? ResDefine.GAMEPAUSEVIEW.ZANTING_SHOUDONG_BTN
					: ResDefine.GAMEPAUSEVIEW.ZANTING_GRAVITY_BTN), f(f(p, "operationMenu"), "bitmap"));
		}
	}

	/**
	 * Joins the cells' item ids with a comma after each, e.g. "4,5,6,".
	 */
	String ids(List<ItemInfoCell> cells) throws Exception {
		String s = "";
		for (ItemInfoCell c : cells)
			s += f(c, "itemid") + ",";
		return s;
	}

	@Test
	public void itemRowHoldsTheStageItemsShowsIntrosAndGlidesBack() throws Exception {
		// Stage 7 with item 4 carried puts items 4, 5 and 6 in the row.
		GamePauseLayer_new p = pause(7, 4);
		List<ItemInfoCell> cells = ((ItemInfoBox2) f(p, "item_box")).getArry();
		assertEquals("4,5,6,", ids(cells));
		ItemInfoCell c = cells.get(2);
		tap(c.getScreenX() + 20, c.getScreenY() + 20);
		String intro = null;
		// The expected intro is that of the first item_lists entry with id 6.
		for (ItemInformation i : UserData.instance().item_lists)
			if (intro == null && i.id == 6)
				intro = i.introduce;
		assertEquals(intro, ((XLabel) f(p, "shuoming")).getString());
		float x = c.getPosX();
		// With three cells a drag leaves the row in place; with five, from stage 4, a 100-pixel
		// drag shifts the first cell to 105, one second brings it back to 5, and a drag left ends
		// with the last cell at 252.
		drag(600, 200, 700, 200);
		assertEquals(x, c.getPosX(), 0);
		cells = ((ItemInfoBox2) f(pause(4, 4), "item_box")).getArry();
		assertEquals("0,1,2,3,4,", ids(cells));
		drag(600, 200, 700, 200);
		assertEquals(105, cells.get(0).getPosX(), 0.01);
		frames(1);
		assertEquals(5, cells.get(0).getPosX(), 0.01);
		drag(600, 200, 400, 200);
		frames(1);
		assertEquals(252, cells.get(4).getPosX(), 0.01);
	}

	@Test
	public void leftButtonOpensTheShopWhereEquippingChangesItsIcon() throws Exception {
		// The left button at (143, 310) opens the shop over the race, and the distance must hold
		// still while the shop is open.
		g = race(0, 2);
		Object icon = f(f(g, "ui"), "leftIcon");
		assertEquals("comm_daoju2.png", name(icon));
		tap(143, 310);
		assertNotNull(layer(ShoppingLayer.class));
		float d = dist();
		frames(0.5f);
		assertEquals(d, dist(), 0);
		tap(439, 155);
		// Choosing the cell at (439, 155) and equipping changes the race's left icon from
		// comm_daoju2.png to comm_daoju3.png; closing the shop lets the race run again.
		tap(737, 402); // equip
		assertEquals("comm_daoju3.png", name(icon));
		tap(780, 66);
		assertNull(layer(ShoppingLayer.class));
		frames(0.5f);
		assertTrue(dist() > d + 10);
	}
}
