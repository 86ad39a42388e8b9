/*
 * Shows one thought-bubble sprite at a time above the cat, chosen from KittyStatus.mStatus.
 * LoadTextures must run before AddToScene, which builds the sprites from those regions, and
 * AddToScene must run before SetVisibility or Manage. Each Manage call may pick a cloud and then
 * advances the grow/hold/shrink animation. All of this works through the shared scale, curCloud,
 * Timer and startCloud fields. A new cloud is picked only while scale is 0, so clouds never
 * overlap.
 */
package com.brimero.yangthecat;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class ThoughtClouds {
	/**
	 * Index meaning is fixed by LoadTextures: 0–6 are the sleep picks, 7–8 play, 9 cute, 10
	 * purring and 11 follow-fireflies.
	 */
	protected final int CLOUDS_COUNT = 12;
	/**
	 * Counted in accumulated LiveWallpaper.mFPSFactor units, not in milliseconds.
	 */
	protected final int SLEEP_CLOUDS_INTERVAL = 10;
	private Random mRandom = new Random();
	private int curCloud, tempIndex;
	/**
	 * The startPurring, startFollowFF and startCute latches let those states show their cloud once
	 * each time the status is entered. Each is cleared once the status changes.
	 */
	private boolean startCloud, startPurring, startFollowFF, startCute;
	private Sprite[] sprite_TCloud = new Sprite[CLOUDS_COUNT];
	private TextureRegion[] texReg_TCloud = new TextureRegion[CLOUDS_COUNT];
	/**
	 * This is the current cloud's scale. 0 means idle and is the gate for every new pick.
	 */
	private float scale = 0f;
	private Long Timer;
	private float sleepTimer, wowTimer;
	
	public ThoughtClouds(){}
	
	public void LoadTextures(Texture mMainTexture, Context context){	
		
		
		// The regions form a grid of six columns (x = 0..425, step 85) by two rows (y = 0 and 87)
		// in the shared texture.
		texReg_TCloud[0] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/mouse.png",170,87);	

		texReg_TCloud[1] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/bird.png",85,0);

		texReg_TCloud[2] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/cat.png",170,0);		

		texReg_TCloud[3] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/darkside.png",255,0);
		
		texReg_TCloud[4] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/droid.png",340,0);
		
		texReg_TCloud[5] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/fish.png",425,0);
		
		texReg_TCloud[6] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/food.png",0,87);

		texReg_TCloud[7] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/angry.png",0,0);
		
		texReg_TCloud[8] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/nothappy.png",255,87);
		
		texReg_TCloud[9] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/sad.png",340,87);
		
		texReg_TCloud[10] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/happy.png",85,87);
		
		texReg_TCloud[11] = TextureRegionFactory.createFromAsset(mMainTexture,
				context, "gfx/TClouds/wow.png",425,87);
	}	
	
	public void AddToScene(Scene mScene){
		for(int i=0;i<CLOUDS_COUNT;i++)
		{
			// Every sprite sits at 27,131, is doubled in size and starts at scale 0, so it stays
			// unseen until chosen. getChild(3) needs the scene to have at least four children.
			sprite_TCloud[i] = new Sprite(27,131,texReg_TCloud[i]);
			SpriteReSize(sprite_TCloud[i], 2);
			sprite_TCloud[i].setScale(0f);
			mScene.getChild(3).attachChild(sprite_TCloud[i]);	
		}
	}
	public void SetVisibility(boolean pVisible)
	{
		for(int i=0;i<CLOUDS_COUNT;i++)
			sprite_TCloud[i].setVisible(pVisible);
	}
	private void SpriteReSize(Sprite pSprite, float size)
	{
		pSprite.setWidth(pSprite.getWidth() * size);
		pSprite.setHeight(pSprite.getHeight() * size);
	}
	private void ShowAnaHideCloud()
	{
		if (startCloud)
		{
			// During the first second, scale grows by 1.5·mFPSFactor per call without clamping.
			// With a factor of 0.1 it reaches 1.05 after seven calls, then holds until 2.5 s have
			// passed.
			if (scale < 1 && System.currentTimeMillis() - Timer < 1000)
			{
				scale += 1.5 * LiveWallpaper.mFPSFactor;
				sprite_TCloud[curCloud].setScale(scale);
			}
			// Once scale falls below 0 it is clamped, the cloud ends, and sleepTimer resets so
			// sleep waits another full interval.
			if (scale > 0 && System.currentTimeMillis() - Timer > 2500)
			{
				scale -= 1.5 * LiveWallpaper.mFPSFactor;
				if (scale < 0)
				{
					scale = 0f;
					sleepTimer = 0f;
					startCloud = false;
				}
				sprite_TCloud[curCloud].setScale(scale);
			}
		}//End of if (startCloud)
	}
	public void Manage()
	{
		// Picks a thought cloud depending on the kitty's current status
		if (Settings.mTClouds)
		{	
			if (KittyStatus.mStatus == 3) //sleep
			{
				if(sleepTimer < SLEEP_CLOUDS_INTERVAL)
					sleepTimer += LiveWallpaper.mFPSFactor;
				if (scale == 0f && sleepTimer > SLEEP_CLOUDS_INTERVAL && !startCloud)
				{
					// Picks a sleep cloud, index 0..6.
					curCloud = mRandom.nextInt(7);
					Timer = System.currentTimeMillis();
					startCloud = true;				
				}
			}
			if (scale == 0f && KittyStatus.mStatus == 4){ //play
				// Picks index 7 or 8. There is no latch here, so play repeats a cloud each time
				// scale returns to 0.
				curCloud = mRandom.nextInt(2)+7;
				Timer = System.currentTimeMillis();
				startCloud = true;			
			}
			if (scale == 0f && KittyStatus.mStatus == 1 && !startPurring){ //purring
				curCloud = 10;
				Timer = System.currentTimeMillis();
				startCloud = true;	
				startPurring = true;
			}
			if (KittyStatus.mStatus != 1)
				startPurring = false;
			// wowTimer resets only when this cloud fires, so time spent in earlier matching spells
			// counts toward the threshold of 3.
			if (scale == 0f && Settings.mThemeState == 0 && ThemeSettings.mFireFlies
					&& !LiveWallpaper.mTouchStatus.equals("move") && LiveWallpaper.mEyes.mTouchReleaseTimer < 0
					&& KittyStatus.mStatus == 0 && !startFollowFF) //follow ff
			{	
				wowTimer += LiveWallpaper.mFPSFactor;
				if (wowTimer > 3){
					curCloud = 11;
					Timer = System.currentTimeMillis();
					startCloud = true;	
					startFollowFF = true;
					wowTimer = 0;
				}
			}
			if (KittyStatus.mStatus != 0)
				startFollowFF = false;
			if (scale == 0f && KittyStatus.mStatus == 2 && !startCute){ //cute
				curCloud = 9;
				Timer = System.currentTimeMillis();
				startCloud = true;	
				startCute = true;
			}
			if (KittyStatus.mStatus != 2)
				startCute = false;
			// Runs only while Settings.mTClouds is on, so a cloud caught mid-animation freezes
			// when the setting is turned off.
			ShowAnaHideCloud();
		}
	}
}
