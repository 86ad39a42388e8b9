/*
 * Drives the cat's face: it picks where the pupils look, runs blinks and eyelid drops according to
 * TouchController.catState, and shows the eye and pupil frames that GameState selects. init must
 * run first, since it builds every sprite the other methods use and records the pupil rest point
 * (pivotX, pivotY). update reads touch input and runs at most one chase or wander routine to set
 * currentX and currentY. It then runs per-state routines that may reset those values, and finally
 * passes the target to the active pupil pair.
 */
package com.brimero.yangthecat;

import java.util.Random;

import org.andengine.opengl.d.e;

public class CatBrain {
	
	//----------Engine Classes
	private GameState state;
	private TouchController touchController;	
	private SpriteFactory spriteFactory;
	public b.a.c.g.a_2[] leftPupils = new b.a.c.g.a_2[2],rightPupils = new b.a.c.g.a_2[2],eyeFrames = new b.a.c.g.a_2[5];
	public b.a.c.g.a_2 catBody,catHead,closedEyes,eyelids,indicator;
	Random random;

	//----------Float variables
	private float secondaryX,secondaryY,pivotX,pivotY,currentX,currentY,leftOrbitX,rightOrbitX,leftOrbitY,rightOrbitY,wanderTimer,blinkTimer,idleTimer;	
	/**
	 * Static, so shared by every instance; updateBlink and updateDrop move targetY relative to
	 * baseY.
	 */
	static float targetY,baseY,fixedX,baseWidth,baseHeight;
	
	//----------Boolean variables
	static long lastTimeMillis = System.currentTimeMillis();
	private boolean eyelidsVisible;
			
	//----------Integer variables
	private OrbitMover pupilOrbit;
	private int offsetX,offsetY,wanderTarget = 3,frameCounter = 0;
	/**
	 * Starts negative so chases may run at once; a touch movement sets it to 2, and it counts down
	 * only while above 0, so it settles at or just below 0.
	 */
	public float cooldown = -1f;
	private boolean animating = false,blinkReady = true;
		
	/**
	 * All four start at 0 (Java's default for the first two), so the first chase of each kind
	 * follows entry 0 without scanning; -1 means a new scan is due.
	 */
	int cloudIndex,particleIndex,fireflyIndex = 0, snowflakeIndex = 0;
	
	public CatBrain(){
		state = GameState.getInstance();
		touchController = TouchController.getInstance();
		spriteFactory = SpriteFactory.getInstance();
		random = new Random();
	}
	
	/**
	 * The idle threshold is re-rolled every call as 5 + nextInt(10), so 5..14. Past it,
	 * eyelidsVisible stays true while blinkTimer is under 0.2; on the call where it reaches 0.2,
	 * the else branch and the !blinkReady block run together, clearing the flag and both timers.
	 */
	private void updateBlink(){
		
		if(eyelids.S() != baseY){
		targetY = baseY;
		eyelids.d0(fixedX, baseY);
		eyelidsVisible = false;
		}
		if(idleTimer < (5 + random.nextInt(10)))
			idleTimer+=state.deltaTime;
		else
			animating = true;
		
		if(animating){
		
		if(blinkReady && blinkTimer < 0.2){
			eyelidsVisible = true;
			blinkTimer+=state.deltaTime;
		}else{
			blinkReady = false;
			blinkTimer = 0f;
		}		
		
		if(!blinkReady){
			eyelidsVisible = false;	
			blinkReady = true;	
			animating = false;
			idleTimer = 0f;
		}
			
		}	
		
	}	
	
	/**
	 * With baseY 302: when eyelids.S() is above 272, targetY jumps to 245, then grows by 3 per
	 * time unit while S() stays below 267. The gap between 267 and 272 keeps the two branches from
	 * firing on the same value.
	 */
	private void updateDrop(){
	
		if(eyelids.S() > baseY - 30){
		targetY = (baseY-57);
		eyelids.d0(fixedX, targetY);
		}
		
		eyelidsVisible = true;
			
		if(eyelids.S() < baseY - 35){
		targetY += state.deltaTime * 3f;
		eyelids.d0(fixedX, targetY);
		}
		
	}	
	
