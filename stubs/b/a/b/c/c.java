package b.a.b.c;

/**
 * Stand-in for the engine's update handler (stubs/, see README): the engine calls A with the
 * seconds since the previous frame.
 */
public interface c {
	void A(float pSecondsElapsed);
}
