/*
 * Animates up to three hearts that rise from near the kitty while it purrs. A heart rests dormant
 * with a negative Y until KittyStatus.mStatus is 1, then relaunches at Y 170, climbs, grows and
 * fades. LoadTextures must run before AddToScene, which attaches the sprites to scene child 3.
 * Manage then runs each frame, scaled by LiveWallpaper.mFPSFactor.
 */
package com.brimero.yangthecat;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Heart {
	
	Random mRandom = new Random();
	static int HEART_COUNT = 3;
	/**
	 * Static, so every Heart instance shares these slots, and each AddToScene call replaces them.
	 */
	public static HeatClass[] mHeatClass = new HeatClass[HEART_COUNT];
	private TextureRegion texRegion;
	private boolean mPurringOnStart = true;

	public class HeatClass {
	  private boolean active;
	  private float scale;
	  private float heartX;
	  private float heartY;
	  private float alpha;
	  private float startY;
	  private float timer;
	  private Sprite sprite;
	}
	
	public void LoadTextures(Texture pTexture, Context pContext) { 
		texRegion = TextureRegionFactory.createFromAsset(pTexture, pContext, "gfx/heart.png", 988, 32);
	}
	
	public void AddToScene(Scene pScene) {
		for (int h = 0; h < HEART_COUNT; h++) {
			mHeatClass[h] = new HeatClass();
			mHeatClass[h].sprite = new Sprite(0, 0, texRegion);
		    pScene.getChild(3).attachChild(mHeatClass[h].sprite);		    
		    // Additive blending brightens whatever lies behind the heart instead of covering it.
		    mHeatClass[h].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			mHeatClass[h].sprite.setAlpha(0.3f);
			mHeatClass[h].heartX = 220 + mRandom.nextInt(30);
			// A negative Y marks the heart as dormant, and Manage leaves it alone until purring
			// relaunches it.
			mHeatClass[h].heartY = -1;
		}
	}
	
	public void SetVisible(Boolean pVisible) {
		for (int h = 0; h < HEART_COUNT; h++) {
			mHeatClass[h].sprite.setVisible(pVisible);
		}
	}
	
	private void reset(HeatClass p) {
		boolean freePlace = true;
		
		for (int h = 0; h < HEART_COUNT; h++) {
			// A heart still lower than Y 110 blocks the launch. This keeps hearts at least 60
			// units apart, since each starts at 170.
			if (mHeatClass[h].heartY > 110) {
				freePlace = false;
			}
		}
		
		if (freePlace)
		{
			p.heartY = 170;
			p.scale = 1;
			p.alpha = 0.35f;
		}
	}

	public void Manage() {
		
		for (int h = 0; h < HEART_COUNT; h++) {
		
			if (mHeatClass[h].heartY < 0)
				if (KittyStatus.mStatus == 1)
					reset(mHeatClass[h]);
		
			if (mHeatClass[h].heartY > 0) {
				// With a factor of 1 the first frame takes a heart from 170 to 150, with scale
				// 1.15 and alpha 0.33. It goes dormant after nine frames, because 170 minus 20
				// times 9 falls below zero.
				mHeatClass[h].heartY -= 20 * LiveWallpaper.mFPSFactor;
				
				if (mHeatClass[h].heartY < 170) {
					mHeatClass[h].scale += 0.15 * LiveWallpaper.mFPSFactor;
					mHeatClass[h].alpha -= 0.02 * LiveWallpaper.mFPSFactor;
					if (mHeatClass[h].alpha < 0)
						mHeatClass[h].alpha = 0.01f;
				}
				mHeatClass[h].sprite.setScale(mHeatClass[h].scale);
				mHeatClass[h].sprite.setAlpha(mHeatClass[h].alpha);
				mHeatClass[h].sprite.setPosition(mHeatClass[h].heartX, mHeatClass[h].heartY);
			}
		}
	}
}
