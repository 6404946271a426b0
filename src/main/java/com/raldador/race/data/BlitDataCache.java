package com.raldador.race.data;

import com.raldador.tools.XDReader;

import java.util.HashMap;

public class BlitDataCache {
	private static HashMap<String, BlitData> cache = null;

	// The rectangle of that name; blit_data.xd is read on the first call.
	public static BlitData get(String name) {
		if (cache == null) {
			cache = new HashMap<String, BlitData>();
			XDReader reader = XDReader.create("data/blit_data.xd");
			for (int i = 0; i < reader.getRecordCount(); i++) {
				BlitData data = new BlitData(reader);
				cache.put(data.name, data);
			}
			reader.close();
		}
		return cache.get(name);
	}
}
