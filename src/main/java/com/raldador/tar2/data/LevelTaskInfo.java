package com.raldador.tar2.data;

import com.raldador.tools.XDReader;

/**
 * A stage task: a row of ceshi_data.xd.
 */
public class LevelTaskInfo {
	public int id;
	public String task;

	public LevelTaskInfo(XDReader r) {
		id = r.readInt();
		task = r.readString();
	}
}
