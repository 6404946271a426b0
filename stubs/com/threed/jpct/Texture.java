// Stands in for the jPCT 3D engine's Texture; the jPCT library is not rebuilt. It wraps an Android Bitmap.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
	Bitmap bitmap;

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
