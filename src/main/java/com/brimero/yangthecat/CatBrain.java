package com.brimero.yangthecat;

import java.util.Random;

import org.andengine.opengl.d.e;

public class CatBrain {
	
	//----------Engine Classes
	private GameState state;
	private TouchController phase;	
	private SpriteFactory assets;
	public b.a.c.g.a_2[] eyes = new b.a.c.g.a_2[2],pupils = new b.a.c.g.a_2[2],frames = new b.a.c.g.a_2[5];
	public b.a.c.g.a_2 catBody,catHead,hintTwo,hintBubble,indicator;
	Random random;

	//----------Float variables
	private float secondaryX,secondaryY,pivotX,pivotY,currentX,currentY,leftPawX,rightPawX,leftPawY,rightPawY,wanderTimer,blinkTimer,idleTimer;	
	/**
	 * These are static, so all instances share them.
	 */
	static float targetY,baseY,fixedX,baseWidth,baseHeight;
	
	//----------Boolean variables
	static long lastTimeMillis = System.currentTimeMillis();
	private boolean visible;
			
	//----------Integer variables
	private OrbitMover tail;
	private int offsetX,offsetY,wanderTarget = 3,frameCounter = 0;
	public float cooldown = -1f;
	private boolean animating = false,blinkReady = true;
		
	/**
	 * All four start at 0, so the first chase follows element 0 without searching. -1 means
	 * "search again".
	 */
	int chaseIndexA,chaseIndexB,chaseIndexC = 0, chaseIndexD = 0;
	
	public CatBrain(){
		state = GameState.getInstance();
		phase = TouchController.getInstance();
		assets = SpriteFactory.getInstance();
		random = new Random();
	}
	
	private void updateBlink(){
		
		if(hintBubble.S() != baseY){
		targetY = baseY;
		hintBubble.d0(fixedX, baseY);
		visible = false;
		}
		// The threshold is re-rolled every frame (5..14), so the wait before a blink varies.
		if(idleTimer < (5 + random.nextInt(10)))
			idleTimer+=state.deltaTime;
		else
			animating = true;
		
		if(animating){
		
		// Shows the bubble for about 0.2 units. The next branch then hides it and resets the cycle
		// in the same frame.
		if(blinkReady && blinkTimer < 0.2){
			visible = true;
			blinkTimer+=state.deltaTime;
		}else{
			blinkReady = false;
			blinkTimer = 0f;
		}		
		
		if(!blinkReady){
			visible = false;	
			blinkReady = true;	
			animating = false;
			idleTimer = 0f;
		}
			
		}	
		
	}	
	
	private void updateDrop(){
	
		// With baseY 302 this jumps to 245, then creeps +3 per unit of deltaTime until S() reaches
		// 267, where it rests.
		if(hintBubble.S() > baseY - 30){
		targetY = (baseY-57);
		hintBubble.d0(fixedX, targetY);
		}
		
		visible = true;
			
		if(hintBubble.S() < baseY - 35){
		targetY += state.deltaTime * 3f;
		hintBubble.d0(fixedX, targetY);
		}
		
	}	
	
