// Stand-in for the a5game engine (not rebuilt): told when a motion ends.
package a5game.motion;

public interface XMotionDelegate {
	void onMotionFinish(XMotion motion, XMotionNode node);
}
