/*
 * An activity page titled 福利, built entirely by ActivityBaseLayer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;

/**
 * The welfare activity page.
 */
public class WelfareLayer extends ActivityBaseLayer {
	public WelfareLayer(XActionListener listener) {
		super(listener, "福利");
	}
}
