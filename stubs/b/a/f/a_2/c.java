package b.a.f.a_2;

/**
 * Stand-in for the engine's "scene populated" callback (stubs/, see README).
 */
public interface c {
	void a();
}
