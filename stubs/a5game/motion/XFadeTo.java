// Stand-in for the a5game engine (not rebuilt): fades a node to alpha a.
package a5game.motion;

public class XFadeTo extends XFiniteTimeMotion {
	private float a, a0;

	public XFadeTo(float duration, float a) {
		super(duration);
		this.a = a;
	}

	@Override
	void begin() {
		a0 = target.getAlpha();
	}

	@Override
	void update(float t) {
		target.setAlpha(a0 + (a - a0) * t);
	}
}
