// Stand-in for the a5game engine (not rebuilt): a motion over a fixed time; it takes its start
// values when it first runs.
package a5game.motion;

public abstract class XFiniteTimeMotion extends XMotion {
	protected float duration;
	private float elapsed;
	private boolean begun;

	public XFiniteTimeMotion(float duration) {
		this.duration = duration;
	}

	@Override
	boolean step(float dt) {
		if (!begun) {
			begun = true;
			begin();
		}
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration;
	}

	@Override
	void restart() {
		begun = false;
		elapsed = 0;
	}

	void begin() {
	}

	/** t runs from 0 to 1 over the duration. */
	abstract void update(float t);
}
