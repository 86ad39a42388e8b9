/*
 * Keeps a pool of 50 snowflake sprites spread over a 480 by 800 area, each with a random size,
 * drift and direction. LoadTextures fills the shared static array and AddToScene must follow it;
 * this puts small flakes on scene child 0 and larger ones on child 3. While the theme state is 1
 * and snow is enabled, Manage moves only the first ThemeSettings.mSnowCount flakes each frame. It
 * respawns any that leave the screen on the left, top or right edge.
 */
package com.brimero.yangthecat;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Snow {
	
	Random mRandom = new Random();
	static int SNOWFLAKE_MAX_COUNT = 50;
	public static SnowFlakeArray[] mSnowFlake = new SnowFlakeArray[SNOWFLAKE_MAX_COUNT];
	private TextureRegion textureRegion;
	private int snowFlakeWidth, snowFlakeHeight;
	private float homeScreenX;
	private int snowDir;
    
    public class SnowFlakeArray {
    	public Sprite sprite;
    	private TextureRegion textureRegion;
    	public float X;
    	public float Y;
    	private float Width;
    	private float Scale; 
    	private int direction;;
    	private float fallAngle;
    	private int startPos;
    	public float tmpX;
    	public int layer;
    }
	
	public void LoadTextures(Texture pTexture, Context pContext) { 
        
		textureRegion = TextureRegionFactory.createFromAsset(pTexture, pContext, "gfx/snowflake.png", 32, 977);
        snowFlakeWidth = textureRegion.getWidth();
        snowFlakeHeight = textureRegion.getHeight();

	    for (int s = 0; s < SNOWFLAKE_MAX_COUNT; s++) {
	    	mSnowFlake[s] = new SnowFlakeArray();
	    	mSnowFlake[s].X = mRandom.nextInt(480);
	    	mSnowFlake[s].Y = mRandom.nextInt(800);
	    	// Scales span 0.3 up to 1.3, so the 0.75 split in AddToScene sends about 45% of the
	    	// flakes to child 0.
	    	mSnowFlake[s].Scale = 0.3f + mRandom.nextFloat();
	    	// Direction is -1 or 1 with equal odds, and it sets which way the flake drifts
	    	// sideways.
	    	mSnowFlake[s].direction = mRandom.nextInt(2);
	    	if (mSnowFlake[s].direction == 0)
	    		mSnowFlake[s].direction = -1;
	    	
	    	mSnowFlake[s].fallAngle = 0.00f + mRandom.nextFloat();
	    	mSnowFlake[s].textureRegion = textureRegion;
	    }   
	}
	
	public void AddToScene(Scene pScene) {
	    
	    for (int s = 0; s < SNOWFLAKE_MAX_COUNT; s++) {
	    	mSnowFlake[s].sprite = new Sprite(0, 0, mSnowFlake[s].textureRegion) {
	        // Fading also scales the colour channels by the same factor, so a flake darkens as it
	        // turns transparent.
	        @Override 
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}
	    	};	    	
			mSnowFlake[s].sprite.setScale(mSnowFlake[s].Scale);

			// Larger flakes, which also fall faster in Move, sit on a different layer from the
			// small ones.
			if (mSnowFlake[s].Scale < 0.75) {
				mSnowFlake[s].layer = 0;
				pScene.getChild(0).attachChild(mSnowFlake[s].sprite);
			}
			else {
				mSnowFlake[s].layer = 3;
				pScene.getChild(3).attachChild(mSnowFlake[s].sprite);
			}
	    }	    
	}

	public void Manage() {
		
		if (Settings.mThemeState == 1 && ThemeSettings.mSnow) {
		  // The count must not exceed 50, and RemoveUnvisible hides the flakes past it.
		  for (int s = 0; s < ThemeSettings.mSnowCount; s++) {
		        
		    Move(s);
		    CheckBoundary(mSnowFlake[s], snowFlakeWidth * mSnowFlake[s].Scale, snowFlakeHeight * mSnowFlake[s].Scale);
		  }
		}
		
	}
	
	public void SetVisible(boolean pValue) {	
	    for (int s = 0; s < SNOWFLAKE_MAX_COUNT; s++) {
			mSnowFlake[s].sprite.setVisible(pValue);	    	}	

	}
	
	public void RemoveUnvisible() {	
	    // With mSnowCount at 20, flakes 20 to 49 are hidden.
	    for (int s = 0; s < SNOWFLAKE_MAX_COUNT; s++)
			if (s > ThemeSettings.mSnowCount - 1)
				mSnowFlake[s].sprite.setVisible(false);
	}
	
	

	private void Move(int s) {

		// Sideways speed is the fall speed times fallAngle and direction. With fallAngle 0.5 and
		// direction -1, a flake moves left half as far as it falls.
		mSnowFlake[s].X += LiveWallpaper.mFPSFactor * ThemeSettings.mSnowSpeed * mSnowFlake[s].Scale * mSnowFlake[s].fallAngle * mSnowFlake[s].direction;
		mSnowFlake[s].Y += LiveWallpaper.mFPSFactor * ThemeSettings.mSnowSpeed * mSnowFlake[s].Scale;

		mSnowFlake[s].sprite.setPosition(mSnowFlake[s].X, mSnowFlake[s].Y);
	}
	
	private void CheckBoundary(SnowFlakeArray obj, float w, float h) {
		
		// A flake above the top edge does not count as off screen, so flakes respawned there are
		// kept.
		if (obj.X + snowFlakeWidth * obj.Scale < 0 || obj.X > 480 || obj.Y > 800) {	//off screen = go to random place on boundary
			
			// Two of the four outcomes respawn at the top, so half the flakes re-enter from above,
			// falling almost straight down with fallAngle 0.001.
			obj.startPos = mRandom.nextInt(4);
		    
			if (obj.startPos == 0) { // left
		    	
		    	obj.direction = 1;
		    	obj.fallAngle = 0.00f + mRandom.nextFloat();
		    	// The right edge sits exactly at 0, which fails the less-than-zero test, so the
		    	// flake enters just outside the left edge.
		    	obj.X = -snowFlakeWidth * obj.Scale;
		    	obj.Y = mRandom.nextInt(400);
		    }
			if (obj.startPos == 1) { //top
		    	
		    	obj.direction = mRandom.nextInt(2);
		    	if (obj.direction == 0)
		    		obj.direction = -1;
		    	obj.fallAngle = 0.001f;
		    	obj.X = mRandom.nextInt(480);
		    	obj.Y = -snowFlakeHeight * obj.Scale;
		    }
			if (obj.startPos == 2) { //top
		    	
		    	obj.direction = mRandom.nextInt(2);
		    	if (obj.direction == 0)
		    		obj.direction = -1;
		    	
		    	obj.fallAngle = 0.001f;
		    	obj.X = mRandom.nextInt(480);
		    	obj.Y = -snowFlakeHeight * obj.Scale;
		    }
		    if (obj.startPos == 3) { //right
		    	
		    	obj.direction = -1;
		    	obj.fallAngle = 0.00f + mRandom.nextFloat();
		    	// X of 480 is not greater than 480, so the flake starts on the right edge without
		    	// being respawned again at once.
		    	obj.X = 480;
		    	obj.Y = mRandom.nextInt(400);
		    }			
		}

	}
}
