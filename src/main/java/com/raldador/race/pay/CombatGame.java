/*
 * A lazily created singleton holding a welfare layer reference, which starts null.
 */
package com.raldador.race.pay;

import com.raldador.tar2.xui.components.WelfareLayer;

public class CombatGame {
	private static CombatGame instance;

	public WelfareLayer welfarelayer;

	public static CombatGame getInstance() {
		if (instance == null)
			instance = new CombatGame();
		return instance;
	}
}
