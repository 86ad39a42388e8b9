package com.brimero.yangthecat;

/**
 * One shared instance. update() advances catState on timers scaled by game.deltaTime, so every
 * duration below is in deltaTime units.
 */
public class TouchController {
	// Create Singleton
	private static TouchController instance;

	public static synchronized TouchController getInstance() {
		if (instance == null) {
			instance = new TouchController();
		}
		return instance;
	}
	boolean isTouchUp;
	boolean isMoving;
	boolean moveStart;
	boolean touchingCat;
	private GameState game;
	private boolean doubleTapped;
	private long firstTapTime;
	private long secondTapTime;
	private int tapCount;
	public boolean active;	
	float purrMeter;
	float wakeTimer;
	float emoTimer;
	float exclaimTimer;
	
	private float dizzyTimer;
	int catState; // 0=idle 1=purr 2=exclaim 3=sleep 4=woken while sleeping 6=dizzy
	
	float idleTimer = 0;
	boolean shaken;
	
	private TouchController(){	
		game = GameState.getInstance();		
		catState = 0;
		purrMeter = -0.1f;
	}
	
	// Maps the current touch point to scene coordinates and tests it against the sprite bounds
	public boolean hitTest(b.a.c.g.a_2 sprite){
		// A null sprite, or a point exactly on an edge, is a miss because the bounds tests are
		// strict.
		boolean result = false;
	
		if (sprite != null) {
	
			float x1 = b.a.d.b.a.a_2.l * game.scaleX - 
					game.margin;
			float y1 = b.a.d.b.a.a_2.m * game.scaleY + 
					game.bottomMargin;	
			
			int xOffset = 0;
			int yOffset = 0;
			
			if (game.landscape){
				// Centers an 800-wide area: screenWidth 1280 gives (1280 - 800) / 2 = 240,
				// truncated to int.
				xOffset = (int) (0.5f * (game.screenWidth - 800));	
			} else {
				xOffset = 0;
			}
			
			if (!game.landscape){
				yOffset = (int) (0.5f * (game.screenHeight - 800));
			} else {
				yOffset = 0;
			}	
	
		float x1n = x1 - xOffset;
		float y1n = y1 - yOffset;
				
			if (x1n > sprite.R()
					&& x1n < sprite.R() + sprite.p0() ) {
				if (y1n > sprite.S()
						&& y1n < sprite.S() + sprite.o0() ) {
					result = true;
				}
			}
		}
		return (result);
	}

