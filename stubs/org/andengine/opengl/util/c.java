package org.andengine.opengl.util;

/**
 * Stand-in for the engine's GL state (stubs/, see README): there is no GL here, so its calls change
 * nothing.
 */
public class c {
	/** Turns blending on (no GL here). */
	public void l() {
	}
}
