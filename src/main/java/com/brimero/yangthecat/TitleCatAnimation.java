/*
 * Fades a ghost sprite in and out at one of three fixed spots while state.ghostOn is set. timer
 * counts deltaTime up to 3, then a random spot is chosen and pulse rises to 1 and falls back to 0,
 * which restarts the wait. The anonymous subclass passes every b0 value to c0 three times as well.
 * timer, triggered and pulse are static, so all instances share them. initScene must run before
 * update or updateVisibility.
 */
package com.brimero.yangthecat;

import java.util.Random;

public class TitleCatAnimation {
	static float timer;
	static boolean triggered;
	static float pulse;
    private b.a.c.g.a_2 ghostSprite;
	private GameState state;
	private Random random;
	private int[] xPositions;
	private int[] yPositions;
	private int direction;


	public TitleCatAnimation()
	{
		state=GameState.getInstance();
		SpriteFactory.getInstance();
		random = new Random();
		xPositions = new int[3];
		// xPositions and yPositions pair up by index into three spots.
		xPositions[0]=27;
		xPositions[1]=300;
		xPositions[2]=190;

		yPositions = new int[3];
		yPositions[0]=66;
		yPositions[1]=80;
		yPositions[2]=45;

		direction=1;
	}




    public void initScene(org.andengine.opengl.d.e vbo)
    {
        this.ghostSprite= new b.a.c.g.a_2(0, 0, state.material1Regions.get(31), vbo){
        	
        // alpha also drives the colour, so the sprite fades to black
        @Override
    	public void b0(float px)
		{
			super.b0(px);
			super.c0(px, px, px);
		}
        
        
        };
        state.backgroundLayer.J(ghostSprite);
        ghostSprite.b0(0);
        triggered=false;
        timer=0;		
	}


	public void updateVisibility() 
	{
		ghostSprite.h0(state.ghostOn);
	}
	
	public void update()
	{
		if (state.ghostOn)
		{
		
		
		// The timer stops at 3 or more until the fade ends and resets it.
		if (timer<3) timer+=state.deltaTime;
		if (timer>=3)
		{
			if (!triggered)
			{
				triggered=true;
				direction=1;
				int s=random.nextInt(3);
				ghostSprite.d0(xPositions[s],yPositions[s]);
			}			
		}
		if (triggered)
		{
			// 0.5 per unit of deltaTime, so rising from 0 to 1 takes 2 units and falling back
			// takes another 2.
			pulse+=(state.deltaTime*direction*0.5f);
			
			if (pulse>1)
			{
				pulse=1;
				direction=-1;
			}
			if (pulse<0)
			{
				pulse=0;
				// Reaching 0 on the way down ends the cycle and starts the next 3-unit wait.
				triggered=false;
				timer=0;
			}
			ghostSprite.b0(pulse);
		}
		
		
		}
		
	}




    
    
}
