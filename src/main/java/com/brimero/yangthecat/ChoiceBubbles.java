package com.brimero.yangthecat;

import java.util.Random;

import org.andengine.opengl.d.e;

public class ChoiceBubbles {

	//----------Engine Classes
	private GameState state;
	private TouchController session;
	public b.a.c.g.a_2 leftBubble,rightBubble;
	private Random random;
	
	private boolean initialized,active,triggered;
	private int choice;
	private float bubbleX,bubbleY,offsetX,phaseTime;
	
	public ChoiceBubbles(){
		state = GameState.getInstance();
		SpriteFactory.getInstance();
		session = TouchController.getInstance();
		random = new Random();
	}
	
	private void animateBubbles(){
		
		// update() clears initialized on every state-0 frame, so each entry into state 1 or 3
		// restarts both offsets from 0.
		if(!initialized){
		bubbleX = 0;
		bubbleY = 0;
		initialized = true;
		}
		
		// Offsets ease at 3 per unit of deltaTime, toward -15 and 15.
		if(bubbleX > -15)
			bubbleX -= state.deltaTime * 3;
		
		if(bubbleY < 15)
			bubbleY += state.deltaTime * 3;
		
	}
	
	private void animateChoice(int delay){	
		
		// Clears offsets left over from animateBubbles.
		if(bubbleX < 0){
		bubbleX = 0;
		}
		
		if(bubbleY > 0){
		bubbleY = 0;
		}
		
		// offsetX is used here as a timer. Every delay units it picks one bubble (choice 0 or 1)
		// to hold at its offset for 0.2 units.
		if(offsetX < delay){
			offsetX += state.deltaTime;
		}else{
			offsetX = 0;
			triggered = true;
			active = true;
			choice = random.nextInt(2);
		}
		
		if(triggered){
				
		// This branch is skipped on the frame active is set. The reset to 0 comes on the frame
		// after phaseTime passes 0.2.
		if(!active){
		if(choice == 0)
			bubbleX = 0;
		
		if(choice == 1)
			bubbleY = 0;
			
		triggered = false;
		}
		
		if(active){
		if(choice == 0)
			bubbleX = -15;
	
		if(choice == 1)
			bubbleY = 15;
	
		if(phaseTime < 0.2f){
			phaseTime+=state.deltaTime;
		}else{
			phaseTime = 0;
			active = false;
		}
		}
	
		}
	}
	
	public void setVisible(boolean status){
		leftBubble.h0(status);
		rightBubble.h0(status);
	}
	
	public void init(b.a.c.a_2 scene,e engine){
		leftBubble = new b.a.c.g.a_2(243,128,state.material0Regions.get(4),engine);
		leftBubble.f0(leftBubble.p0() * .5f, leftBubble.o0());
		scene.J(leftBubble);
		
		rightBubble = new b.a.c.g.a_2(418,150,state.material0Regions.get(5),engine);
		rightBubble.f0(rightBubble.p0() * .5f, rightBubble.o0());
		scene.J(rightBubble);
		
	}
	
public void update(){	
		if(session.catState == 0){
			animateChoice(5);
			initialized = false;
		}

		if(session.catState == 1 || session.catState == 3)
		animateBubbles();
		
		// bubbleX drives only the left bubble and bubbleY only the right one.
		leftBubble.e0(bubbleX);
		rightBubble.e0(bubbleY);
		
	}
	
}
