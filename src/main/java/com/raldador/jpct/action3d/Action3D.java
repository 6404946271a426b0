package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;

// A timed change of an Object3D, run by an ActionExecutor.
public abstract class Action3D {
	protected Object3D target;

	void start(Object3D target) {
		this.target = target;
	}

	// Advances dt seconds; returns the time left over once finished, or a negative value while running.
	abstract float update(float dt);
}
