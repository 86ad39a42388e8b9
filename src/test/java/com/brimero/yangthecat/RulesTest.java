/*
 * Calls the wallpaper's rule code directly, without an Engine: TouchController.update driven by
 * the GameState fields it reads, the hit test against a sprite under portrait and landscape
 * margins, ShakeDetector's counting of readings, SettingsManager's checks on stored ints and
 * SpriteTableLoader's reading of a frame table asset. Because GameState and TouchController are
 * singletons, each test sets only the fields the rule under test reads and then steps update with
 * a fixed deltaTime, so elapsed time is the number of calls times deltaTime.
 */
package com.brimero.yangthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.hardware.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The rules the wallpaper's jobs rest on: cat states, hit test, shake, stored settings, frame tables. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Refetched after every reset, since the singletons they point to are replaced.
	 */
	private GameState game;
	private TouchController cat;

	@Before
	public void newProcess() throws Exception {
		// Clearing the singleton instances makes getInstance build new objects, so timers and
		// states from an earlier test cannot carry over.
		Host.newProcess();
		game = GameState.getInstance();
		cat = TouchController.getInstance();
		game.soundOn = false;
	}

	/** The cat's state after one update of the given seconds, from idle. */
	private int idleUpdate(int sleepMode, int hour, float seconds) throws Exception {
		// Resetting inside the helper starts each call from idle with no time elapsed; it also
		// reassigns game and cat to the new instances.
		newProcess();
		game.meowingOn = false;
		game.sleepingMode = sleepMode;
		game.hour = hour;
		// One update then covers the whole span in a single step.
		game.deltaTime = seconds;
		cat.update();
		return cat.catState;
	}

	@Test
	public void idleCatSleepsAfter15SecondsAtNightOnlyAlwaysOrNever() throws Exception {
		// In mode 0 the cat sleeps (state 3) after 16 seconds at hours 1, 5 and 20 but stays idle
		// (0) at 6, 19 and 0; mode 1 sleeps at noon after 16 seconds but not after 15; mode 2 does
		// not sleep at hour 23.
		assertEquals(3, idleUpdate(0, 1, 16));
		assertEquals(3, idleUpdate(0, 5, 16));
		assertEquals(0, idleUpdate(0, 6, 16));
		assertEquals(0, idleUpdate(0, 19, 16));
		assertEquals(3, idleUpdate(0, 20, 16));
		assertEquals(0, idleUpdate(0, 0, 16));
		assertEquals(3, idleUpdate(1, 12, 16));
		assertEquals(0, idleUpdate(1, 12, 15));
		assertEquals(0, idleUpdate(2, 23, 16));
	}

	@Test
	public void catExclaimsAfterTheIntervalOnlyWithMeowingOnAndCalmsAfter15Seconds() {
		// Mode 2 keeps sleep out of the way; with a 4 second step, three updates pass 12 seconds,
		// beyond the 10 second interval.
		game.sleepingMode = 2;
		game.emoInterval = 10;
		game.deltaTime = 4;
		game.meowingOn = false;
		for (int i = 0; i < 3; i++) {
			cat.update();
		}
		// With meowing off, 12 seconds pass without the exclaim state.
		assertEquals(0, cat.catState);

		game.meowingOn = true;
		for (int i = 0; i < 3; i++) {
			cat.update();
		}
		// Three more 4 second steps with meowing on reach state 2.
		assertEquals(2, cat.catState);
		for (int i = 0; i < 3; i++) {
			cat.update();
		}
		// 12 seconds later the cat still exclaims; the fourth step, at 16 seconds, returns it to
		// idle.
		assertEquals(2, cat.catState);
		cat.update();
		assertEquals(0, cat.catState);
	}

	@Test
	public void wokenCatReturnsToIdleAfterTwoSecondsAndShakenCatAfterFive() {
		game.sleepingMode = 2;
		game.meowingOn = false;
		// At 1.5 seconds a step, woken state 4 survives one step and ends on the second, at 3
		// seconds.
		game.deltaTime = 1.5f;
		cat.catState = 4;
		cat.update();
		assertEquals(4, cat.catState);
		cat.update();
		assertEquals(0, cat.catState);

		// The flag only starts state 6; it is cleared so the timer alone ends it: three steps (4.5
		// s) keep it, the fourth (6 s) returns to idle.
		cat.shaken = true;
		cat.update();
		assertEquals(6, cat.catState);
		cat.shaken = false;
		for (int i = 0; i < 3; i++) {
			cat.update();
		}
		assertEquals(6, cat.catState);
		cat.update();
		assertEquals(0, cat.catState);
	}

	private boolean hits(b.a.c.g.a_2 sprite, float x, float y) {
		// The point goes in through the static fields l and m rather than as arguments to hitTest.
		b.a.d.b.a.a_2.l = x;
		b.a.d.b.a.a_2.m = y;
		return cat.hitTest(sprite);
	}

	@Test
	public void hitTestIsStrictAtTheEdgesInBothOrientations() {
		// Traced below, the accepted touches lie strictly between 198 and 438 across and 175 and
		// 375 down, a 240 by 200 box at (198, 175).
		b.a.c.g.a_2 head = new b.a.c.g.a_2(198, 175, new org.andengine.opengl.c.j.c(null, 0, 0, 240, 200), null);
		game.scaleX = 1;
		game.scaleY = 1;

		// portrait: x + 160, y - (849 - 800) / 2
		game.landscape = false;
		game.margin = -160;
		game.bottomMargin = 0;
		game.screenWidth = 480;
		game.screenHeight = 849;
		// Portrait: 39 + 160 = 199 is past the edge 198 and hits, 38 + 160 = 198 misses; 200 - 24
		// = 176 hits while 199 - 24 = 175 misses; 278 + 160 = 438 misses at the far edge.
		assertTrue(hits(head, 39, 200));
		assertFalse(hits(head, 38, 200));
		assertTrue(hits(head, 277, 398));
		assertFalse(hits(head, 278, 200));
		assertFalse(hits(head, 39, 199));
		assertFalse(hits(head, 39, 399));
		// A null sprite is a miss, not an exception.
		assertFalse(hits(null, 100, 300));

		// landscape: x - (849 - 800) / 2, y + 160
		game.landscape = true;
		game.margin = 0;
		game.bottomMargin = 160;
		game.screenWidth = 849;
		game.screenHeight = 480;
		// Landscape: 223 - 24 = 199 hits and 222 - 24 = 198 misses; 16 + 160 = 176 hits and 15 +
		// 160 = 175 misses; 462 - 24 = 438 and 215 + 160 = 375 miss at the far edges.
		assertTrue(hits(head, 223, 16));
		assertFalse(hits(head, 222, 16));
		assertFalse(hits(head, 223, 15));
		assertFalse(hits(head, 462, 100));
		assertFalse(hits(head, 300, 215));
	}

	@Test
	public void shakeNeedsThreeReadingsOverTheThresholdWithoutALongGap() throws InterruptedException {
		// Each reading splits its sum evenly over x and y with z at zero.
		ShakeDetector detector = new ShakeDetector();
		int[] shakes = { 0 };
		detector.setListener(() -> shakes[0]++);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		class Reading {
			void of(float sum) {
				detector.onSensorChanged(
						SensorEventBuilder.newBuilder(accelerometer, new float[] { sum / 2, sum / 2, 0 }).build());
			}
		}
		Reading reading = new Reading();

		// Readings of 10 never trigger, so the threshold lies between 10 and 11; the zero readings
		// between the high ones do not break a run.
		reading.of(10);
		reading.of(0);
		reading.of(10);
		assertEquals(0, shakes[0]);
		reading.of(11);
		reading.of(0);
		reading.of(11);
		assertEquals(1, shakes[0]);

		// After the 250 ms pause the 15 that follows gives no shake though a 15 came before, so
		// the pause ended that run; the next 15 completes one.
		reading.of(15);
		Thread.sleep(250);
		reading.of(0);
		reading.of(15);
		reading.of(0);
		assertEquals(1, shakes[0]);
		reading.of(15);
		assertEquals(2, shakes[0]);
	}

	@Test
	public void storedSettingsOutOfRangeResetToTheirDefaultsAndBoundsAreKept() {
		// A separate preferences file, handed straight to loadSettings, so the wallpaper's own
		// file is untouched.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);
		// Every value lies just outside its range, and each falls back to its own key's default
		// rather than to the nearest bound: sRedColor 256 becomes 200, sBlueColor 300 becomes 255
		// and sEmoInterval 301 becomes 60.
		prefs.edit().putInt("sCurrentHat", 13).putInt("sCurrentNecklace", -2).putInt("sCurrentGlasses", 8)
				.putInt("sCurrentEyes", 6).putInt("sEmoInterval", 301).putInt("sSleepingMode", 3)
				.putInt("sCurrentMewSound", -1).putInt("sCurOtherItem", 6).putInt("sRedColor", 256)
				.putInt("sGreenColor", -1).putInt("sBlueColor", 300).putInt("sFFSpeed", 7).putInt("sFFCount", 61)
				.putInt("sSFSpeed", 151).putInt("sSFCount", 9).putInt("sCurrBackground", 10).putInt("sCurPupils", 3)
				.commit();
		SettingsManager.getInstance().loadSettings(prefs);
		int[] loaded = { game.currentHat, game.currentNecklace, game.currentGlasses, game.currentEyes, game.emoInterval,
				game.sleepingMode, game.currentMewSound, game.currentOtherItem, game.redTint, game.greenTint, game.blueTint, game.fireflySpeed,
				game.fireflyCount, game.snowSpeed, game.snowCount, game.currentBackground, game.currentPupils };
		assertEquals(java.util.Arrays.toString(new int[] { 0, 5, -1, 0, 60, 1, 0, -1, 200, 200, 255, 25, 30, 90, 30, 3, 0 }),
				java.util.Arrays.toString(loaded));

		// Values on or inside the bounds are kept: sFFCount 60 stays where 61 was reset, and
		// sRedColor 0 and sCurrBackground 0 stay as stored.
		prefs.edit().putInt("sEmoInterval", 10).putInt("sFFSpeed", 40).putInt("sFFCount", 60).putInt("sSFSpeed", 50)
				.putInt("sSFCount", 50).putInt("sRedColor", 0).putInt("sCurrBackground", 0).commit();
		SettingsManager.getInstance().loadSettings(prefs);
		assertEquals(10, game.emoInterval);
		assertEquals(40, game.fireflySpeed);
		assertEquals(60, game.fireflyCount);
		assertEquals(50, game.snowSpeed);
		assertEquals(50, game.snowCount);
		assertEquals(0, game.redTint);
		assertEquals(0, game.currentBackground);
	}

	@Test
	public void frameTableReadsGroupsOfFourAcrossLines() {
		SpriteTableLoader table = new SpriteTableLoader();
		// The table comes from the application's assets; each record gives left, top, width and
		// height in that order.
		table.load(RuntimeEnvironment.getApplication(), "frames.txt");

		assertEquals(3, table.size());
		int[][] expected = { { 1, 2, 3, 4 }, { 5, 6, 7, 8 }, { 9, 10, 11, 12 } };
		for (int i = 0; i < 3; i++) {
			SpriteTableLoader.FrameData frame = table.get(i);
			assertEquals(java.util.Arrays.toString(expected[i]),
					java.util.Arrays.toString(new int[] { frame.left, frame.top, frame.width, frame.height }));
		}
	}
}
