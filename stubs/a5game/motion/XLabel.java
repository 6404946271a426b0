// Stand-in for the a5game engine (not rebuilt): text in the default font, top-left anchored.
package a5game.motion;

import android.graphics.Canvas;

import java.util.ArrayList;

public class XLabel extends XNode {
	private String text;
	private int maxWidth, lineSpace, color = 0xFFFFFFFF;
	private final ArrayList<String> lines = new ArrayList<String>();

	public XLabel(String text, int size) {
		paint.setTextSize(size);
		setString(text);
	}

	public XLabel(String text, int size, int size2) {
		this(text, size);
	}

	public void setString(String s) {
		text = s;
		lines.clear();
		for (String para : s.split("\n", -1)) {
			int start = 0;
			for (int i = 1; i <= para.length(); i++) {
				if (maxWidth > 0 && i - start > 1 && paint.measureText(para, start, i) > maxWidth) {
					lines.add(para.substring(start, i - 1));
					start = i - 1;
				}
			}
			lines.add(para.substring(start));
		}
		float w = 0;
		for (String l : lines)
			w = Math.max(w, paint.measureText(l));
		setContentSize((int) Math.ceil(w), (int) Math.ceil(lines.size() * lineHeight() - lineSpace));
	}

	public String getString() {
		return text;
	}

	/** Wraps the text at w pixels. */
	public void setMaxWidth(int w) {
		maxWidth = w;
		setString(text);
	}

	public void setLineSpace(int s) {
		lineSpace = s;
		setString(text);
	}

	/** An RGB without alpha is opaque. */
	@Override
	public void setColor(int c) {
		color = (c >>> 24) == 0 ? c | 0xFF000000 : c;
	}

	private float lineHeight() {
		return paint.getFontSpacing() + lineSpace;
	}

	@Override
	protected void draw(Canvas c, float alpha) {
		paint.setColor(color);
		paint.setAlpha((int) (alpha * (color >>> 24)));
		for (int i = 0; i < lines.size(); i++)
			c.drawText(lines.get(i), 0, i * lineHeight() - paint.ascent(), paint);
	}
}
