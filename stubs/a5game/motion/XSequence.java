// Stand-in for the a5game engine (not rebuilt): runs motions one after another.
package a5game.motion;

public class XSequence extends XFiniteTimeMotion {
	private XFiniteTimeMotion[] motions;
	private int index;

	public XSequence(XFiniteTimeMotion... motions) {
		super(0);
		this.motions = motions;
	}

	@Override
	void setTarget(XMotionNode node) {
		super.setTarget(node);
		for (XMotion m : motions)
			m.setTarget(node);
	}

	@Override
	boolean step(float dt) {
		if (index < motions.length && motions[index].step(dt)) {
			motions[index++].finish();
		}
		return index >= motions.length;
	}

	@Override
	void restart() {
		index = 0;
		for (XMotion m : motions)
			m.restart();
	}

	@Override
	void update(float t) {
	}
}
