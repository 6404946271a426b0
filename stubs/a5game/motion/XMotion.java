// Stand-in for the a5game engine (not rebuilt): a motion run on a node, advanced once a frame.
package a5game.motion;

import java.util.ArrayList;

public abstract class XMotion {
	static final ArrayList<XMotion> running = new ArrayList<XMotion>();

	protected XMotionNode target;
	private XMotionDelegate delegate;

	public void setDelegate(XMotionDelegate d) {
		delegate = d;
	}

	void setTarget(XMotionNode node) {
		target = node;
	}

	/** Advances by dt seconds; true once the motion has ended. */
	abstract boolean step(float dt);

	void restart() {
	}

	void finish() {
		if (delegate != null)
			delegate.onMotionFinish(this, target);
	}

	/** Advances every running motion, whether or not anyone cycles its node. */
	public static void updateAll(float dt) {
		for (XMotion m : new ArrayList<XMotion>(running)) {
			if (running.contains(m) && m.step(dt)) {
				running.remove(m);
				m.finish();
			}
		}
	}

	/** Stops the motions of node and of everything under it. */
	public static void stopAll(XNode node) {
		for (int i = running.size() - 1; i >= 0; i--) {
			for (XMotionNode n = running.get(i).target; n != null; n = n instanceof XNode ? ((XNode) n).getParent() : null) {
				if (n == node) {
					running.remove(i);
					break;
				}
			}
		}
	}
}
