/*
 * Lazily created singleton holding sprite helpers: createSprite returns a sprite whose Z override
 * calls pGLState.l() before the normal Z, scaleSprite multiplies two size values by a factor, and
 * debugLog does nothing.
 */
package com.brimero.yangthecat;

public class SpriteFactory {
	// Create Singleton
	private static SpriteFactory instance;
	
	private SpriteFactory(){
		GameState.getInstance();
	}
	
	/**
	 * synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized SpriteFactory getInstance() {
		if (instance == null) {
			instance = new SpriteFactory();
		}
		return instance;
	}

	b.a.c.g.a_2 createSprite(int x, int y, org.andengine.opengl.c.j.c textureRegion, org.andengine.opengl.d.e engine){
		b.a.c.g.a_2 newSprite = new b.a.c.g.a_2(x, y, textureRegion, engine){

			@Override
			protected void Z(org.andengine.opengl.util.c pGLState, b.a.b.b.a_2 pCamera){
				pGLState.l();
				super.Z(pGLState, pCamera);
			}
		};

		return newSprite;
	}

	
	public void scaleSprite(b.a.c.g.a_2 sprite, float scale) {
		sprite.v0(sprite.p0() * scale);
		sprite.t0(sprite.o0() * scale);
	}
	
	// Logging is disabled
	public void debugLog(String content){
	}


}
