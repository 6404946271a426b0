// Stands in for a waypoint of a race scene's road (scenes are not written).
package speedbase.android.realbotou.com;

import com.threed.jpct.SimpleVector;

public class WayPoint {
	public float angleH; // heading in the x-z plane; 0 runs along +z, the side (+offset) is +x
	private SimpleVector pos;

	WayPoint(float x, float y, float z, float angleH) {
		pos = new SimpleVector(x, y, z);
		this.angleH = angleH;
	}

	public SimpleVector posAside(float forward, float offset) {
		float s = (float) Math.sin(angleH), c = (float) Math.cos(angleH);
		return new SimpleVector(pos.x + s * forward + c * offset, pos.y, pos.z + c * forward - s * offset);
	}
}
