/*
 * Cycles through its actions and hands each one the time the previous action had left over, so its
 * own update never reports finishing.
 */
package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

// Runs its actions in turn, over and over, without end.
public class ActionRepeadForever extends Action3D {
	private Action3D[] actions;
	private int index;

	public static ActionRepeadForever create(Action3D... actions) {
		ActionRepeadForever a = new ActionRepeadForever();
		a.actions = actions;
		return a;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		index = 0;
		// Needs at least one action, since the first is started here.
		actions[0].start(target);
	}

	@Override
	float update(float dt) {
		float left = actions[index].update(dt);
		while (left >= 0) {
			index = (index + 1) % actions.length;
			actions[index].start(target);
			// If 0.5 seconds were left, the next action starts and is advanced by 0.5 within the
			// same update.
			left = actions[index].update(left);
		}
		return -1f;
	}
}
