package b.a.f.a_2;

/**
 * Stand-in for the engine's "resources created" callback (stubs/, see README).
 */
public interface a_3 {
	void a();
}
