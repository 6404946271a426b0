package com.raldador.tar2.xui.components;

import a5game.common.XButton;
import a5game.common.XTextureCache;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;

import com.raldador.GameTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;

/** Reads the popup's and shop's parts and seeds the save. */
abstract class ShopBase extends GameTestBase {
	static boolean shows(Object sprite, String path) throws Exception {
		return f(sprite, "bitmap") == XTextureCache.getInstance().getBitmap(path);
	}

	static List<String> texts(XNode n) {
		List<String> l = new ArrayList<>();
		if (n instanceof XLabel x)
			l.add(x.getString());
		if (n instanceof XLabelAtlas x)
			l.add(x.getString());
		for (XNode c : n.getChildren())
			l.addAll(texts(c));
		return l;
	}

	static boolean seen(Object o, String n) throws Exception {
		return ((XNode) f(o, n)).getVisible();
	}

	void hit(Object b) {
		var r = ((XButton) b).getTouchRect();
		tap(r.centerX(), r.centerY());
	}

	/** A new save of these keys (a String value is a set, comma separated), then a new start. */
	void seed(Object... kv) throws Exception {
		var e = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear();
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] instanceof Integer v)
				e.putInt((String) kv[i], v);
			else
				e.putStringSet((String) kv[i], Set.of(((String) kv[i + 1]).split(",")));
		e.commit();
		start();
	}
}
