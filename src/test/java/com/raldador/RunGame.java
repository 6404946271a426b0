package com.raldador;

import org.junit.Test;

/**
 * Starts the game: mvn -q test -Dtest=RunGame -Dtouches="60,45 100,200>400,200". Each step, a tap
 * x,y or a drag x1,y1>x2,y2 in the 854x480 logical screen, is followed by 1 s of frames; after the
 * start and each step a screenshot is saved and named with the state on screen.
 */
public class RunGame extends GameTestBase {
	@Test
	public void run() throws Exception {
		show(0);
		String touches = System.getProperty("touches", "").trim();
		int n = 0;
		for (String step : touches.isEmpty() ? new String[0] : touches.split("\\s+")) {
			String[] p = step.split("[,>]");
			if (p.length == 4)
				drag(f(p[0]), f(p[1]), f(p[2]), f(p[3]));
			else
				tap(f(p[0]), f(p[1]));
			frames(1);
			show(++n);
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private void show(int n) throws Exception {
		System.out.println(screenshot("step-" + n + ".png") + " " + state().getClass().getSimpleName());
	}
}
