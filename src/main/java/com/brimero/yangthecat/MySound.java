/*
 * Owns the MediaPlayer objects for four mew variants, purring and trilling. Load must run before
 * SetVolume or PauseAndResetPurringSound, which use the players without null checks, and Release
 * frees them all. Each play path is gated by Settings.mSound and skips a sound that is already
 * playing, so per-frame callers cannot restart a clip halfway.
 */
package com.brimero.yangthecat;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MySound {

	static final int MEW_SOUND_COUNT = 4;
	public MediaPlayer[] mMewSound = new MediaPlayer[MEW_SOUND_COUNT];
	public MediaPlayer mPurrSound;
	public MediaPlayer mTrillSound;
	private boolean readyForTrill = false;
	
	public MySound() {
	
	}
	
	public void Load(Context pContext) {
		mMewSound[0] = MediaPlayer.create(pContext, R.raw.cat_mewing_0);
		mMewSound[1] = MediaPlayer.create(pContext, R.raw.cat_mewing_1);
		mMewSound[2] = MediaPlayer.create(pContext, R.raw.cat_mewing_2);
		mMewSound[3] = MediaPlayer.create(pContext, R.raw.cat_mewing_3);
		mPurrSound = MediaPlayer.create(pContext, R.raw.cat_purr);
		mTrillSound = MediaPlayer.create(pContext, R.raw.cat_trill);
		SetVolume(1.0f);
	}

	public void Release() 
	{
	    for (int i = 0; i < MEW_SOUND_COUNT; i++)
	    	ReleaseSound(mMewSound[i]);
	    
	    ReleaseSound(mPurrSound);
	    ReleaseSound(mTrillSound);
	        
	    Log.i(">>>>>>>>>>>>>>", "Sound Released!");
	}

	private void ReleaseSound(MediaPlayer pSound) {    
		// Null slots are skipped, so Release does nothing for players that Load never created.
		if (pSound != null) {
	        if (!pSound.isPlaying())
	           pSound.stop();
	        
	        pSound.release();
	    }   
	}    
	    
	public void Manage() {
		Trilling();
	
	}
	
	public void SetVolume(float pVolume) {	
		mPurrSound.setVolume(pVolume, pVolume);
		mTrillSound.setVolume(pVolume, pVolume);
	    for (int i = 0; i < MEW_SOUND_COUNT; i++)
	    	mMewSound[i].setVolume(pVolume, pVolume);
	}	
	
	private void Trilling() {	    
		if (Settings.mSound) { 	    		
		    // Falling asleep arms the trill, so it plays once when the status turns to 4 rather
		    // than on every frame of waking.
		    if (KittyStatus.mStatus == 3 ) {	
		    	 readyForTrill = true;
		    }
		    
			if (KittyStatus.mStatus == 4 && mTrillSound != null && !mTrillSound.isPlaying() && readyForTrill) {			
	    		mTrillSound.start();
	    		readyForTrill = false;
			}
	    }
	}

	public void PlayPurringgSound() {
		if (Settings.mSound && mPurrSound != null && !mPurrSound.isPlaying())	
			mPurrSound.start();
	}
	
	public void PlayMewSound() {
		// Settings.mCurrentMewSound must be 0 to 3 to index the four players.
		if (Settings.mSound && mMewSound[Settings.mCurrentMewSound] != null && !mMewSound[Settings.mCurrentMewSound].isPlaying())
			mMewSound[Settings.mCurrentMewSound].start();
	}
	
	public void PauseAndResetPurringSound() {
		if (Settings.mSound && mPurrSound.isPlaying()) {
			mPurrSound.pause();
			// Rewinding after the pause makes the next purr start from the beginning of the clip.
			mPurrSound.seekTo(0);
		}
	}
	
	
}
