package com.raldador.tools;

import com.raldador.race.service.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads a data table from the assets: UTF-8 text, the first line holds the column names, then one
 * record a line with tab-separated fields. The fields of all records are read as one stream, in
 * column order.
 */
public class XDReader {
	private ArrayList<String> fields = new ArrayList<String>();
	private int records = 0;
	private int pos = 0;

	/** Returns null when the asset cannot be opened. */
	public static XDReader create(String path) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(Utils.getActivity().getAssets().open(path), "UTF-8"));
			XDReader r = new XDReader();
			String line = in.readLine(); // column names
			while ((line = in.readLine()) != null) {
				if (line.length() == 0)
					continue;
				r.records++;
				for (String f : line.split("\t", -1)) {
					r.fields.add(f);
				}
			}
			in.close();
			return r;
		} catch (IOException e) {
			return null;
		}
	}

	public int getRecordCount() {
		return records;
	}

	public String readString() {
		return fields.get(pos++);
	}

	public int readInt() {
		return Integer.parseInt(readString().trim());
	}

	public void close() {
		fields.clear();
	}
}
