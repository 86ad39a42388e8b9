package org.andengine.opengl.c;

/**
 * Stand-in for the engine's texture options (stubs/, see README).
 */
public class f {
	/** Bilinear filtering with premultiplied alpha. */
	public static final f g = new f();
}
