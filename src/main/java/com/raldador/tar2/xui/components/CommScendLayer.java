/*
 * Shows a modal notice of a shortage: a dimmed screen, a panel with one of four fixed messages
 * chosen by state, and an OK button. Pressing OK calls the listener, when set, with a null event,
 * then removes the notice. Like the activity pages, it consumes every touch while shown.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;

import com.raldador.race.view.ComponentBase;
import com.raldador.tools.ScreenManager;

/**
 * A notice of what the player is short of, with an OK button that closes it.
 */
public class CommScendLayer extends ComponentBase implements XActionListener {
	public static final int STATE_POWERLESS = 0;
	public static final int STATE_GOLDLESS = 1;
	/** value is the gold less the cost */
	public static final int STATE_GOLDBUY = 2;
	/**
	 * The four states index the notices array, in the same order.
	 */
	public static final int STATE_DIAMBUY = 3;

	private XActionListener listener;
	private XButtonGroup buttons = new XButtonGroup();
	private XButton btn_ok;
	private XLabel text;

	/**
	 * A state outside 0..3 throws when the message is looked up. The value is only shown for
	 * STATE_GOLDBUY, but it is formatted for every state.
	 */
	public CommScendLayer(int state, int value, XActionListener listener) {
		this.listener = listener;
		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();
		XColorRect mask = new XColorRect(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT, 0x99000000);
		addChild(mask);
		// The panel is 360 by 200, centred: at centre (427, 240) it starts at (247, 140).
		XColorRect panel = new XColorRect((int) cx - 180, (int) cy - 100, 360, 200, 0xFFF0E6C8);
		addChild(panel);

		// value is negated for display. With 30 gold and a cost of 80, value is -50 and the notice
		// shows 50.
		String[] notices = { "体力不足", "金币不足", "金币不足，还差" + (-value), "钻石不足" };
		text = new XLabel(notices[state], 24);
		text.setColor(0x402000);
		text.setAnchorPoint(0.5f, 0.5f);
		text.setPos(180, 70);
		panel.addChild(text);

		// A 120-wide button at x 120 leaves 120 units on each side of the 360-wide panel, so it is
		// centred.
		btn_ok = addWordButton(panel, "OK", 120, 130, 120, 50, 0xFF30A040);
		btn_ok.setActionListener(this);
		buttons.addButton(btn_ok);
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		if (e.getSource() == btn_ok) {
			if (listener != null)
				listener.actionPerformed(null);
			removeFromParent();
		}
	}

	@Override
	public void cycle(float dt) {
		buttons.cycle();
	}

	@Override
	public boolean handleEvent(XMotionEvent e) {
		buttons.handleEvent(e);
		// All touches are consumed, even those outside the panel.
		return true;
	}
}