	/**
	 * Centres the pupils and, at most every 50 ms (lastTimeMillis is static and shared), toggles
	 * frameCounter: 0 + 2 = 2 is kept, 2 + 2 = 4 exceeds 2 and resets to 0, so catHead.d0 gets 311
	 * or 313.
	 */
	private void animateFrames(){
		
		eyelidsVisible = false;	
		currentX = pivotX;
		currentY = pivotY;
				
		if(System.currentTimeMillis() - lastTimeMillis >= 50){
		lastTimeMillis = System.currentTimeMillis();
		
		frameCounter+=2;
		
		if(frameCounter > 2)
		frameCounter = 0;
		
		catHead.d0(frameCounter + 311, 344);
		}
		
	}	
	
/**
 * The scan runs from the rest point only when fireflyIndex is -1; while a target is held the
 * pupils follow it each frame. Release is measured from currentX, currentY just set by moveToward,
 * 10 from the rest point. If no firefly qualifies, the index stays -1 and the pupils stay centred.
 */
private void chaseFirefly(){
		
		if(fireflyIndex == -1){
		currentX = pivotX;
		currentY = pivotY;	
		
		// The loop never breaks: the last firefly within 190 and scaled over 1.3 wins. Only the
		// first fireflyCount fireflies are checked.
		for(int i=0;i<state.fireflyCount;i++){				
				float vX = state.scene.layers.fireflies.particles[i].x;
				float vY = state.scene.layers.fireflies.particles[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					if(state.scene.layers.fireflies.particles[i].scale > 1.3)
					fireflyIndex = i;
				}
				
			}	
		}
		
		if(fireflyIndex > -1){																	
			state.lookX = state.scene.layers.fireflies.particles[fireflyIndex].x;
			state.lookY = state.scene.layers.fireflies.particles[fireflyIndex].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(currentX,currentY,state.lookX,state.lookY) > 120){
				fireflyIndex = -1;
			}

		 }
			
		}
	
/**
 * Same scheme as chaseFirefly, but release is measured from the rest point.
 */
