package org.andengine.opengl.c.h.c;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.c.j.c;

/**
 * Stand-in for the engine's atlas region factory (stubs/, see README): places an asset image in an
 * atlas and returns its region, sized from the image file.
 */
public class b_2 {
	public static c a(final a_2 pAtlas, final Context pContext, final String pAssetPath, final int pX,
			final int pY) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		return new c(pAtlas, pX, pY, bounds.outWidth, bounds.outHeight);
	}
}
