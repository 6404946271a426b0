package com.raldador.race.view;

import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XNode;

/**
 * A layer of a GameStateView.
 */
public class ComponentBase extends XNode {
	public void cycle(float dt) {
	}

	public boolean handleEvent(XMotionEvent e) {
		return false;
	}

	public void cleanup() {
	}

	/** The state that holds this layer, found through its parents. */
	public GameStateView getXGS() {
		for (XNode n = getParent(); n != null; n = n.getParent())
			if (n instanceof GameStateView)
				return (GameStateView) n;
		return null;
	}

	/** A plain button: a coloured box with a word, at (x, y) in parent. */
	public static XButton addWordButton(XNode parent, String word, int x, int y, int w, int h, int color) {
		XButton b = XButton.createNoImgButton(x, y, w, h);
		b.addChild(new XColorRect(0, 0, w, h, color));
		XLabel label = new XLabel(word, 22);
		label.setAnchorPoint(0.5f, 0.5f);
		label.setPos(w / 2, h / 2);
		b.addChild(label);
		parent.addChild(b);
		return b;
	}
}
