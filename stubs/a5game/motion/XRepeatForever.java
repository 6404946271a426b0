// Stand-in for the a5game engine (not rebuilt): restarts its motion without end.
package a5game.motion;

public class XRepeatForever extends XMotion {
	private XFiniteTimeMotion motion;

	public XRepeatForever(XFiniteTimeMotion motion) {
		this.motion = motion;
	}

	@Override
	void setTarget(XMotionNode node) {
		super.setTarget(node);
		motion.setTarget(node);
	}

	@Override
	boolean step(float dt) {
		if (motion.step(dt)) {
			motion.finish();
			motion.restart();
		}
		return false;
	}
}