	private void animateFrames(){
		
		visible = false;	
		currentX = pivotX;
		currentY = pivotY;
				
		if(System.currentTimeMillis() - lastTimeMillis >= 50){
		lastTimeMillis = System.currentTimeMillis();
		
		// frameCounter alternates 2, 0, 2 … (4 wraps to 0), so catHead's x alternates between 313
		// and 311.
		frameCounter+=2;
		
		if(frameCounter > 2)
		frameCounter = 0;
		
		catHead.d0(frameCounter + 311, 344);
		}
		
	}	
	
private void chaseNearestBall(){
		
		if(chaseIndexC == -1){
		currentX = pivotX;
		currentY = pivotY;	
		
		// The loop never breaks: the last snowflake within 190 and scaled over 1.3 wins. Only the
		// first fireflyCount fireflies are checked.
		for(int i=0;i<state.fireflyCount;i++){				
				float vX = state.scene.sceneLoader.foregroundLayer.particles[i].x;
				float vY = state.scene.sceneLoader.foregroundLayer.particles[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					if(state.scene.sceneLoader.foregroundLayer.particles[i].scale > 1.3)
					chaseIndexC = i;
				}
				
			}	
		}
		
		if(chaseIndexC > -1){																	
			state.lookX = state.scene.sceneLoader.foregroundLayer.particles[chaseIndexC].x;
			state.lookY = state.scene.sceneLoader.foregroundLayer.particles[chaseIndexC].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			// Unlike the other chases, this measures from currentX/currentY, not the pivot.
			if(distance(currentX,currentY,state.lookX,state.lookY) > 120){
				chaseIndexC = -1;
			}

		 }
			
		}
	
private void chaseNearestToy(){
		
		if(chaseIndexD == -1){
		currentX = pivotX;
		currentY = pivotY;	
			
		// Scans the first snowCount sprites and keeps the last one within 190 and scaled over
		// 0.75.
		for(int i=0;i<state.snowCount;i++){			
				float vX = state.scene.sceneLoader.buttonLayer.fireflies[i].x;
				float vY = state.scene.sceneLoader.buttonLayer.fireflies[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					if(state.scene.sceneLoader.buttonLayer.fireflies[i].scale > 0.75)
					chaseIndexD = i;
				}
				
			}	
		}
		
		if(chaseIndexD > -1){																	
			state.lookX = state.scene.sceneLoader.buttonLayer.fireflies[chaseIndexD].x;
			state.lookY = state.scene.sceneLoader.buttonLayer.fireflies[chaseIndexD].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(pivotX,pivotY,state.lookX,state.lookY) > 120){
				chaseIndexD = -1;
			}

		 }
			
		}
	
	public static float distance(float vX,float vY,float oX,float oY){
		return (float) Math.sqrt((vX-oX)*(vX-oX)+(vY-oY)*(vY-oY));		
	}
	
	private void updateTail(){

		if(TouchController.getInstance().catState == 6){	
		tail.update(0.6f, 300f);
		leftPawX = tail.sprite1.R();
		leftPawY = tail.sprite1.S();
		rightPawX = tail.sprite2.R();
		rightPawY = tail.sprite2.S();
		}
		
	}
	
	// 0 - 1 - 2 - 3 - 4 - 5
	private void wander(){		
		if(wanderTimer < wanderTarget){
			wanderTimer+=state.deltaTime;
		}else{
			wanderTimer = 0f;
			// The roll serves both as the next wait length and as the action. 5 returns to the
			// pivot; 0..4 aim at a random screen point. A 0 rolls again on the next frame.
			wanderTarget = random.nextInt(6);
			
			if(wanderTarget == 5){
				currentX = pivotX;
				currentY = pivotY;
			}else{				
			state.lookX = random.nextInt(state.screenWidth);
			state.lookY = random.nextInt(state.screenHeight);
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
			
			}
			
		}
	}
	
	private void chaseFirstGroup(){		
		if(chaseIndexA == -1){
			currentX = pivotX;
			currentY = pivotY;
			
			// Always scans 8 sprites, so cloudLayer must hold at least 8.
			for(int i=0;i<8;i++){ 
				
				float vX = state.scene.sceneLoader.menuLayer.clouds[i].x;
				float vY = state.scene.sceneLoader.menuLayer.clouds[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					chaseIndexA = i;
				}
				
			}			
		}		
		
		if(chaseIndexA > -1){																	
			state.lookX = state.scene.sceneLoader.menuLayer.clouds[chaseIndexA].x;
			state.lookY = state.scene.sceneLoader.menuLayer.clouds[chaseIndexA].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(pivotX,pivotY,state.lookX,state.lookY) > 120)
				chaseIndexA = -1;
			
		 }
	}
	
