package org.andengine.opengl.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's font manager (stubs/, see README): keeps the fonts that are loaded.
 */
public class c {
	public final List<a_2> loadedFonts = new ArrayList<a_2>();
}
