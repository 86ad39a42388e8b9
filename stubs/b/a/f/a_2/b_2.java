package b.a.f.a_2;

/**
 * Stand-in for the engine's "scene created" callback (stubs/, see README).
 */
public interface b_2 {
	void a(b.a.c.e.e pScene);
}
