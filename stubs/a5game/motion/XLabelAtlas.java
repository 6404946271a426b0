// Stand-in for the a5game engine (not rebuilt): text from a glyph strip, centred. Each glyph cell
// is the strip's width / glyphCount; the text is drawn in the default font at the cell size, in
// the strip's colour, so that digits read on placeholder art.
package a5game.motion;

import a5game.common.XTextureCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class XLabelAtlas extends XNode {
	private String text;
	private int cellW, color;

	public XLabelAtlas(int firstChar, String path, String text, int glyphCount) {
		Bitmap strip = XTextureCache.getInstance().getBitmap(path);
		cellW = strip.getWidth() / glyphCount;
		color = strip.getPixel(strip.getWidth() / 2, strip.getHeight() / 2) | 0xFF000000;
		height = strip.getHeight();
		paint.setTextSize(height);
		paint.setTextAlign(android.graphics.Paint.Align.CENTER);
		setAnchorPoint(0.5f, 0.5f);
		setString(text);
	}

	public void setString(String s) {
		text = s;
		width = s.length() * cellW;
	}

	public String getString() {
		return text;
	}

	@Override
	protected void draw(Canvas c, float alpha) {
		paint.setColor(color);
		paint.setAlpha((int) (alpha * 255));
		for (int i = 0; i < text.length(); i++)
			c.drawText(text, i, i + 1, cellW * i + cellW / 2f, height * 0.85f, paint);
	}
}
