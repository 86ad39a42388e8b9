/*
 * Keeps eight drifting, spinning cloud sprites. createClouds builds them with random positions,
 * speeds and spins and passes each sprite to the shared fallLayer. moveClouds then advances them
 * by deltaTime each frame and sends each one through wrapCloud, which gives clouds that have left
 * the screen a new random start. All sizes, margins, the orientation flag and the selected
 * background elements come from the GameState singleton. The clouds array starts full of nulls, so
 * createClouds must run before updateVisibility or moveClouds.
 */
package com.brimero.yangthecat;

import java.util.Random;

public class CloudManager 
{
	
	/**
	 * Always length 8; every loop in this class assumes exactly eight entries.
	 */
	public Cloud[] clouds;
	/**
	 * Stays 0 until updateScrollOffset runs; in portrait it lifts restarted clouds further above
	 * the top.
	 */
	int scrollOffset;
	private GameState state;
	private Random random;
	
	
	public CloudManager()
	{
		state=GameState.getInstance();
		SpriteFactory.getInstance();
		random = new Random();
		clouds=new Cloud[8];
		scrollOffset=0;
	}
	
	public class Cloud
	{
		b.a.c.g.a_2 sprite;
		float width;
		float spinSpeed;
		int spinDirection;
		float height;
		float x;
		float y;
		float fallSpeed;
		
		int variant;
		/**
		 * Set to 0.2 plus 0.1 times 0..9, so 0.2 to 1.1.
		 */
		float horizontalSpeed;
		float angle;
		
	}
	
	// puts a cloud that left the screen back at a new random start position
	private Cloud wrapCloud(Cloud cloud)
	{
			int margin=state.margin;
			int bottomMargin=state.bottomMargin;
			if (state.landscape){
	    	// In landscape, a cloud is recycled past x 960 or below screenHeight plus
	    	// bottomMargin. It restarts at a random x just above the top.
	    	if (cloud.x>960||cloud.y-bottomMargin>(state.screenHeight)) 
			{
				cloud.x=random.nextInt(state.screenWidth);
				// Places the cloud fully above the top edge, e.g. height 100 and offset 0 give y =
				// -120.
				cloud.y=-cloud.height-(scrollOffset)-20;
				cloud.angle=random.nextInt(360);
				cloud.horizontalSpeed=0.2f+random.nextInt(10)*0.1f;
				return cloud;
			}
			}
			if (!state.landscape){
	    	// In portrait a cloud is recycled once its x is more than its own width past
	    	// screenWidth minus margin, or once it is over 80 px below screenHeight plus
	    	// scrollOffset.
	    	if (cloud.x-cloud.width>state.screenWidth-margin||cloud.y>(state.screenHeight)+(scrollOffset)+80) 
			{
				// The new x ranges from -margin to screenWidth-margin-1, so it can start left of
				// the screen.
				cloud.x=random.nextInt(state.screenWidth)-margin;
				
				// A cloud wholly left of the screen re-enters from the side at a random y in the
				// top 30%, e.g. 0..239 for height 800; otherwise it restarts above the top.
				if (cloud.x+cloud.width<0) 
				{
					cloud.y=random.nextInt((int) (state.screenHeight*0.3));
				}
				else cloud.y=-cloud.height-(scrollOffset)-20;
				cloud.angle=random.nextInt(360);
				cloud.horizontalSpeed=0.2f+random.nextInt(10)*0.1f;
			}
			}
			// Clouds still on screen come back unchanged, and the same object is always returned.
			return cloud;
		
	}

	
	private void scaleSprite(b.a.c.g.a_2 sprite, float f)
	{
		sprite.v0((sprite.p0()*f));
		sprite.t0((sprite.o0()*f));
	}
	
	
	public void createClouds(org.andengine.opengl.d.e vbo)
	{
        for (int i=0;i<8;i++)
        {
		clouds[i]=new Cloud();
		// nextInt throws unless screenWidth is greater than margin, and the next line needs
		// screenHeight+bottomMargin to be positive.
		clouds[i].x=random.nextInt(state.screenWidth-state.margin);
		clouds[i].y=random.nextInt(state.screenHeight+state.bottomMargin);
	    clouds[i].fallSpeed=1.2f;
		clouds[i].variant=random.nextInt(5)+2;
		clouds[i].horizontalSpeed=0.2f+random.nextInt(10)*0.1f;
		// Between 40 and 80 degrees of spin per unit of deltaTime.
		clouds[i].spinSpeed=40f*(1+random.nextFloat());
		clouds[i].angle=random.nextInt(360);
		// nextInt(2) gives 1 or 2, and 2 is then mapped to -1, so both spin directions are equally
		// likely.
		clouds[i].spinDirection=1+random.nextInt(2);
		if (clouds[i].spinDirection==2) clouds[i].spinDirection=-1;
		// i/2 picks regions 22 to 25, two clouds per region.
		clouds[i].sprite = new b.a.c.g.a_2(clouds[i].x, clouds[i].y, state.material1Regions.get(22+(i/2)), vbo);
		scaleSprite(clouds[i].sprite,1.35f);
		clouds[i].width=clouds[i].sprite.p0();
		clouds[i].height=clouds[i].sprite.o0();
		state.fallLayer.J(clouds[i].sprite);
		}	
        
	}
	
	public void updateVisibility() 
	{
		// All clouds are hidden first, then shown again only in elementsClouds.
		for (int i=0;i<8;i++)
			clouds[i].sprite.h0(false); 
		if (state.backgroundElements==state.elementsClouds)
			for (int i=0;i<8;i++)
			clouds[i].sprite.h0(true); 
	}
	
	
	
	
		public void updateScrollOffset()
		{
			if (!state.landscape) 
			{
				// For example 854 gives 27; heights under 800 give a negative offset.
				scrollOffset=(int) ((state.screenHeight-800)*0.5f);
			}
			else
			{
				scrollOffset=0;
			}	
		}
	
	
	public void moveClouds()
	{
		if (state.backgroundElements==state.elementsClouds)
		{
		for (int i=0;i<8;i++)
			{
			// With fallSpeed 1.2 a cloud moves 240 px down per second. Its move to the right is 240
			// times horizontalSpeed, e.g. 48..264 px.
			clouds[i].x+=((state.deltaTime*clouds[i].fallSpeed*clouds[i].horizontalSpeed*200));
	    	clouds[i].y+=state.deltaTime*clouds[i].fallSpeed*200;
			clouds[i].angle+=state.deltaTime*clouds[i].spinDirection*clouds[i].spinSpeed;
			clouds[i].sprite.d0(clouds[i].x, clouds[i].y);
			clouds[i].sprite.e0(clouds[i].angle);
			// Recycling runs after the sprite has been updated, so a restarted cloud shows at its
			// new place on the next frame.
			clouds[i]=wrapCloud(clouds[i]);
			}	
		 
		}
	}
}
