// Stand-in for the a5game engine (not rebuilt): a tutorial overlay that dims everything but its
// button, shows its animations beside it and hands touches only to that button.
package a5game.motion;

import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.lucidanimation.AnimationElement;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

public class XTeachLayer extends XNode {
	private XButton button;
	private XButtonGroup group = new XButtonGroup();
	private ArrayList<AnimationElement> anims = new ArrayList<AnimationElement>();

	public XTeachLayer(int type, XButton button) {
		this.button = button;
		group.addButton(button);
	}

	public XTeachLayer(int type, XButton button, int z) {
		this(type, button);
	}

	public void addAnim(AnimationElement ae) {
		anims.add(ae);
	}

	public boolean handleEvent(XMotionEvent e) {
		group.handleEvent(e);
		return true;
	}

	@Override
	protected void draw(Canvas c, float alpha) {
		RectF r = button.getTouchRect();
		float dx = -getScreenX(), dy = -getScreenY();
		c.save();
		c.clipOutRect(r.left + dx, r.top + dy, r.right + dx, r.bottom + dy);
		c.drawARGB((int) (150 * alpha), 0, 0, 0);
		c.restore();
		for (AnimationElement ae : anims)
			ae.draw(c, r.right + dx, r.bottom + dy, paint);
	}
}
