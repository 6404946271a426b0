// Stand-in for the a5game engine (not rebuilt): routes touches to a set of buttons.
package a5game.common;

import android.view.MotionEvent;

import java.util.ArrayList;

public class XButtonGroup {
	private final ArrayList<XButton> buttons = new ArrayList<XButton>();
	private XButton pressed;

	public void addButton(XButton b) {
		buttons.add(b);
	}

	/** A down inside a button presses it; an up inside the pressed button fires it. */
	public boolean handleEvent(XMotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = find(e);
			return pressed != null;
		}
		if (e.getAction() == MotionEvent.ACTION_UP) {
			XButton b = pressed;
			pressed = null;
			if (b != null && b == find(e)) {
				if (b.getActionListener() != null)
					b.getActionListener().actionPerformed(new XActionEvent(b));
				return true;
			}
		}
		return false;
	}

	private XButton find(XMotionEvent e) {
		for (XButton b : buttons)
			if (b.isTouchable() && b.getTouchRect().contains(e.getX(), e.getY()))
				return b;
		return null;
	}

	/** Shows the pressed look. */
	public void cycle() {
		for (XButton b : buttons)
			b.setPressed(b == pressed);
	}
}
