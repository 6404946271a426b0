/*
 * Checks that RaceActivity passes each lifecycle step to its community object in order. The test
 * swaps that field for a proxy that records method names.
 */
package com.raldador.lib;

import static org.junit.Assert.assertEquals;

import com.raldador.GameTestBase;
import com.raldador.lib.community.GLibCommunity;
import com.raldador.race.app.RaceActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CommunityTest extends GameTestBase {
	@Test
	public void theActivityHandsItsLifecycleCallsToTheCommunity() throws Exception {
		List<String> calls = new ArrayList<>();
		// Only create() runs here, so the field is replaced before any later lifecycle call.
		ActivityController<RaceActivity> c = Robolectric.buildActivity(RaceActivity.class).create();
		Field f = RaceActivity.class.getDeclaredField("community");
		f.setAccessible(true);
		// Returning null suits methods with no return value.
		f.set(c.get(), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GLibCommunity.class },
				(p, m, a) -> {
					calls.add(m.getName());
					return null;
				}));
		c.start().resume().pause().stop().destroy();
		// The list must match exactly, so any extra or reordered call on the community fails the
		// test.
		assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"), calls);
	}
}
