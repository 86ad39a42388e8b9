package org.andengine.opengl.c.h.c;

/**
 * Stand-in for the engine's bitmap texture atlas (stubs/, see README): keeps its size; holds no
 * pixels.
 */
public class a_2 {
	public final int width, height;
	public final org.andengine.opengl.c.f options;

	public a_2(final org.andengine.opengl.c.e pTextureManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.c.f pOptions) {
		width = pWidth;
		height = pHeight;
		options = pOptions;
	}
}