private void chaseSecondGroup(){		
		if(chaseIndexB == -1){
			currentX = pivotX;
			currentY = pivotY;
			
			for(int i=0;i<8;i++){ 
				
				float vX = state.scene.sceneLoader.hudLayer.particles[i].x;
				float vY = state.scene.sceneLoader.hudLayer.particles[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					chaseIndexB = i;
				}
	
			}			
		}		
		
		if(chaseIndexB > -1){																	
			state.lookX = state.scene.sceneLoader.hudLayer.particles[chaseIndexB].x;
			state.lookY = state.scene.sceneLoader.hudLayer.particles[chaseIndexB].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(pivotX,pivotY,state.lookX,state.lookY) > 120)
				chaseIndexB = -1;
			
		 }
	}
	
	public void init(b.a.c.a_2 catLayer,b.a.c.a_2 UILayer,e engine){
		
		// The order here (10, 11, 13, 12, 42) is what showFrame selects by state.currentEyes, which
		// must be 0..4.
		frames[0] = new b.a.c.g.a_2(289,311,state.material0Regions.get(10),engine);
		frames[1] = new b.a.c.g.a_2(289,311,state.material0Regions.get(11),engine);
		frames[2] = new b.a.c.g.a_2(289,311,state.material0Regions.get(13),engine);
		frames[3] = new b.a.c.g.a_2(289,311,state.material0Regions.get(12),engine);
		frames[4] = new b.a.c.g.a_2(289,311,state.material0Regions.get(42),engine);
		
		for(int i=0;i<5;i++){
			catLayer.J(frames[i]);
			assets.scaleSprite(frames[i], 2f);
			frames[i].h0(false);
		}
		
		eyes[0] = new b.a.c.g.a_2(311,339,state.material0Regions.get(7),engine);
		catLayer.J(eyes[0]);
				
		// Pupils start 122 right of the eyes (433 - 311); update keeps that 122 gap.
		pupils[0] = new b.a.c.g.a_2(433,342,state.material0Regions.get(7),engine);
		catLayer.J(pupils[0]);
		
		eyes[1] = new b.a.c.g.a_2(311,339,state.material1Regions.get(30),engine);
		catLayer.J(eyes[1]);
		
		pupils[1] = new b.a.c.g.a_2(433,342,state.material1Regions.get(30),engine);
		catLayer.J(pupils[1]);
		
		catHead = new b.a.c.g.a_2(311,344,state.material0Regions.get(8),engine);
		catLayer.J(catHead);
		
		catBody = new b.a.c.g.a_2(311,363,state.material0Regions.get(2),engine);
		catLayer.J(catBody);
		
		hintBubble = new b.a.c.g.a_2(285,302,state.material0Regions.get(14),engine);
		hintBubble.h0(false);
		UILayer.J(hintBubble);
		
		indicator = new b.a.c.g.a_2(263,234,state.material0Regions.get(16),engine);
		UILayer.J(indicator);
		
		hintTwo = new b.a.c.g.a_2(251,291,state.material0Regions.get(15),engine);
		hintTwo.h0(false);
		UILayer.J(hintTwo);
		
		// These match hintBubble's start position (285, 302).
		fixedX = 285;
		targetY = 302; 
		baseY = 302;
		pivotX = eyes[0].R();
		pivotY = eyes[0].S();
		currentX = pivotX;
		currentY = pivotY;
		
		secondaryX = pupils[0].R();
		secondaryY = pupils[0].S();		
		eyes[0].o0();
		
		baseWidth = eyes[0].p0();
		baseHeight = eyes[0].o0();
		
		// The tail is built on the index-0 eye and pupil only.
		tail = new OrbitMover(catLayer,eyes[0],pupils[0]);
		
	}
	
	/**
	 * Puts current speed pixels from (vX, vY) along the direction to the offset-shifted target.
	 * For example, with deltaX 30 and deltaY 40, the length is 50, denom is 0.2 and current = v +
	 * (6, 8).
	 */
	public void moveToward(float vX,float vY,float oX,float oY,int speed){
		float deltaX = (oX - offsetX) - (vX - 86);
		float deltaY = (oY - offsetY) - (vY - 25);
		
		float denom = speed / (float) Math.sqrt(deltaX*deltaX+deltaY*deltaY);
		currentX = vX + (deltaX*denom);
		currentY = vY + (deltaY*denom);
	}
	
	public void showFrame(){
		
		for(int i=0;i<5;i++)
			frames[i].h0(false);
		
		frames[state.currentEyes].h0(true);
		
		for(int i=0;i<2;i++){
		eyes[i].h0(false);
		pupils[i].h0(false);
		}
		
		// state.currentPupils must be 0 or 1.
		eyes[state.currentPupils].h0(true);
		pupils[state.currentPupils].h0(true);
		
	}
	
	public void updateOffset(){
		
		if(!state.landscape){
		offsetX = 0;
		offsetY = 0;
		}
		
		if(state.landscape){
		// In landscape, moveToward aims 160 further in x and 160 less in y.
		offsetX = 160;
		offsetY = -160;
		}
		
	}
	
	public void update(){
		
		//------get input values
		float vX = b.a.d.b.a.a_2.l * state.scaleX; 
		float vY = b.a.d.b.a.a_2.m * state.scaleY;		
		String action = b.a.d.b.a.a_2.k;
		
		//------cooldown counter
		if(cooldown > 0)
		cooldown-=state.deltaTime;		
		
		if(phase.moveStart){
		// Any chase is held off for 2 units after a move starts.
		cooldown = 2.0f; 
		moveToward(pivotX,pivotY,vX,vY,10);
		}
		
// At most one chase runs per frame. Fireflies take priority over backgroundElements, and the menu uses a
// 0.1 cooldown threshold instead of 0.
if(state.firefliesOn && !action.equals("move") && cooldown < 0 && phase.catState == 0){
	chaseNearestBall();
	}
	else if(state.backgroundElements == state.elementsSnow && !action.equals("move") && cooldown < 0 && phase.catState == 0){
	chaseNearestToy();
	}else if(state.backgroundElements == state.elementsClouds && !action.equals("move") && cooldown < 0 && phase.catState == 0){
	chaseFirstGroup();	
	}
 else if(state.backgroundElements == state.elementsParticles && !action.equals("move") && cooldown < 0 && phase.catState == 0){
	chaseSecondGroup();	
	}
 else if(state.backgroundElements == state.elementsNone && !action.equals("move") && cooldown < 0.1f && phase.catState == 0){
	wander();
	}
		
		if(phase.catState == 2)
			animateFrames();
		
		if(phase.catState == 0)
		updateBlink();

		if(phase.catState == 1)
		updateDrop();
		
		if(phase.catState == 3 && state.sleepOffset > 70)
			hintTwo.h0(true);
		
		if(phase.catState != 3)
		hintTwo.h0(false);
		
		// In states 1, 2 and 4 the eyes stay at the pivot.
		if(phase.catState == 1 || phase.catState == 2 || phase.catState == 4){	
			currentX = pivotX;
			currentY = pivotY;
		}
				
		updateTail();

		if(TouchController.getInstance().catState != 6){		
			eyes[state.currentPupils].d0(currentX, currentY);
			pupils[state.currentPupils].d0(currentX + 122, currentY);
		}
				
		// In state 6 the positions come from the tail set in updateTail.
		if(TouchController.getInstance().catState == 6){
		eyes[state.currentPupils].d0(leftPawX, leftPawY);
		pupils[state.currentPupils].d0(rightPawX, rightPawY);
		}
		

		hintBubble.h0(visible);		
	}	
		
}
