/*
 * The base of the game states. RaceActivity calls cycle on every tick and handleEvent on every
 * touch, and this class passes both on to its ComponentBase children.
 */
package com.raldador.race.view;

import a5game.common.XMotionEvent;
import a5game.motion.XNode;

import java.util.ArrayList;

/**
 * A 2D game state: a stack of layers, drawn bottom-up and asked for touches top-down.
 */
public class GameStateView extends XNode {
	public void addComponent(ComponentBase c) {
		addChild(c);
	}

	public void cycle(float dt) {
		// The loop goes over a copy and skips children no longer attached, so a layer may remove
		// itself or others during the cycle.
		for (XNode n : new ArrayList<XNode>(getChildren()))
			if (n.getParent() == this && n instanceof ComponentBase)
				((ComponentBase) n).cycle(dt);
	}

	public boolean handleEvent(XMotionEvent e) {
		ArrayList<XNode> layers = new ArrayList<XNode>(getChildren());
		// The topmost, last-added layer is asked first; the first one that returns true consumes
		// the event.
		for (int i = layers.size() - 1; i >= 0; i--)
			if (layers.get(i) instanceof ComponentBase && ((ComponentBase) layers.get(i)).handleEvent(e))
				return true;
		return false;
	}

	/**
	 * Does nothing by default; subclasses override it to act on messages from their layers.
	 */
	public void sendMessage(int what, int arg1, int arg2, Object obj) {
	}
}
