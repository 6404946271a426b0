// Stands in for the jPCT 3D engine's World; the jPCT library is not rebuilt. It only holds its objects.
package com.threed.jpct;

import java.util.ArrayList;

public class World {
	private ArrayList<Object3D> objects = new ArrayList<Object3D>();

	public void addObject(Object3D o) {
		objects.add(o);
	}
}
