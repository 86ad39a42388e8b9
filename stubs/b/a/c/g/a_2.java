package b.a.c.g;

import org.andengine.opengl.c.j.c;
import org.andengine.opengl.d.e;

/**
 * Stand-in for the engine's sprite (stubs/, see README): an entity showing a texture region. Its
 * size starts from the region's; it keeps the size, scale, alpha, colour and blending it is given.
 * Nothing is drawn, so the draw hook Z is never called.
 */
public class a_2 extends b.a.c.a_2 {
	public final c textureRegion;
	public float width, height;
	public float scale = 1, alpha = 1, red = 1, green = 1, blue = 1;
	public int blendSource, blendDestination;

	public a_2(final float pX, final float pY, final c pTextureRegion, final e pVertexBufferObjectManager) {
		super(pX, pY);
		textureRegion = pTextureRegion;
		width = pTextureRegion.c();
		height = pTextureRegion.d();
	}

	public float p0() {
		return width;
	}

	public float o0() {
		return height;
	}

	public void v0(final float pWidth) {
		width = pWidth;
	}

	public void t0(final float pHeight) {
		height = pHeight;
	}

	public void u0(final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public void g0(final float pScale) {
		scale = pScale;
	}

	public void b0(final float pAlpha) {
		alpha = pAlpha;
	}

	public void c0(final float pRed, final float pGreen, final float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	public void m0(final int pBlendSource, final int pBlendDestination) {
		blendSource = pBlendSource;
		blendDestination = pBlendDestination;
	}

	/** Draw hook before drawing. */
	protected void Z(final org.andengine.opengl.util.c pGLState, final b.a.b.b.a_2 pCamera) {
	}
}
