package b.a.b.d.i;

/**
 * Stand-in for the engine's ratio resolution policy (stubs/, see README): keeps the logical size.
 */
public class c {
	public final float width, height;

	public c(final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
	}
}
