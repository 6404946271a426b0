// Stand-in for the a5game engine (not rebuilt): scales a node's image to s.
package a5game.motion;

public class XScaleTo extends XFiniteTimeMotion {
	private float s, s0;

	public XScaleTo(float duration, float s) {
		super(duration);
		this.s = s;
	}

	@Override
	void begin() {
		s0 = target.getScale();
	}

	@Override
	void update(float t) {
		target.setScale(s0 + (s - s0) * t);
	}
}
