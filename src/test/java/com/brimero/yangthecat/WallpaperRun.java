package com.brimero.yangthecat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (README): runs the live wallpaper on this host. Host plays the system's part (builds
 * LiveWallpaper, creates its Engine, gives it a 1080x1920 surface and makes it visible) and the
 * device's part (an accelerometer, media info for the raw clips); the main looper then runs for
 * -Dseconds (default 20), and the cat's state and some moving values are printed once a second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperRun {

	@Test
	public void run() {
		int seconds = Integer.getInteger("seconds", 20);
		Host host = Host.start(1080, 1920);
		GameState state = host.state;
		System.out.printf("sprites %d + %d, logical %dx%d, landscape %b%n", state.material0Regions.size(),
				state.material1Regions.size(), state.screenWidth, state.screenHeight, state.landscape);
		for (int second = 1; second <= seconds; second++) {
			host.run(1);
			CatBrain brain = host.layers().catScene.catBrain;
			SnowEffect.Snowflake firefly = host.layers().fireflies.particles[0];
			System.out.printf("t=%2ds catState %d  level %5.1f  eyes (%5.1f, %5.1f)  firefly0 (%5.1f, %5.1f)%n",
					second, host.cat.catState, state.sleepOffset, brain.leftPupils[state.currentPupils].R(),
					brain.leftPupils[state.currentPupils].S(), firefly.x, firefly.y);
		}
	}
}
