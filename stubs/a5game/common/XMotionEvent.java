// Stand-in for the a5game engine (not rebuilt): a touch in logical screen coordinates; action 0
// down, 1 up, 2 move.
package a5game.common;

public class XMotionEvent {
	private int id, action;
	private float x, y;

	public XMotionEvent(int id, int action, float x, float y) {
		this.id = id;
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getID() {
		return id;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
