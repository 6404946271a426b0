package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

// Runs one action at a time on an object.
public class ActionExecutor {
	private Object3D target;
	private Action3D action;

	public ActionExecutor(Object3D target) {
		this.target = target;
	}

	public void runAction(Action3D action) {
		this.action = action;
		action.start(target);
	}

	public void update(float dt) {
		if (action != null && action.update(dt) >= 0) {
			action = null;
		}
	}
}
