package org.andengine.opengl.c;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.c.h.c.a_2;

/**
 * Stand-in for the engine's texture manager (stubs/, see README): keeps the textures it loads.
 */
public class e {
	public final Set<a_2> loadedTextures = new HashSet<a_2>();

	/** Loads a texture; false when it was loaded already. */
	public boolean a(final a_2 pTexture) {
		return loadedTextures.add(pTexture);
	}
}
