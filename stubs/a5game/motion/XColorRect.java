// Stand-in for the a5game engine (not rebuilt): a filled rectangle.
package a5game.motion;

import android.graphics.Canvas;

public class XColorRect extends XNode {
	private int color;

	public XColorRect(int x, int y, int w, int h, int color) {
		this.color = color;
		setPos(x, y);
		setContentSize(w, h);
	}

	@Override
	protected void draw(Canvas c, float alpha) {
		paint.setColor(color);
		paint.setAlpha((int) (alpha * (color >>> 24)));
		c.drawRect(0, 0, width, height, paint);
	}
}
