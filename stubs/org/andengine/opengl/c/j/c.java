package org.andengine.opengl.c.j;

import org.andengine.opengl.c.h.c.a_2;

/**
 * Stand-in for the engine's texture region (stubs/, see README): a rectangle of a texture.
 */
public class c {
	private final a_2 texture;
	public final float x, y;
	private final float width, height;

	public c(final a_2 pTexture, final float pX, final float pY, final float pWidth, final float pHeight) {
		texture = pTexture;
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float c() {
		return width;
	}

	public float d() {
		return height;
	}

	public a_2 h() {
		return texture;
	}
}
