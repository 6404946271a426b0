// Stand-in for the a5game engine (not rebuilt): a scene-graph node drawn on an Android Canvas.
// A child's position is relative to its parent's anchor point; scale and rotation act on the
// node's own image only; visibility carries down to the children, and setAlpha (and so a fade)
// sets the alpha of the node and of all its children, each node drawing with its own alpha.
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class XNode extends XMotionNode {
	private XNode parent;
	private final ArrayList<XNode> children = new ArrayList<XNode>();
	private int z;
	protected float anchorX, anchorY;
	protected int width, height;
	private Rect clip;
	private int color = 0xFFFFFFFF;
	private boolean dark;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public void init() {
	}

	public void addChild(XNode node) {
		addChild(node, 0);
	}

	/** Higher z draws later. */
	public void addChild(XNode node, int z) {
		node.parent = this;
		node.z = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > z)
			i--;
		children.add(i, node);
	}

	public void removeFromParent() {
		if (parent != null) {
			XMotion.stopAll(this);
			parent.children.remove(this);
			parent = null;
		}
	}

	public XNode getParent() {
		return parent;
	}

	public ArrayList<XNode> getChildren() {
		return children;
	}

	public void setContentSize(int w, int h) {
		width = w;
		height = h;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	/** Children are clipped to r, in this node's own coordinates. */
	public void setClipRect(Rect r) {
		clip = r;
	}

	public void setColor(int c) {
		color = c;
		paint.setColorFilter(filter());
	}

	public void darkMode(boolean d) {
		dark = d;
		paint.setColorFilter(filter());
	}

	/** The screen position of this node's anchor point. */
	public float getScreenX() {
		return parent == null ? posX : parent.getScreenX() + posX;
	}

	public float getScreenY() {
		return parent == null ? posY : parent.getScreenY() + posY;
	}

	/** Sets the alpha of this node and of all its children. */
	@Override
	public void setAlpha(float a) {
		super.setAlpha(a);
		for (XNode n : children)
			n.setAlpha(a);
	}

	/** Visible here and in every parent. */
	public boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	public void visit(Canvas c) {
		visit(c, 0, 0);
	}

	private void visit(Canvas c, float x, float y) {
		if (!visible)
			return;
		x += posX;
		y += posY;
		float a = Math.max(0, Math.min(1, alpha));
		c.save();
		c.translate(x, y);
		c.rotate(rotation);
		c.scale(scaleX, scaleY);
		c.translate(-anchorX * width, -anchorY * height);
		paint.setAlpha((int) (a * 255));
		draw(c, a);
		c.restore();
		if (clip != null) {
			c.save();
			c.clipRect(x + clip.left, y + clip.top, x + clip.right, y + clip.bottom);
		}
		for (XNode n : children)
			n.visit(c, x, y);
		if (clip != null)
			c.restore();
	}

	/** Draws this node's own image in the box (0, 0, width, height); paint holds its alpha and tint. */
	protected void draw(Canvas c, float alpha) {
	}

	private ColorFilter filter() {
		if (!dark && color == 0xFFFFFFFF)
			return null;
		ColorMatrix m = new ColorMatrix();
		if (dark)
			m.setSaturation(0);
		ColorMatrix tint = new ColorMatrix();
		tint.setScale((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, 1);
		m.postConcat(tint);
		return new ColorMatrixColorFilter(m);
	}
}
