// Stand-in for the a5game engine (not rebuilt).
package a5game.common;

public interface XActionListener {
	void actionPerformed(XActionEvent e);
}
