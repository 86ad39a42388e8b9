package org.andengine.opengl.a;

import android.graphics.Typeface;

/**
 * Stand-in for the engine's font (stubs/, see README): a typeface and size on a texture; it makes
 * no glyphs.
 */
public class a_2 {
	private final c fontManager;
	private final org.andengine.opengl.c.e textureManager;
	public final org.andengine.opengl.c.h.c.a_2 texture;
	public final Typeface typeface;
	public final float size;

	a_2(final c pFontManager, final org.andengine.opengl.c.e pTextureManager,
			final org.andengine.opengl.c.h.c.a_2 pTexture, final Typeface pTypeface, final float pSize) {
		fontManager = pFontManager;
		textureManager = pTextureManager;
		texture = pTexture;
		typeface = pTypeface;
		size = pSize;
	}

	/** Loads the font and its texture. */
	public void e() {
		textureManager.a(texture);
		fontManager.loadedFonts.add(this);
	}
}
