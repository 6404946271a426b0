/*
 * Builds a modal activity page: a dimmed full-screen mask, a centred panel with a title, and a
 * close button. Closing calls the listener, when there is one, with a null event, then removes the
 * page from its parent. Subclasses only pass a title. Every touch is consumed, so layers
 * underneath get none while the page is open.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XScaleTo;
import a5game.motion.XSprite;

import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

/**
 * An activity page: a panel with its title and a close button that tells the listener, when
 * there is one, and removes the page.
 */
public class ActivityBaseLayer extends ComponentBase implements XActionListener {
	/** 0: the panel fades and scales in; otherwise it shows at once. */
	public static int move_state = 0;

	private XActionListener listener;
	private XButtonGroup buttons = new XButtonGroup();
	private XButton btn_close;

	/**
	 * Without a subclass, the page uses this default title.
	 */
	public ActivityBaseLayer(XActionListener listener) {
		this(listener, "活动");
	}

	protected ActivityBaseLayer(XActionListener listener, String title) {
		this.listener = listener;
		// The mask covers the whole 854x480 logical screen in black at 0.6 alpha, dimming
		// everything behind the page.
		XColorRect mask = new XColorRect(0, 0, ScreenManager.WIDTH, ScreenManager.HEIGHT, 0xFF000000);
		mask.setAlpha(0.6f);
		addChild(mask);

		XSprite bg = new XSprite(ResDefine.ActivityView.ACTIVITY_BG);
		// On the 854x480 screen the panel sits at (427, 255), 15 units below centre.
		bg.setPos(ScreenManager.sharedScreenManager().getCenterX(), ScreenManager.sharedScreenManager().getCenterY() + 15);
		addChild(bg);

		XLabel label = new XLabel(title, 32);
		label.setAnchorPoint(0.5f, 0.5f);
		label.setPos(0, -bg.getHeight() / 2 + 40);
		bg.addChild(label);

		btn_close = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_X);
		btn_close.setPos(bg.getWidth() / 2 - btn_close.getWidth() - 17, -bg.getHeight() / 2 + 17);
		btn_close.setActionListener(this);
		buttons.addButton(btn_close);
		bg.addChild(btn_close);

		// move_state is static, so setting it changes every page built afterwards, not only this
		// one.
		if (move_state == 0) {
			bg.setAlpha(0);
			bg.setScale(0);
			bg.runMotion(new XFadeTo(0.2f, 1));
			bg.runMotion(new XScaleTo(0.2f, 1));
		}
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		if (e.getSource() == btn_close) {
			// The listener receives null rather than the click event, so it must not read the
			// event.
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
		// Returning true regardless of what the buttons did is what blocks touches from reaching
		// the layers below.
		return true;
	}
}
