package com.raldador.tools;

import a5game.common.XTextureCache;

import com.threed.jpct.Texture;

import java.util.HashMap;

public class TextureCache3D {
	private static HashMap<String, Texture> textures = new HashMap<String, Texture>();

	// Loads the asset into a texture unless it is already there.
	public static void addTexture(String path) {
		if (!textures.containsKey(path)) {
			textures.put(path, new Texture(XTextureCache.getInstance().getBitmap(path)));
		}
	}

	// null until addTexture(path)
	public static Texture getTexture(String path) {
		return textures.get(path);
	}
}
