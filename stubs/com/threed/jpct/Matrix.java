// Stands in for the jPCT 3D engine's Matrix; the jPCT library is not rebuilt. Only its translation is kept.
package com.threed.jpct;

public class Matrix {
	private float tx, ty, tz;

	public void translate(float x, float y, float z) {
		tx += x;
		ty += y;
		tz += z;
	}
}
