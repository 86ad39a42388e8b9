/*
 * Static float helpers: rotation of packed x,y pairs about a center, degree-to-radian conversion,
 * and a power-of-two bit test.
 */
package app.mathutil;

import java.util.Random;

public final class MathUtils {

	//Randomness
	static {
		Random mRand = null;
		mRand = new Random(System.nanoTime());
	}
	
	
	/**
	 * Rotate a set of points (x,y) by an angle in degrees around a center point
	 *
	 */
	public static float[] rotatePoints(float[] pVertices, final float pRotation, final float pRotationCenterX,
            final float pRotationCenterY) {
        // A zero angle returns the array untouched. Otherwise the pairs are rewritten in place and
        // the same array is returned; rotating (1,0) by 90 about (0,0) gives about (0,1).
        if (pRotation != 0) {
            final double radians = MathUtils.toRadians(pRotation);
            final float rotationSin = (float) Math.sin(radians);
            final float rotationCos = (float) Math.cos(radians);

            for (int i = pVertices.length - 2; i >= 0; i -= 2) {
                final float preRotatedX = pVertices[i] - pRotationCenterX;
                final float preRotatedY = pVertices[i + 1] - pRotationCenterY;

                pVertices[i] = preRotatedX * rotationCos - preRotatedY * rotationSin + pRotationCenterX;
                pVertices[i + 1] = preRotatedX * rotationSin + preRotatedY * rotationCos + pRotationCenterY;
            }
        }
        return pVertices;
    }

	/**
	 * Converts degrees to radians (pi radians = 180 degrees)
	 * 
	 */
public final static float toRadians(final float pDegrees) {
		return  pDegrees * 0.017453292f;
	}

public final static boolean isPowerOfTwo(final int pVal) {
		// Clearing the lowest set bit leaves zero only for a single set bit, so 8 passes (8 & 7 =
		// 0), 6 fails, and 0 is excluded explicitly.
		return (pVal != 0) && ((pVal & (pVal - 1)) == 0);
	}

	
}
