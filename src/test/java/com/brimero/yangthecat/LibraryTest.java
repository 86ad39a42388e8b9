/*
 * Checks the app.* helper calls directly, with no wallpaper running: point rotation about a pivot,
 * degree conversion, power-of-two checks, SDK bounds and an anonymous GenericSprite subclass.
 */
package com.brimero.yangthecat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.generic.GenericSprite;
import app.mathutil.MathUtils;
import app.platform.AndroidVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app.* library calls (SDK 35 under Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void mathUtilsRotatesPointsConvertsDegreesAndFindsPowersOfTwo() {
		// Rotating (20, 10) by 90 degrees about (10, 10) turns its offset (10, 0) into (0, 10),
		// giving (10, 20), while the pivot point itself stays at (10, 10).
		float[] points = { 20, 10, 10, 10 };
		// assertSame shows rotatePoints changes the given array in place and returns that same
		// array.
		assertSame(points, MathUtils.rotatePoints(points, 90, 10, 10));
		assertArrayEquals(new float[] { 10, 20, 10, 10 }, points, 0.0001f);
		float[] unturned = { 1, 2 };
		assertArrayEquals(new float[] { 1, 2 }, MathUtils.rotatePoints(unturned, 0, 5, 5), 0);

		assertEquals(Math.PI / 2, MathUtils.toRadians(90), 0.0001);
		// Zero is rejected, while 1 counts as two to the power zero.
		assertFalse(MathUtils.isPowerOfTwo(0));
		assertTrue(MathUtils.isPowerOfTwo(1));
		assertTrue(MathUtils.isPowerOfTwo(1024));
		assertFalse(MathUtils.isPowerOfTwo(6));
	}

	@Test
	public void androidVersionBoundsAreInclusive() {
		assertTrue(AndroidVersion.isHoneycombOrLater);
		// Both bounds are inclusive: 35 to 35 matches, while ranges that start at 36 or end at 34
		// miss by one.
		assertTrue(AndroidVersion.isSdkInRange(35, 35));
		assertFalse(AndroidVersion.isSdkInRange(36, 40));
		assertFalse(AndroidVersion.isSdkInRange(30, 34));
		assertTrue(AndroidVersion.isSdkAtMost(35));
		assertFalse(AndroidVersion.isSdkAtMost(34));
	}

	@Test
	public void genericSpriteIsAListThatRefusesUpdates() {
		GenericSprite<String> sprite = new GenericSprite<String>() {
		};
		// The sprite works as a list for add, but calling A on this bare subclass is pinned to
		// throw NullPointerException.
		assertTrue(sprite.add("frame"));
		assertThrows(NullPointerException.class, () -> sprite.A(0.1f));
	}
}
