/*
 * Opens the kitty's mouth and plays a mew while KittyStatus.mStatus is 2. Frame-scaled time spaces
 * the mews apart, and wall-clock time sets how long each mew lasts. AddToScene needs LoadTextures
 * first, and Manage is called each frame.
 */
package com.brimero.yangthecat;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Mouth {

	private TextureRegion texRegion_mouth;
	public Sprite sprite_mouth;
	public float mMewTimer = 0;
	public boolean startMewing;   //for count every particular mew
	private long timer = System.currentTimeMillis();		// timer for mouth opening
	
	public Mouth() {
		
	}
	
	public void LoadTextures(Texture pTexture, Context pContext) { 
		texRegion_mouth = TextureRegionFactory.createFromAsset(pTexture, pContext, "gfx/mouth.png", 891, 0);
	}
	
	public void AddToScene(Scene pScene) {
		
	    sprite_mouth = new Sprite(185, 436, texRegion_mouth);
	    sprite_mouth.setVisible(false);
	    pScene.getChild(3).attachChild(sprite_mouth);
	}
	
	private void Mew() {
		
		if (KittyStatus.mStatus == 2) {				

			// Once mMewTimer passes 7 frame units a mew begins, unless one is already running.
			if (mMewTimer < 7)
				mMewTimer += LiveWallpaper.mFPSFactor;
			else {
				mMewTimer = 0;
				if (!startMewing)
				{
					startMewing = true;
					timer = System.currentTimeMillis();
				}
			}
			
			if (startMewing) {
				// The sound is requested during the first 100 ms, and the mouth is shown for the
				// first 200 ms. It closes and re-arms after 400 ms, so the mouth also stays open
				// from 200 to 400 ms.
				if (System.currentTimeMillis() - timer < 100) {
					LiveWallpaper.mMySound.PlayMewSound();				
				}			

				if (System.currentTimeMillis() - timer < 200)
					sprite_mouth.setVisible(true);
				if (System.currentTimeMillis() - timer > 400) {
					sprite_mouth.setVisible(false);
					startMewing = false;
					mMewTimer = 0;
				}
			}
		}
	}
	
	public void Manage() {
	    Mew();
	}
}
