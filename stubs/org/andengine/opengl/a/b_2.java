/*
 * Makes a font on a new atlas of the given size, which stays unloaded until the font's e is
 * called.
 */
package org.andengine.opengl.a;

import android.graphics.Typeface;

/**
 * Stand-in for the engine's font factory (stubs/, see README).
 */
public class b_2 {
	public static a_2 b(final c pFontManager, final org.andengine.opengl.c.e pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize) {
		return new a_2(pFontManager, pTextureManager, new org.andengine.opengl.c.h.c.a_2(pTextureManager,
				pTextureWidth, pTextureHeight, org.andengine.opengl.c.f.g), pTypeface, pSize);
	}
}
