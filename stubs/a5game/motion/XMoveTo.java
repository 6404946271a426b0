// Stand-in for the a5game engine (not rebuilt): moves a node to (x, y).
package a5game.motion;

public class XMoveTo extends XMoveBy {
	private float x, y;

	public XMoveTo(float duration, float x, float y) {
		super(duration, 0, 0);
		this.x = x;
		this.y = y;
	}

	@Override
	void begin() {
		super.begin();
		dx = x - x0;
		dy = y - y0;
	}
}
