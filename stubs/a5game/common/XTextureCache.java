// Stand-in for the a5game engine (not rebuilt): decodes each image asset once and keeps it; a
// path with no image ("") gives null, an empty sprite.
package a5game.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class XTextureCache {
	private static final XTextureCache instance = new XTextureCache();
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static XTextureCache getInstance() {
		return instance;
	}

	public Bitmap getBitmap(String path) {
		Bitmap b = bitmaps.get(path);
		if (b == null) {
			try {
				InputStream in = XTool.openAsset(path);
				b = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				Log.e("XTextureCache", "no image " + path);
				return null;
			}
			bitmaps.put(path, b);
		}
		return b;
	}
}
