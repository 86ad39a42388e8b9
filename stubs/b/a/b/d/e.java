package b.a.b.d;

/**
 * Stand-in for the engine's screen orientation (stubs/, see README).
 */
public enum e {
	PORTRAIT_FIXED
}
