// Stand-in for the a5game engine (not rebuilt): an animated sprite. The animation engine is not
// rebuilt: the png shows, and the .am file is not read.
package a5game.motion;

import a5game.lucidanimation.AnimationElement;

public class XAnimationSprite extends XSprite {
	private AnimationElement element;

	public XAnimationSprite(String am, String png) {
		super(png);
		element = new AnimationElement(am, new String[] { png });
	}

	public AnimationElement getAnimationElement() {
		return element;
	}

	public void cycle(float dt) {
		element.cycle(dt);
	}
}
