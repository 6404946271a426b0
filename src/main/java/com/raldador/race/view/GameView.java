package com.raldador.race.view;

import a5game.common.XMotionEvent;

import android.graphics.Canvas;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.GameViewUI;
import com.raldador.race.componements.RoadItemManager;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameSettings;
import com.raldador.race.data.UserData;
import com.raldador.tar2.componemer.GamePauseLayer_new;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.xui.components.ShoppingLayer;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

/**
 * The race of the current story stage. The driving engine, renderer and scenes are not rebuilt:
 * the player's car, the only one, drives down the middle of the road at a constant speed and picks
 * up the stage's item boxes; the HUD and the pause and shop layers are the game's own.
 */
public class GameView extends GameStateView {
	/** road units a second */
	public static final float CAR_SPEED = 30f;

	private int level;
	private RoadInfo road;
	private World world = new World();
	private RoadItemManager roadItems;
	private CarModelGame car;
	private GameViewUI ui;
	private float distance = 0;
	private boolean paused = false;

	public GameView() {
		level = UserData.instance().getCurrentLevel();
		LevelInfo li = GameConfig.instance().getLevelInfo(level);
		road = new RoadInfo(GameConfig.instance().getMapFile(level));
		roadItems = new RoadItemManager(road, world);
		roadItems.setPowerupItemProfiles(li.roadItems);
		car = new CarModelGame(GameConfig.instance().getCarInfo(GameConfig.instance().getMaxCarID()));
		world.addObject(car);
		placeCar();
		ui = new GameViewUI(this);
	}

	private void placeCar() {
		WayPoint wp = road.getLastWayPoint(distance);
		car.clearTranslation();
		car.translate(wp.posAside(road.getForward(distance), 0));
	}

	@Override
	public void cycle(float dt) {
		if (!paused) {
			distance += CAR_SPEED * dt;
			placeCar();
			roadItems.update(dt);
			int[] got = roadItems.checkPickPowerupItem(car);
			if (got[0] != Integer.MAX_VALUE) {
				if (!UserData.instance().isGameTeach(15))
					UserData.instance().setGameTeach(15);
				ui.showRightBtn.play(got[0], ui, this);
			}
			ui.update(dt);
		}
		super.cycle(dt);
	}

	@Override
	public void visit(Canvas c) {
		c.drawColor(0xFF505860);
		ui.draw(new FrameBuffer(c));
		super.visit(c);
	}

	@Override
	public boolean handleEvent(XMotionEvent e) {
		return super.handleEvent(e) || ui.handleEvent(e);
	}

	public void pauseGame() {
		paused = true;
		addComponent(new GamePauseLayer_new(this, null, level));
	}

	/** The left button: the shop, over the paused race. */
	public void openShop() {
		paused = true;
		addComponent(new ShoppingLayer(null, this, false));
	}

	/** The item button: the picked item is used. */
	public void useItem() {
		ui.spBtn01.setTouchEnable(false);
		ui.showRightBtn.play(-1, ui, this);
		UserData.instance().setGameTeach(23);
	}

	@Override
	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		if (what == 6) {
			paused = false;
		} else if (what == 10) {
			UserData.instance().setGameTeach(arg1);
		} else if (what == 12) {
			GameSettings.instance().setControlMode(GameSettings.instance().getControlMode() == 1 ? 0 : 1);
		}
	}
}