private void chaseSnowflake(){
		
		if(snowflakeIndex == -1){
		currentX = pivotX;
		currentY = pivotY;	
			
		// Scans the first snowCount sprites and keeps the last one within 190 and scaled over
		// 0.75.
		for(int i=0;i<state.snowCount;i++){			
				float vX = state.scene.layers.snow.fireflies[i].x;
				float vY = state.scene.layers.snow.fireflies[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					if(state.scene.layers.snow.fireflies[i].scale > 0.75)
					snowflakeIndex = i;
				}
				
			}	
		}
		
		if(snowflakeIndex > -1){																	
			state.lookX = state.scene.layers.snow.fireflies[snowflakeIndex].x;
			state.lookY = state.scene.layers.snow.fireflies[snowflakeIndex].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(pivotX,pivotY,state.lookX,state.lookY) > 120){
				snowflakeIndex = -1;
			}

		 }
			
		}
	
	public static float distance(float vX,float vY,float oX,float oY){
		return (float) Math.sqrt((vX-oX)*(vX-oX)+(vY-oY)*(vY-oY));		
	}
	
	/**
	 * Only in catState 6: advances pupilOrbit and copies what its two sprites report, which update
	 * then uses for the pupils instead of currentX, currentY.
	 */
	private void updateOrbit(){

		if(TouchController.getInstance().catState == 6){	
		pupilOrbit.update(0.6f, 300f);
		leftOrbitX = pupilOrbit.sprite1.R();
		leftOrbitY = pupilOrbit.sprite1.S();
		rightOrbitX = pupilOrbit.sprite2.R();
		rightOrbitY = pupilOrbit.sprite2.S();
		}
		
	}
	
	// 0 - 1 - 2 - 3 - 4 - 5
	private void wander(){		
		// The roll of 0..5 sets both the next wait and the action: 5 recentres, 0..4 aim at a
		// random screen point. After a roll of 0 the next call rolls again at once, since 0 < 0
		// fails.
		if(wanderTimer < wanderTarget){
			wanderTimer+=state.deltaTime;
		}else{
			wanderTimer = 0f;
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
	
	/**
	 * Checks a fixed 8 clouds with no size filter, keeping the last one within 190 of the rest
	 * point; chaseParticle works the same way.
	 */
	private void chaseCloud(){		
		if(cloudIndex == -1){
			currentX = pivotX;
			currentY = pivotY;
			
			for(int i=0;i<8;i++){ 
				
				float vX = state.scene.layers.clouds.clouds[i].x;
				float vY = state.scene.layers.clouds.clouds[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					cloudIndex = i;
				}
				
			}			
		}		
		
		if(cloudIndex > -1){																	
			state.lookX = state.scene.layers.clouds.clouds[cloudIndex].x;
			state.lookY = state.scene.layers.clouds.clouds[cloudIndex].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(pivotX,pivotY,state.lookX,state.lookY) > 120)
				cloudIndex = -1;
			
		 }
	}
	
private void chaseParticle(){		
		if(particleIndex == -1){
			currentX = pivotX;
			currentY = pivotY;
			
			for(int i=0;i<8;i++){ 
				
				float vX = state.scene.layers.particles.particles[i].x;
				float vY = state.scene.layers.particles.particles[i].y;
				
				if(distance(currentX,currentY,vX,vY) < 190){
					particleIndex = i;
				}
	
			}			
		}		
		
		if(particleIndex > -1){																	
			state.lookX = state.scene.layers.particles.particles[particleIndex].x;
			state.lookY = state.scene.layers.particles.particles[particleIndex].y;
			moveToward(pivotX,pivotY,state.lookX,state.lookY,10);
											
			if(distance(pivotX,pivotY,state.lookX,state.lookY) > 120)
				particleIndex = -1;
			
		 }
	}
	
	public void init(b.a.c.a_2 catLayer,b.a.c.a_2 UILayer,e vbo){
		
		// The order here (10, 11, 13, 12, 42) is what showFrame selects by state.currentEyes, which
		// must be 0..4.
		eyeFrames[0] = new b.a.c.g.a_2(289,311,state.material0Regions.get(10),vbo);
		eyeFrames[1] = new b.a.c.g.a_2(289,311,state.material0Regions.get(11),vbo);
		eyeFrames[2] = new b.a.c.g.a_2(289,311,state.material0Regions.get(13),vbo);
		eyeFrames[3] = new b.a.c.g.a_2(289,311,state.material0Regions.get(12),vbo);
		eyeFrames[4] = new b.a.c.g.a_2(289,311,state.material0Regions.get(42),vbo);
		
		for(int i=0;i<5;i++){
			catLayer.J(eyeFrames[i]);
			spriteFactory.scaleSprite(eyeFrames[i], 2f);
			eyeFrames[i].h0(false);
		}
		
		leftPupils[0] = new b.a.c.g.a_2(311,339,state.material0Regions.get(7),vbo);
		catLayer.J(leftPupils[0]);
				
		rightPupils[0] = new b.a.c.g.a_2(433,342,state.material0Regions.get(7),vbo);
		catLayer.J(rightPupils[0]);
		
		leftPupils[1] = new b.a.c.g.a_2(311,339,state.material1Regions.get(30),vbo);
		catLayer.J(leftPupils[1]);
		
		rightPupils[1] = new b.a.c.g.a_2(433,342,state.material1Regions.get(30),vbo);
		catLayer.J(rightPupils[1]);
		
		catHead = new b.a.c.g.a_2(311,344,state.material0Regions.get(8),vbo);
		catLayer.J(catHead);
		
		catBody = new b.a.c.g.a_2(311,363,state.material0Regions.get(2),vbo);
		catLayer.J(catBody);
		
		eyelids = new b.a.c.g.a_2(285,302,state.material0Regions.get(14),vbo);
		eyelids.h0(false);
		UILayer.J(eyelids);
		
		indicator = new b.a.c.g.a_2(263,234,state.material0Regions.get(16),vbo);
		UILayer.J(indicator);
		
		closedEyes = new b.a.c.g.a_2(251,291,state.material0Regions.get(15),vbo);
		closedEyes.h0(false);
		UILayer.J(closedEyes);
		
		// These match the eyelids' start position (285, 302).
		fixedX = 285;
		targetY = 302; 
		baseY = 302;
		// The rest point is read from the index-0 left pupil right after it is built, so every aim
		// is relative to that sprite's start.
		pivotX = leftPupils[0].R();
		pivotY = leftPupils[0].S();
		currentX = pivotX;
		currentY = pivotY;
		
		secondaryX = rightPupils[0].R();
		secondaryY = rightPupils[0].S();		
		
		baseWidth = leftPupils[0].p0();
		baseHeight = leftPupils[0].o0();
		
		// The pupil orbit is built on the index-0 left and right pupils only.
		pupilOrbit = new OrbitMover(catLayer,leftPupils[0],rightPupils[0]);
		
	}
	
	/**
	 * Sets currentX, currentY exactly speed units from (vX, vY), aimed at the target minus
	 * offsetX, offsetY and compared with (vX - 86, vY - 25). Example with offsets 0: from (100,
	 * 100) toward (74, 155), deltaX = 60, deltaY = 80, length 100, factor 0.1, giving (106, 108).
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
			eyeFrames[i].h0(false);
		
		eyeFrames[state.currentEyes].h0(true);
		
		for(int i=0;i<2;i++){
		leftPupils[i].h0(false);
		rightPupils[i].h0(false);
		}
		
		// state.currentPupils must be 0 or 1.
		leftPupils[state.currentPupils].h0(true);
		rightPupils[state.currentPupils].h0(true);
		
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
	
	/**
	 * Order matters: a touch movement sets cooldown before the chase tests, so no chase runs that
	 * frame, and the state 1, 2 and 4 reset comes after the chases and overrides them.
	 */
	public void update(){
		
		//------get input values
		float vX = b.a.d.b.a.a_2.l * state.scaleX; 
		float vY = b.a.d.b.a.a_2.m * state.scaleY;		
		String action = b.a.d.b.a.a_2.k;
		
		//------cooldown counter
		if(cooldown > 0)
		cooldown-=state.deltaTime;		
		
		if(touchController.moveStart){
		cooldown = 2.0f; 
		moveToward(pivotX,pivotY,vX,vY,10);
		}
		
// At most one chase runs per frame. Fireflies take priority over backgroundElements, and wandering uses a
// 0.1 cooldown threshold instead of 0.
if(state.firefliesOn && !action.equals("move") && cooldown < 0 && touchController.catState == 0){
	chaseFirefly();
	}
	else if(state.backgroundElements == state.elementsSnow && !action.equals("move") && cooldown < 0 && touchController.catState == 0){
	chaseSnowflake();
	}else if(state.backgroundElements == state.elementsClouds && !action.equals("move") && cooldown < 0 && touchController.catState == 0){
	chaseCloud();	
	}
 else if(state.backgroundElements == state.elementsParticles && !action.equals("move") && cooldown < 0 && touchController.catState == 0){
	chaseParticle();	
	}
 else if(state.backgroundElements == state.elementsNone && !action.equals("move") && cooldown < 0.1f && touchController.catState == 0){
	wander();
	}
		
		if(touchController.catState == 2)
			animateFrames();
		
		if(touchController.catState == 0)
		updateBlink();

		if(touchController.catState == 1)
		updateDrop();
		
		if(touchController.catState == 3 && state.sleepOffset > 70)
			closedEyes.h0(true);
		
		if(touchController.catState != 3)
		closedEyes.h0(false);
		
		if(touchController.catState == 1 || touchController.catState == 2 || touchController.catState == 4){	
			currentX = pivotX;
			currentY = pivotY;
		}
				
		updateOrbit();

		// The 122 offset matches the 433 - 311 spacing of the pupils in init.
		if(TouchController.getInstance().catState != 6){		
			leftPupils[state.currentPupils].d0(currentX, currentY);
			rightPupils[state.currentPupils].d0(currentX + 122, currentY);
		}
				
		// In state 6 the positions come from the pupil orbit set in updateOrbit.
		if(TouchController.getInstance().catState == 6){
		leftPupils[state.currentPupils].d0(leftOrbitX, leftOrbitY);
		rightPupils[state.currentPupils].d0(rightOrbitX, rightOrbitY);
		}
		

		// States that run none of the blink, drop or frame routines keep the previous
		// eyelidsVisible.
		eyelids.h0(eyelidsVisible);		
	}	
		
}