	public void update(){			
		if(game.touchOn){
			if(b.a.d.b.a.a_2.k.equals("down")){

			}
		}
		//Detect finger moving on screen
		isMoving = false;	
		if(game.touchOn){
			if(b.a.d.b.a.a_2.k.equals("move")){
				isMoving = true;
			}
		}		
		
		if(game.touchOn){
			if(b.a.d.b.a.a_2.k.equals("down")){

			}
		}
		//Detect finger lifting from screen
		isTouchUp = false;	
		if(game.touchOn){
			if(b.a.d.b.a.a_2.k.equals("up")){
				isTouchUp = true;
			}
		}				
		
		//Double tap detect
		if(doubleTapped){			
			// A detected double tap stays true for exactly one update() call.
			doubleTapped = false;	
			firstTapTime = 0;
			secondTapTime = 0;
		}
		if(isTouchUp){
			tapCount++;
			if(tapCount == 1){
				firstTapTime = System.currentTimeMillis();			
			}
			if(tapCount == 2){
				secondTapTime = System.currentTimeMillis();
				tapCount = 0;
			}
			// Only gaps strictly between 10 and 500 ms count; a 120 ms gap does.
			if(secondTapTime - firstTapTime > 10 && secondTapTime - firstTapTime < 500){
				doubleTapped = true;
			}			
			
		}
		
		//Cancel double tap
		if(System.currentTimeMillis() - firstTapTime > 500){
			// A single tap is dropped 500 ms after it, so the second tap must land inside that
			// window.
			tapCount = 0;
			firstTapTime = 0;
			secondTapTime = 0;
		}
		
		//Detect finger moving on screen
		isMoving = false;	
		if(game.touchOn){
			if(b.a.d.b.a.a_2.k.equals("move")){
				isMoving = true;
			}
		}
		
		//Detect when finger starts to move on screen
		moveStart = false;	
		if(game.touchOn){
			if(b.a.d.b.a.a_2.k.equals("move") && catState == 0){
				moveStart = true;
			}
		}
		
		if(game.touchOn){
			touchingCat = hitTest(GameState.getInstance().catTouchSprite);
		}

		if(catState == 1){
			if(purrMeter < 0){
				catState = 0;
				SoundManager.getInstance().pausePurr();
			}
		}
		
		if(catState == 0 || catState == 1 || catState == 2){
			if(touchingCat && isMoving){
				// Growth stops only once the meter is at or above 1, so it can overshoot 1 by one
				// step. It starts at -0.1, so that much extra drag is needed first.
				if(purrMeter < 1.0f){
					purrMeter = purrMeter + GameState.getInstance().deltaTime;
				}			
			}		
		}		

		//Pressing down on screen for purring meter
		if(!isMoving){
			// Drains at 0.8 per unit, so a full meter empties in 1 / 0.8 = 1.25 units.
			if(purrMeter > 0){
				purrMeter = purrMeter - GameState.getInstance().deltaTime * 0.8f;
			} 
		}		
		
		//Max purr meter filled
		if(purrMeter > 1 && catState != 1){
			catState = 1; //Purring state
			emoTimer = 0;
		}
		
		// Holding emoTimer at 0 while purring restarts the exclaim countdown afterwards.
		if(catState == 1){
			SoundManager.getInstance().resumePurr();
			emoTimer = 0;
		}		
		
		if(game.meowingOn){
			//Return from exclaim state after a while
			if( catState == 2){		
				exclaimTimer = exclaimTimer + game.deltaTime;
				if(exclaimTimer > 15){		
					emoTimer = 0;
					exclaimTimer = 0;		
					catState = 0;
				}
			}
			
			//Trigger exclaim
			if(emoTimer < game.emoInterval){
				emoTimer = emoTimer + game.deltaTime;
			}
			
			if(emoTimer > game.emoInterval){												
				if(catState == 0){
				catState = 2; //Exclaim state
				}
			}	
		}

		//Trigger idle animation
		if(game.sleepingMode != 2 ){
			if(catState == 0){
				if(game.sleepingMode == 0){
					// By && precedence this reads as (hour 1..5) or (hour above 19).
					if(game.hour > 0 && game.hour < 6 || game.hour > 19 ){
						idleTimer = idleTimer + game.deltaTime;
					}	
				}		
				if(game.sleepingMode == 1){
					idleTimer = idleTimer + game.deltaTime;
				}							
	
				if(idleTimer > 15){
					if(catState == 0){
						catState = 3;
						idleTimer = 0;
					}
				}
			}			
		}		
		
		if( catState == 4){	
			wakeTimer = wakeTimer + game.deltaTime;
			if(wakeTimer > 2){
				wakeTimer = 0;
				catState = 0;
			}
		}
		
		if( catState == 3 && touchingCat){
			if(b.a.d.b.a.a_2.k.equals("down") || b.a.d.b.a.a_2.k.equals("move")){
				SoundManager.getInstance().playSound(3);
				catState = 4;
			}
		}
		
		if( catState == 6){	
			dizzyTimer = dizzyTimer + game.deltaTime;
			if(dizzyTimer > 5){
				dizzyTimer = 0;
				catState = 0;
			}
		}
		

		// This is checked last, so any state that dropped to 0 this call moves to 6 at once while
		// shaken stays true.
		if( catState == 0){				
			if( shaken){
				catState = 6;
			}
		}
	} 
	
}
