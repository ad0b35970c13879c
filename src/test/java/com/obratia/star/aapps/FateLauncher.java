package com.obratia.star.aapps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the game under Robolectric: mvn -q test -Dtest=FateLauncher
@RunWith(RobolectricTestRunner.class)
public class FateLauncher {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Fate.class).setup();
	}
}
