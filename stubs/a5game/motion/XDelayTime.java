// Stand-in for the a5game engine (not rebuilt): waits, then ends.
package a5game.motion;

public class XDelayTime extends XFiniteTimeMotion {
	public XDelayTime(float duration) {
		super(duration);
	}

	@Override
	void update(float t) {
	}
}
