// Stand-in for the a5game engine (not rebuilt): what a motion can move, fade and scale.
package a5game.motion;

public class XMotionNode {
	protected float posX, posY, scaleX = 1, scaleY = 1, rotation, alpha = 1;
	protected boolean visible = true;

	public void setPos(float x, float y) {
		posX = x;
		posY = y;
	}

	public void setPosX(float x) {
		posX = x;
	}

	public void setPosY(float y) {
		posY = y;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScale() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setAlpha(float a) {
		alpha = a;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	/** Starts m on this node; the game loop advances it with XMotion.updateAll. */
	public void runMotion(XMotion m) {
		m.setTarget(this);
		XMotion.running.add(m);
	}
}
