package com.brimero.yangthecat;

import java.util.Random;

import org.andengine.opengl.d.e;

public class ChoiceBubbles {

	//----------Engine Classes
	private GameState state;
	private TouchController touchController;
	public b.a.c.g.a_2 leftEar,rightEar;
	private Random random;
	
	private boolean initialized,active,triggered;
	private int twitchedEar;
	private float leftEarAngle,rightEarAngle,twitchTimer,twitchTime;
	
	public ChoiceBubbles(){
		state = GameState.getInstance();
		SpriteFactory.getInstance();
		touchController = TouchController.getInstance();
		random = new Random();
	}
	
	private void lowerEars(){
		
		// update() clears initialized on every state-0 frame, so each entry into state 1 or 3
		// restarts both offsets from 0.
		if(!initialized){
		leftEarAngle = 0;
		rightEarAngle = 0;
		initialized = true;
		}
		
		// Offsets ease at 3 per unit of deltaTime, toward -15 and 15.
		if(leftEarAngle > -15)
			leftEarAngle -= state.deltaTime * 3;
		
		if(rightEarAngle < 15)
			rightEarAngle += state.deltaTime * 3;
		
	}
	
	private void twitchEars(int delay){	
		
		// Clears offsets left over from lowerEars.
		if(leftEarAngle < 0){
		leftEarAngle = 0;
		}
		
		if(rightEarAngle > 0){
		rightEarAngle = 0;
		}
		
		// Every delay units twitchTimer picks one ear (twitchedEar 0 or 1) to hold at its offset for
		// 0.2 units.
		if(twitchTimer < delay){
			twitchTimer += state.deltaTime;
		}else{
			twitchTimer = 0;
			triggered = true;
			active = true;
			twitchedEar = random.nextInt(2);
		}
		
		if(triggered){
				
		// This branch is skipped on the frame active is set. The reset to 0 comes on the frame
		// after twitchTime passes 0.2.
		if(!active){
		if(twitchedEar == 0)
			leftEarAngle = 0;
		
		if(twitchedEar == 1)
			rightEarAngle = 0;
			
		triggered = false;
		}
		
		if(active){
		if(twitchedEar == 0)
			leftEarAngle = -15;
	
		if(twitchedEar == 1)
			rightEarAngle = 15;
	
		if(twitchTime < 0.2f){
			twitchTime+=state.deltaTime;
		}else{
			twitchTime = 0;
			active = false;
		}
		}
	
		}
	}
	
	public void setVisible(boolean status){
		leftEar.h0(status);
		rightEar.h0(status);
	}
	
	public void init(b.a.c.a_2 scene,e vbo){
		leftEar = new b.a.c.g.a_2(243,128,state.material0Regions.get(4),vbo);
		leftEar.f0(leftEar.p0() * .5f, leftEar.o0());
		scene.J(leftEar);
		
		rightEar = new b.a.c.g.a_2(418,150,state.material0Regions.get(5),vbo);
		rightEar.f0(rightEar.p0() * .5f, rightEar.o0());
		scene.J(rightEar);
		
	}
	
public void update(){	
		if(touchController.catState == 0){
			twitchEars(5);
			initialized = false;
		}

		if(touchController.catState == 1 || touchController.catState == 3)
		lowerEars();
		
		// leftEarAngle drives only the left ear and rightEarAngle only the right one.
		leftEar.e0(leftEarAngle);
		rightEar.e0(rightEarAngle);
		
	}
	
}
