/*
 * Builds the start screen from the map count and the role list. Every button reports to the single
 * actionPerformed. The buttons share one XButtonGroup, which cycle polls and handleEvent feeds.
 * Layers opened from here are added as children after the buttons, so they draw above them and get
 * touches first. Events with a null source and a non-negative id are treated as taps on driver
 * cells.
 */
package com.raldador.race.view;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XNode;

import com.raldador.race.data.GameConfig;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.components.DriverNewBox;
import com.raldador.tar2.xui.components.OlympicActivity;
import com.raldador.tar2.xui.components.OlympicActivityShow;
import com.raldador.tar2.xui.components.SelectSecondLayer;
import com.raldador.tar2.xui.components.ShoppingLayer;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

/**
 * The start's screen: a button per story stage, the shop, the two activity pages and the driver
 * strip.
 */
public class HomeView extends GameStateView implements XActionListener {
	private XButtonGroup buttons = new XButtonGroup();
	private ArrayList<XButton> stageBtns = new ArrayList<XButton>();
	private XButton shopBtn, activityBtn, olympicBtn, leftBtn, rightBtn;
	private DriverNewBox drivers;

	public HomeView() {
		addChild(new XColorRect(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT, 0xFF203040));
		int count = GameConfig.instance().getMaps().size();
		// Needs at least one map, since count is a divisor. Five maps give 162, capped to 100; ten
		// give 81, so the buttons are 73 wide and the last ends at x 822.
		int w = Math.min(100, 814 / count);
		// Labels count from 1, while the index later passed to SelectSecondLayer is the list
		// position, counted from 0.
		for (int i = 0; i < count; i++)
			stageBtns.add(addButton(this, "" + (i + 1), 20 + i * w, 20, w - 8, 50, 0xFF3070C0));
		shopBtn = addButton(this, "Shop", 20, 85, 120, 50, 0xFFC08020);
		activityBtn = addButton(this, "Activity", 150, 85, 120, 50, 0xFF309050);
		olympicBtn = addButton(this, "Olympic", 280, 85, 120, 50, 0xFF903080);

		drivers = new DriverNewBox(this, RoleManager.instance().getRoles());
		drivers.setPos(137, 205);
		addChild(drivers);
		// The arrow is placed relative to the driver box at (137, 205), so it lands at screen (50,
		// 155).
		leftBtn = addButton(drivers, "<", -87, -50, 44, 40, 0xFF808080);
		// If the box is 300 wide, 400 - 80 puts the right arrow at x 320 within the box.
		rightBtn = addButton(drivers, ">", 4 * drivers.getWidth() / 3 - 80, -50, 44, 40, 0xFF808080);
		drivers.set_leftright_btn(leftBtn, rightBtn);
	}

	private XButton addButton(XNode parent, String word, int x, int y, int w, int h, int color) {
		XButton b = ComponentBase.addWordButton(parent, word, x, y, w, h, color);
		// Every button shares this listener and this group, so its taps come back here and it is
		// polled in cycle.
		b.setActionListener(this);
		buttons.addButton(b);
		return b;
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		// Null events are dropped before their source is read.
		if (e == null)
			return;
		Object src = e.getSource();
		if (stageBtns.contains(src)) {
			SelectSecondLayer layer = new SelectSecondLayer(null, this, stageBtns.indexOf(src));
			layer.setListener(this);
			addComponent(layer);
		} else if (src == shopBtn) {
			addComponent(new ShoppingLayer(this, this, true));
		} else if (src == activityBtn) {
			addComponent(new OlympicActivity(this));
		} else if (src == olympicBtn) {
			addComponent(new OlympicActivityShow(this));
		} else if (src == leftBtn || src == rightBtn) {
			// The right arrow passes true and the left arrow false.
			drivers.changepage(src == rightBtn);
		} else if (src == null && e.getId() >= 0) {
			// a driver cell: an unlocked role becomes the main driver
			Role role = RoleManager.instance().getRole(e.getId());
			// A tap on a locked role does nothing; otherwise the main driver is changed, then the
			// box's fresh is called.
			if (role.isUnlocked()) {
				RoleManager.instance().setMainDriver(e.getId());
				drivers.fresh();
			}
		}
	}

	@Override
	public void cycle(float dt) {
		// The button group is polled each tick before the layers cycle.
		buttons.cycle();
		drivers.cycle(dt);
		super.cycle(dt);
	}

	@Override
	public boolean handleEvent(XMotionEvent e) {
		// Open layers get the touch first; only when none consumes it do the home buttons, then
		// the driver strip, see it.
		if (super.handleEvent(e))
			return true;
		return buttons.handleEvent(e) || drivers.handleEvent(e);
	}
}
