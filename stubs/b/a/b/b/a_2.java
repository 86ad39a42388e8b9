package b.a.b.b;

/**
 * Stand-in for the engine's camera (stubs/, see README): keeps the bounds and settings it is
 * given; nothing is rendered through it.
 */
public class a_2 {
	public float x, y, width, height;
	public float zNear, zFar;
	public boolean resizeOnSurfaceChange;

	public a_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		F(pX, pY, pWidth, pHeight);
	}

	/** Sets the camera bounds. */
	public void F(final float pX, final float pY, final float pWidth, final float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	/** Sets the near and far clipping. */
	public void G(final float pZNear, final float pZFar) {
		zNear = pZNear;
		zFar = pZFar;
	}

	public void H(final boolean pResizeOnSurfaceChange) {
		resizeOnSurfaceChange = pResizeOnSurfaceChange;
	}
}
