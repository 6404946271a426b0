package com.raldador.tar2.role;

import com.raldador.race.data.UserData;
import com.raldador.tools.XDReader;

/**
 * A driver: a row of role_data.xd (id, name, main, unlock_stage, pay_type, price).
 */
public class Role {
	public int id;
	public String name;
	/** 0 priced in gold, 1 in diamonds */
	public int pay_type;
	private boolean main;
	/** the story stage whose first star unlocks it, -1 from the start */
	private int unlock_stage;
	private int price;

	public Role(XDReader r) {
		id = r.readInt();
		name = r.readString();
		main = r.readInt() == 1;
		unlock_stage = r.readInt();
		pay_type = r.readInt();
		price = r.readInt();
	}

	/** one of the game's main characters */
	public boolean isMainDriver() {
		return main;
	}

	public boolean isUnlocked() {
		return unlock_stage < 0 || UserData.instance().getLevelStar(unlock_stage) > 0;
	}

	public int getRolePrice() {
		return price;
	}
}
