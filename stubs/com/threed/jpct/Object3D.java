// Stands in for the jPCT 3D engine's Object3D; the jPCT library is not rebuilt. It has no mesh and is never drawn:
// it keeps a name, texture name, culling, texture matrix, visibility, translation and Y rotation.
package com.threed.jpct;

public class Object3D {
	private String name, texture;
	private boolean culling = true, visible = true;
	private Matrix textureMatrix;
	private SimpleVector translation = new SimpleVector();
	private float rotY;

	public Object3D(int maxTriangles) {
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Object3D cloneObject() {
		Object3D o = new Object3D(1);
		o.name = name;
		o.texture = texture;
		o.culling = culling;
		o.visible = visible;
		o.textureMatrix = textureMatrix;
		o.translation.set(translation);
		o.rotY = rotY;
		return o;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public void setCulling(boolean culling) {
		this.culling = culling;
	}

	public void setTextureMatrix(Matrix m) {
		textureMatrix = m;
	}

	public void clearTranslation() {
		translation = new SimpleVector();
	}

	public void clearRotation() {
		rotY = 0;
	}

	public void translate(SimpleVector v) {
		translate(v.x, v.y, v.z);
	}

	public void translate(float x, float y, float z) {
		translation.x += x;
		translation.y += y;
		translation.z += z;
	}

	public void rotateY(float angle) {
		rotY += angle;
	}

	// No geometry: the centre is where the object has been moved to.
	public SimpleVector getTransformedCenter() {
		return new SimpleVector(translation.x, translation.y, translation.z);
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}
}
