package b.a.b.d;

/**
 * Stand-in for the engine's render options (stubs/, see README): keeps the dithering flag.
 */
public class f {
	public boolean dithering;

	public void c(final boolean pDithering) {
		dithering = pDithering;
	}
}
