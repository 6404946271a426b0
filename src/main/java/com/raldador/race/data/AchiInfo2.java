package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * An achievement: a row of achi_data.xd (name, item_type).
 */
public class AchiInfo2 {
	/** the item whose purchases count toward it */
	public int item_type;

	public AchiInfo2(XDReader r) {
		r.readString(); // name, for whoever reads the table
		item_type = r.readInt();
	}
}
