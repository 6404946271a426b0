package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XNode;

import android.view.MotionEvent;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;

/**
 * A driver card of the strip, centred on its position: the role's card with a lock or a
 * main-driver mark. A tap reports the role's id.
 */
public class DriverNewCell extends XNode implements XActionListener {
	private Role role;
	private XActionListener listener;
	private XButtonGroup buttons = new XButtonGroup();
	private XButton card;
	private XNode lock, main;

	public DriverNewCell(Role role, XActionListener listener) {
		this(role, role.id, listener);
	}

	/** An empty driver slot. */
	public DriverNewCell(int slot, XActionListener listener) {
		this(null, slot, listener);
	}

	private DriverNewCell(Role role, int id, XActionListener listener) {
		this.role = role;
		this.listener = listener;
		card = XButton.createImgsButton(ResDefine.ChooseView.CARDS[id]);
		setContentSize(card.getWidth(), card.getHeight());
		setAnchorPoint(0.5f, 0.5f);
		card.setPos(-width / 2, -height / 2);
		card.darkMode(role == null);
		card.setActionListener(this);
		buttons.addButton(card);
		addChild(card);
		lock = mark(card, "未解锁", 0xCC404040, height / 2 - 20);
		main = mark(card, "出战", 0xFFD04020, height - 40);
		fresh();
	}

	private XNode mark(XNode parent, String word, int color, int y) {
		XColorRect r = new XColorRect(0, y, width, 40, color);
		XLabel l = new XLabel(word, 22);
		l.setAnchorPoint(0.5f, 0.5f);
		l.setPos(width / 2, 20);
		r.addChild(l);
		parent.addChild(r);
		return r;
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		if (listener != null && role != null)
			listener.actionPerformed(new XActionEvent(role.id));
	}

	/** Shows the lock or the main-driver mark. */
	public void fresh() {
		lock.setVisible(role != null && !role.isUnlocked());
		main.setVisible(role != null && RoleManager.instance().getMainDriver() == role.id);
	}

	public void cycle(float dt) {
		buttons.cycle();
	}

	/** True only for a finished tap, so that a press may still start a drag of the strip. */
	public boolean handleEvent(XMotionEvent e) {
		return buttons.handleEvent(e) && e.getAction() == MotionEvent.ACTION_UP;
	}

	/** The strip turns touch off while it drags and back on once the cells stand still. */
	public void setEnableBtnTouch(boolean b) {
		card.setTouchEnable(b);
		card.setUpTouchRage();
	}
}
