package com.raldador.race.componements;

import com.threed.jpct.FrameBuffer;

// Something drawn on the race HUD at (x, y).
public class SAnimComponent {
	protected float x, y;

	public SAnimComponent(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// Returns whether it has finished; a plain component runs until its owner drops it.
	public boolean update(float delta) {
		return false;
	}

	public void draw(FrameBuffer buffer) {
	}
}
