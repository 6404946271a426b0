/*
 * One cell of the shop's item grid: a button background with the item's icon, an owned-count label
 * in the bottom-right, and a highlight shown only when the grid's chosen id matches. Taps report
 * the item id to the listener, and the grid calls setState and fresh to update the cell. Unlike
 * the modal layers, it returns whatever its button group reports for a touch.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;

/**
 * A cell of the shop's grid: the item's icon, its count and a highlight while it is chosen. A tap
 * reports the item id.
 */
public class PropCell extends XNode implements XActionListener {
	/**
	 * Used both to pick the icon and as the id passed to the listener on a tap.
	 */
	private int itemId;
	private XActionListener listener;
	private XButtonGroup buttons = new XButtonGroup();
	private XButton bg;
	private XSprite highlight;
	private XLabelAtlas count;

	public PropCell(GameStateView gsv, int itemId, XActionListener listener) {
		this.itemId = itemId;
		this.listener = listener;

		bg = XButton.createImgsButton("img/shop/daoju_bg.png");
		bg.setActionListener(this);
		buttons.addButton(bg);
		addChild(bg);

		// itemId must be from 0 to 18, the size of SELECT_AWARD.
		XSprite icon = new XSprite(ResDefine.SelectView.SELECT_AWARD[itemId]);
		icon.setScale(0.8f);
		icon.setPos(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.addChild(icon);

		count = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "", 12);
		bg.addChild(count);

		highlight = new XSprite("img/shop/daoju_xuanzhong.png");
		highlight.setPos(bg.getWidth() / 2, bg.getHeight() / 2);
		highlight.setVisible(false);
		bg.addChild(highlight);
		fresh();
	}

	@Override
	public void actionPerformed(XActionEvent e) {
		if (listener != null)
			listener.actionPerformed(new XActionEvent(itemId));
	}

	/**
	 * Each cell compares the grid's current id with its own, so at most one cell of a grid with
	 * distinct ids is lit.
	 */
	public void setState(int current) {
		highlight.setVisible(current == itemId);
	}

	/** Shows the item's count. */
	public void fresh() {
		// The count comes from UserData each time, so call this after a purchase or use.
		count.setString("" + UserData.instance().getItemCount(itemId));
		// The position is recomputed after setString because the label's width changes with its
		// digits. It keeps the label's centre 6 units from the right edge and 4 from the bottom.
		count.setPos(bg.getWidth() - count.getWidth() / 2 - 6, bg.getHeight() - count.getHeight() / 2 - 4);
	}

	public void setuptouchRage() {
		bg.setUpTouchRage();
	}

	public boolean handleEvent(XMotionEvent e) {
		// Returns the button group's result, so the grid can decide whether the touch goes
		// further.
		return buttons.handleEvent(e);
	}
}
