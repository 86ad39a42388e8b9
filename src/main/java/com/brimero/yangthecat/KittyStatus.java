/*
 * Runs the kitty's mood as a frame-driven state machine in the static mStatus, which Heart, Mouth
 * and MySound read: 0 is idle, 1 purring, 2 mewling, 3 asleep and 4 waking. Manage is called each
 * frame with the touch point. It advances every timer by LiveWallpaper.mFPSFactor, and the order
 * of its blocks decides which transition wins within a frame.
 */
package com.brimero.yangthecat;

import java.util.Random;

public class KittyStatus {

	static int mStatus = 0;
	private float mPurrTimer;
	private Random mRandom = new Random();
	private float mCuteEyeTimer = 0;
	private float mPetTimer;
	private String pTouchStatus = new String();
	static float mGoingToSleepTimer = 0;
	protected static final int WAKE_UP_TIME = 2;
	protected static final int PALM_TIME = 1;
	protected static final int AWAKE_TIME = 10;
	private float mWakeUpTimer;
	static boolean mMoveFinger;
	
	public void Manage(float pTouchX, float pTouchY) {
	
		pTouchStatus = BaseLiveWallpaperServiceA.mTouchStatus;
		
		LiveWallpaper.mOnKitty = 0;
		// The kitty area is the middle 70% of the width and 40% to 90% of the height. On a
		// 480-wide screen, x must lie between 72 and 408.
		if (Settings.mTouch)
			if (pTouchX > 0.15f * LiveWallpaper.mRealScreenWidth && pTouchX < 0.85f * LiveWallpaper.mRealScreenWidth)
				if (pTouchY > 0.4f * LiveWallpaper.mRealScreenHeight && pTouchY < 0.90f * LiveWallpaper.mRealScreenHeight)
					LiveWallpaper.mOnKitty = 1;
		
		mMoveFinger = false;
		if (Settings.mTouch)
			if (LiveWallpaper.mTouchStatus.equals("move") && mStatus == 0)
				mMoveFinger = true;
		
		if (mStatus == 1 && mPetTimer < 0) {		//purring stops after several seconds without touching
			mStatus = 0;
			LiveWallpaper.mMySound.PauseAndResetPurringSound();
		}	

		// Petting fills mPetTimer while a finger moves on the kitty, except while asleep. It stops
		// adding once it reaches 1 but can overshoot slightly.
		if (mStatus != 3)
			if (LiveWallpaper.mOnKitty == 1 && pTouchStatus.equals("move") && mPetTimer < 1)	// "purr mode" status timer
				mPetTimer += LiveWallpaper.mFPSFactor;
		
		// Without movement the timer drains at 0.3 per unit and can dip below zero, so purring
		// ends roughly 3.3 units after petting stops.
		if (!pTouchStatus.equals("move") && mPetTimer > 0)
			mPetTimer -= LiveWallpaper.mFPSFactor * 0.3f;
		
		if (mPetTimer > 1) {
			mStatus = 1;
			LiveWallpaper.mMySound.PlayPurringgSound();
		}
		
		//Mewling
		if (Settings.mCuteEyes) {

			if (mStatus == 1)
				mCuteEyeTimer = 0;
			if (mCuteEyeTimer < Settings.mEmoInterval)
				mCuteEyeTimer += LiveWallpaper.mFPSFactor;
			if (mCuteEyeTimer > Settings.mEmoInterval && mStatus == 0)  // mewling
				mStatus = 2;
			
		}		
		
		if (Settings.mSleepingMode != 2 && mStatus == 0) // dont sleep in "always awake"
		{	
			// Because && binds tighter than ||, this counts times strictly between 0 and 9, or
			// after 19.
			if (Settings.mSleepingMode == 0) // night and morning
				if (LiveWallpaper.mTime > 0 && LiveWallpaper.mTime < 9 || LiveWallpaper.mTime > 19)
					mGoingToSleepTimer += LiveWallpaper.mFPSFactor;
			if (Settings.mSleepingMode == 1) // 10sec
				mGoingToSleepTimer += LiveWallpaper.mFPSFactor;
			
			// The sleep timer only grows while idle and is cleared only when sleep begins, so idle
			// stretches separated by purring or mewling add up.
			if (mGoingToSleepTimer > AWAKE_TIME) {
				if (mStatus == 0) // dont put into trill and afk states
				{
					mStatus = 3;
					mGoingToSleepTimer = 0;
				}
			}
		}
		
		if (mStatus == 4) {
			mWakeUpTimer += LiveWallpaper.mFPSFactor;
			if (mWakeUpTimer > WAKE_UP_TIME)
			{
				mWakeUpTimer = 0;
				mStatus = 0;
			}
		}

		// This block runs after the waking block, so the frame that starts waking does not yet add
		// to mWakeUpTimer.
		if (mStatus == 3 && LiveWallpaper.mOnKitty == 1) {
			if (BaseLiveWallpaperServiceA.mTouchStatus.equals("down")) {
				mStatus = 4;
			}
		}

	}//manage
}
