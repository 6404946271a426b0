// Stand-in for the a5game engine (not rebuilt): an image node, centred on its position.
package a5game.motion;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class XSprite extends XNode {
	private Bitmap bitmap;

	public XSprite(String path) {
		this(XTextureCache.getInstance().getBitmap(path));
	}

	protected XSprite(Bitmap bitmap) {
		setAnchorPoint(0.5f, 0.5f);
		setTexture(bitmap);
	}

	public void setTexture(Bitmap b) {
		bitmap = b;
		if (b != null)
			setContentSize(b.getWidth(), b.getHeight());
	}

	@Override
	protected void draw(Canvas c, float alpha) {
		if (bitmap != null)
			c.drawBitmap(bitmap, 0, 0, paint);
	}
}
