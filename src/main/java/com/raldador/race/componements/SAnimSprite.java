package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.race.data.BlitData;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

// One rectangle of a texture drawn on the HUD with its top-left at (x, y); also a HUD button.
public class SAnimSprite {
	private BlitData data;
	private Texture texture;
	private float x, y, scaleX = 1f;
	private boolean visible = true, touchEnable = true;

	public SAnimSprite(BlitData data, Texture texture) {
		this.data = data;
		this.texture = texture;
	}

	public void setBlitData(BlitData data) {
		this.data = data;
	}

	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// A negative scale mirrors the sprite in place.
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public int getSrcWidth() {
		return data.w;
	}

	public int getSrcHeight() {
		return data.h;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setTouchEnable(boolean touchEnable) {
		this.touchEnable = touchEnable;
	}

	public boolean isTouchEnable() {
		return touchEnable;
	}

	// Whether (px, py) falls on the sprite while it is shown.
	public boolean contains(float px, float py) {
		return visible && XTool.isPointInRect(px, py, x, y, data.w * Math.abs(scaleX), data.h);
	}

	public void draw(FrameBuffer buffer) {
		if (visible) {
			buffer.blit(texture, data.x, data.y, (int) x, (int) y, data.w, data.h, (int) (data.w * scaleX), data.h,
					-1, false);
		}
	}
}
