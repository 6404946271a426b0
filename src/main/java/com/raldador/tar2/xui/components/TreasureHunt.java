/*
 * An activity page titled 寻宝; all its behaviour comes from ActivityBaseLayer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;

/**
 * The treasure-hunt activity page.
 */
public class TreasureHunt extends ActivityBaseLayer {
	public TreasureHunt(XActionListener listener) {
		super(listener, "寻宝");
	}
}
