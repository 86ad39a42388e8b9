package b.a.b.d;

/**
 * Stand-in for the engine's options (stubs/, see README): keeps what the wallpaper asks for.
 */
public class b_2 {
	public final boolean fullscreen;
	public final e orientation;
	public final b.a.b.d.i.c resolutionPolicy;
	public final b.a.b.b.a_2 camera;
	private final f renderOptions = new f();

	public b_2(final boolean pFullscreen, final e pOrientation, final b.a.b.d.i.c pResolutionPolicy,
			final b.a.b.b.a_2 pCamera) {
		fullscreen = pFullscreen;
		orientation = pOrientation;
		resolutionPolicy = pResolutionPolicy;
		camera = pCamera;
	}

	/** The render options. */
	public f e() {
		return renderOptions;
	}
}
