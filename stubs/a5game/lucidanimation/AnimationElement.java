// Stand-in for the a5game animation engine (not rebuilt): the first png shows; the .am file is not
// read; the animation that was started and its time are kept.
package a5game.lucidanimation;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class AnimationElement {
	private Bitmap bitmap;
	private float x, y, time;
	private int animation;
	private boolean loop;

	public AnimationElement(String am, String[] pngs) {
		bitmap = XTextureCache.getInstance().getBitmap(pngs[0]);
	}

	public void startAnimation(int i) {
		startAnimation(i, false);
	}

	public void startAnimation(int i, boolean loop) {
		animation = i;
		this.loop = loop;
		time = 0;
	}

	public void cycle(float dt) {
		time += dt;
	}

	public void setPosX(float x) {
		this.x = x;
	}

	public void setPosY(float y) {
		this.y = y;
	}

	/** Draws the image centred at (px, py) plus this element's position. */
	public void draw(Canvas c, float px, float py, Paint p) {
		c.drawBitmap(bitmap, px + x - bitmap.getWidth() / 2f, py + y - bitmap.getHeight() / 2f, p);
	}
}
