package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * A car: a row of cars_data.xd (id, name, unlock_stage, rmb).
 */
public class CarInfo {
	public int id;
	private String name;
	/** the story stage whose first star unlocks it, -1 from the start */
	private int unlock_stage;
	/** its price in RMB, 0 when it is not sold for money */
	private int rmb;

	public CarInfo(XDReader r) {
		id = r.readInt();
		name = r.readString();
		unlock_stage = r.readInt();
		rmb = r.readInt();
	}

	/** A car sold for money stays locked (it is not bought here). */
	public boolean isUnlocked() {
		return rmb == 0 && (unlock_stage < 0 || UserData.instance().getLevelStar(unlock_stage) > 0);
	}

	public boolean needRMB() {
		return rmb > 0;
	}

	@Override
	public String toString() {
		return "CarInfo " + id + " " + name + " unlock_stage " + unlock_stage + " rmb " + rmb;
	}
}
