package com.raldador.race.data;

import com.raldador.tools.XDReader;

// A named rectangle of the game UI image, one row of blit_data.xd.
public class BlitData {
	public String name;
	public int x, y, w, h;

	public BlitData(XDReader reader) {
		name = reader.readString();
		x = reader.readInt();
		y = reader.readInt();
		w = reader.readInt();
		h = reader.readInt();
	}
}
