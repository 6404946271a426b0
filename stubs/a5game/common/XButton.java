// Stand-in for the a5game engine (not rebuilt): a button, top-left anchored. Its touch area is
// its on-screen top-left and unscaled size, a custom size, or a range relative to it; it is read
// when first needed and again on setUpTouchRage().
package a5game.common;

import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class XButton extends XSprite {
	private XActionListener listener;
	private byte status;
	private boolean pressed, touchEnable = true;
	private RectF range, touchRect;

	private XButton(Bitmap b) {
		super(b);
		setAnchorPoint(0, 0);
	}

	public static XButton createImgsButton(String path) {
		return new XButton(XTextureCache.getInstance().getBitmap(path));
	}

	/** A bare touch area. */
	public static XButton createNoImgButton(int x, int y, int w, int h) {
		XButton b = new XButton(null);
		b.setContentSize(w, h);
		b.setPos(x, y);
		return b;
	}

	public void setActionListener(XActionListener l) {
		listener = l;
	}

	public XActionListener getActionListener() {
		return listener;
	}

	/** 3 is the disabled look and takes no touches; 0 is normal. */
	public void setStatus(byte s) {
		status = s;
	}

	public byte getStatus() {
		return status;
	}

	public void setTouchEnable(boolean b) {
		touchEnable = b;
	}

	public void setCustomTouchSize(int w, int h) {
		range = new RectF(0, 0, w, h);
		touchRect = null;
	}

	public void setTouchRange(int dx, int dy, int w, int h) {
		range = new RectF(dx, dy, dx + w, dy + h);
		touchRect = null;
	}

	public void setUpTouchRage() {
		touchRect = null;
	}

	public RectF getTouchRect() {
		if (touchRect == null) {
			float x = getScreenX() - anchorX * width, y = getScreenY() - anchorY * height;
			touchRect = range == null ? new RectF(x, y, x + width, y + height)
					: new RectF(x + range.left, y + range.top, x + range.right, y + range.bottom);
		}
		return touchRect;
	}

	/** Takes touches while it and its parents are visible, its touch is on and it is not disabled. */
	public boolean isTouchable() {
		return touchEnable && status != 3 && isShown();
	}

	void setPressed(boolean p) {
		pressed = p;
	}

	@Override
	protected void draw(Canvas c, float alpha) {
		super.draw(c, alpha);
		if (pressed || status == 3) {
			paint.setColor(pressed ? 0x46000000 : 0x6E000000);
			c.drawRect(0, 0, width, height, paint);
		}
	}
}
