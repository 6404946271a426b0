// Stand-in for the a5game engine (not rebuilt): small helpers.
package a5game.common;

import android.content.Context;

import com.threed.jpct.Object3D;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class XTool {
	private static final Random random = new Random();
	private static Context context;

	/** The host hands in its context so that assets can be opened. */
	public static void setContext(Context c) {
		context = c;
	}

	public static InputStream openAsset(String path) throws IOException {
		return context.getAssets().open(path);
	}

	public static int[] StringToInts(String s) {
		String[] parts = s.trim().isEmpty() ? new String[0] : s.split(",");
		int[] r = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			r[i] = Integer.parseInt(parts[i].trim());
		return r;
	}

	public static float[] StringToFloats(String s) {
		String[] parts = s.trim().isEmpty() ? new String[0] : s.split(",");
		float[] r = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
			r[i] = Float.parseFloat(parts[i].trim());
		return r;
	}

	/** An int from min to max, both included. */
	public static int getNextRnd(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static float getNextFloat(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	public static boolean isPointInRect(float px, float py, float x, float y, float w, float h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/** Reads an object list asset, one object name a line. */
	public static Object3D[] LoadObjs(String path) {
		ArrayList<Object3D> objs = new ArrayList<Object3D>();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(openAsset(path), "UTF-8"));
			for (String line; (line = r.readLine()) != null;) {
				if (!line.trim().isEmpty()) {
					Object3D o = new Object3D(1);
					o.setName(line.trim());
					objs.add(o);
				}
			}
			r.close();
		} catch (IOException e) {
			throw new IllegalStateException("no objects " + path, e);
		}
		return objs.toArray(new Object3D[0]);
	}
}
