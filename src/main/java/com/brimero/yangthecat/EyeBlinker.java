/*
 * Runs a timed mew-and-mouth episode. While touchController.catState is 2, blinkTimer accumulates
 * deltaTime, and once it passes 3 an episode of about 400 ms starts. During the episode the
 * current mew sound is requested in the first 100 ms, mouthSprite.h0(true) is called in the first
 * 200 ms and h0(false) after 400 ms. attach must run before update.
 */
package com.brimero.yangthecat;

public class EyeBlinker {
	
	public boolean blinking;
	private long blinkStartTime;
	private GameState state;
	public b.a.c.g.a_2 mouthSprite;
	private TouchController touchController;
	
	
	public float blinkTimer = 0f;
	
	public EyeBlinker()
	{
		blinkStartTime=System.currentTimeMillis();
		state=GameState.getInstance();
		touchController=TouchController.getInstance();
	}



	private void updateBlink()
	{
		// In any other cat state the timer keeps its value and does not advance.
		if (blinkTimer<3&&touchController.catState==2) blinkTimer+=state.deltaTime;

		if (blinkTimer>3)
		{
			// Reset even when an episode is already running, so that pass starts no new episode.
			blinkTimer=0;
			if (!blinking)
			{
				blinking=true;
				blinkStartTime=System.currentTimeMillis();
			}
		}
		
		if (blinking) 
		{
			// Checked every frame, so the sound can be requested on several frames within the
			// first 100 ms.
			if (System.currentTimeMillis()-blinkStartTime<100) SoundManager.getInstance().playSound(state.currentMewSound);
			if (System.currentTimeMillis()-blinkStartTime<200) mouthSprite.h0(true);
			// From 200 to 400 ms neither call is made.
			if (System.currentTimeMillis()-blinkStartTime>400) 
				{
				mouthSprite.h0(false);
				blinking=false;
				}
		}
	}
	
	/**
	 * Must run before update, because mouthSprite is null until then.
	 */
	public void attach(b.a.c.a_2 sceneLayer,org.andengine.opengl.d.e vbo)
	{
		mouthSprite=new b.a.c.g.a_2(345, 436, state.material0Regions.get(35), vbo);
		mouthSprite.h0(false);
		sceneLayer.J(mouthSprite);
		
	}

	
	public void update()
	{
		
        	updateBlink();
        }
	
}
