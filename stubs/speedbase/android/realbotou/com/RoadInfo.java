// Stands in for the road of a race scene; scenes are not written, so every road is one straight line of waypoints
// along +z from the origin.
package speedbase.android.realbotou.com;

public class RoadInfo {
	private static final float STEP = 10f; // distance between waypoints

	public float roadWidth = 12f;

	public RoadInfo(String sceneName) {
	}

	public float getForward(float d) {
		return d - STEP * (float) Math.floor(d / STEP);
	}

	public WayPoint getLastWayPoint(float d) {
		return new WayPoint(0f, 0f, STEP * (float) Math.floor(d / STEP), 0f);
	}
}
