// Stand-in for the a5game engine (not rebuilt): moves a node by (dx, dy).
package a5game.motion;

public class XMoveBy extends XFiniteTimeMotion {
	protected float dx, dy, x0, y0;

	public XMoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	void begin() {
		x0 = target.getPosX();
		y0 = target.getPosY();
	}

	@Override
	void update(float t) {
		target.setPos(x0 + dx * t, y0 + dy * t);
	}
}
