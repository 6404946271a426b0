/*
 * Moves the target's translation in a straight line from one point to another over a set time.
 * Each update clears the translation before setting the new point, so any other translation on the
 * target is lost.
 */
package com.raldador.jpct.action3d;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

// Moves the object's translation from one point to another in a straight line.
public class ActionMoveTo extends Action3D {
	private SimpleVector from, to;
	private float seconds, time;

	public static ActionMoveTo create(SimpleVector from, SimpleVector to, float seconds) {
		ActionMoveTo a = new ActionMoveTo();
		a.from = from;
		a.to = to;
		a.seconds = seconds;
		return a;
	}

	@Override
	void start(Object3D target) {
		super.start(target);
		time = 0;
	}

	@Override
	float update(float dt) {
		time += dt;
		float t = time >= seconds ? 1f : time / seconds;
		target.clearTranslation();
		target.translate(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t, from.z + (to.z - from.z) * t);
		// With seconds 2, time 1.5 and dt 1, time becomes 2.5, t is 1 and 0.5 is returned; a zero
		// duration jumps straight to the end.
		return time >= seconds ? time - seconds : -1f;
	}
}
