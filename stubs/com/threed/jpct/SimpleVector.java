// Stands in for the jPCT 3D engine's SimpleVector; the jPCT library is not rebuilt.
package com.threed.jpct;

public class SimpleVector {
	public float x, y, z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(SimpleVector v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	public float distance(SimpleVector v) {
		float dx = x - v.x, dy = y - v.y, dz = z - v.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
