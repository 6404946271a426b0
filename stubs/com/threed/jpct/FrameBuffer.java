// Stands in for the jPCT 3D engine's FrameBuffer; the jPCT library is not rebuilt. It blits texture rectangles
// onto an Android Canvas; no 3D drawing, transparency or blending.
package com.threed.jpct;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class FrameBuffer {
	private Canvas canvas;

	public FrameBuffer(Canvas canvas) {
		this.canvas = canvas;
	}

	// A negative destW mirrors the rectangle in place.
	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int srcW, int srcH, int destW, int destH,
			int transValue, boolean additive) {
		canvas.save();
		if (destW < 0) {
			destW = -destW;
			canvas.scale(-1, 1, destX + destW / 2f, 0);
		}
		canvas.drawBitmap(src.bitmap, new Rect(srcX, srcY, srcX + srcW, srcY + srcH),
				new RectF(destX, destY, destX + destW, destY + destH), null);
		canvas.restore();
	}
}
