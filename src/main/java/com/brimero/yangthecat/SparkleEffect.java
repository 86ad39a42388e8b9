/*
 * Shows one of sixteen stacked sprites as a timed fade, chosen by the cat state in
 * TouchController. Each update checks the state, and only when flashAmount is 0 does it pick a
 * sprite index from a range tied to that state, record startTime and set flashing. updateFlash
 * then fades that sprite in and out. The ready flags let the purr, exclaim and idle cases fire
 * once per entry into their state.
 */
package com.brimero.yangthecat;

import java.util.Random;

/**
 * Sixteen overlay sprites, and at most one fades at a time. spriteIndex chooses it, and this only
 * happens while thoughtCloudsOn is true.
 */
public class SparkleEffect {
	private GameState game;
	private TouchController touchController;
	private b.a.c.g.a_2[] sprites;
	private int spriteIndex;
	
	private boolean flashing;
	private float flashLevel;
	private float flashAmount;
	private Random random;
	private Long startTime;

	private boolean ready0;
	private boolean ready1;
	private boolean ready2;
	
	private float swipeTimer;
		
	public SparkleEffect(){		
		this.game = GameState.getInstance();
		this.touchController = TouchController.getInstance();
		random = new Random();
		this.sprites = new b.a.c.g.a_2[16];
		this.flashAmount = 0.0f; 
		
	}
	
	/**
	 * Fades in by 1.5 times deltaTime per call while under 1 and within the first 1000 ms, holds
	 * until 2500 ms, then fades out. Example: deltaTime 0.016 adds 0.024 per call, so about 42
	 * calls reach 1. flashing only becomes true after startTime is set, so startTime is never read
	 * unset.
	 */
	private void updateFlash(){
		if(flashing){
			//Flash on
			if(flashAmount < 1){
				//Flash fade in timer
				if(System.currentTimeMillis() - startTime < 1000){
					flashAmount = flashAmount + 1.5f*this.game.deltaTime;
					sprites[spriteIndex].g0(flashAmount);
				}
			}
					
			//Flash off
			if(flashAmount > 0){
				//Flash fade out timer
				if(System.currentTimeMillis() - startTime > 2500){
					flashAmount = flashAmount - 1.5f*this.game.deltaTime;
					// Reaching 0 ends the flash and zeroes flashLevel, so the sleep case must
					// count up past 10 again.
					if(flashAmount < 0){
						flashAmount = 0;
						flashLevel = 0;
						flashing = false;
					}					
					sprites[spriteIndex].g0(flashAmount);
				}
			}
		}		
	}	
	
	/**
	 * Same arithmetic as SpriteFactory.scaleSprite; each call multiplies again, so two calls with
	 * 2 give 4.
	 */
	private void scaleSprite(b.a.c.g.a_2 sprite, float scale) {
		sprite.v0(sprite.p0() * scale);
		sprite.t0(sprite.o0() * scale);
	}	
	
	public void init(org.andengine.opengl.d.e vbo){	
		sprites[0] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(13), vbo);
		sprites[1] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(4), vbo);
		
		sprites[2] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(6), vbo);		
		sprites[3] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(7), vbo);
		sprites[4] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(8), vbo);
		
		sprites[5] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(9), vbo);
		sprites[6] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(10), vbo);
		
		sprites[7] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(5), vbo);
		
		sprites[8] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(14), vbo);
		
		sprites[9] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(15), vbo);
		
		sprites[10] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(3), vbo);
		
		sprites[11] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(17), vbo);
		sprites[12] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(11), vbo);
		sprites[13] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(16), vbo);
		sprites[14] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(12), vbo);

		sprites[15] = new b.a.c.g.a_2(27, 131, 
				game.material1Regions.get(18), vbo);
		
		// Starting at g0(0) matches the initial flashAmount of 0 that updateFlash later writes.
		for(int i = 0; i < 16; i++){
			scaleSprite(sprites[i],2f);
			sprites[i].g0(0);
			game.fallLayer.J(sprites[i]);	
		}	
	}	
	
	public void resetSprites(){
		for(int i = 0; i < 16; i++){
			if(this.game.thoughtCloudsOn){
				sprites[i].h0(true);
			} else {
				sprites[i].h0(game.thoughtCloudsOn);
			}
			sprites[i].g0(0);
		}		
	}
	
	public void updatePositions(){
		for(int i = 0; i < 16; i++){
			// Shifts the base point (27, 131) by the margins; margin 10 and bottomMargin 20 give
			// (17, 151).
			sprites[i].d0(27-this.game.margin, 131+this.game.bottomMargin);
		}		
	}
	
	public void update(){	
		if(this.game.thoughtCloudsOn){
			if(touchController.catState == 3){
				// flashLevel counts up in deltaTime units while asleep and, once above 10, lets a
				// flash on sprites 0 to 7 start.
				if(flashLevel < 10){
					flashLevel = flashLevel + game.deltaTime;	
				}
				if(flashAmount == 0 && flashLevel > 10 && !flashing){
					spriteIndex = random.nextInt(8);
					startTime = System.currentTimeMillis();
					flashing = true;
				}
			}
			
			// catState holds one value, so at most one of these triggers fires per call.
			if(flashAmount == 0 && touchController.catState == 4 ){
				spriteIndex = random.nextInt(3) + 8;
				startTime = System.currentTimeMillis();
				flashing = true;
			}
			
			if(flashAmount == 0 && touchController.catState == 1 && !ready1 ){
				spriteIndex = random.nextInt(3) + 12;
				startTime = System.currentTimeMillis();
				flashing = true;
				ready1 = true;
			}			
			// Leaving the purr state rearms ready1 so the next purr flashes again.
			if(touchController.catState != 1 ){
				ready1 = false;
			}	

			//Swipe detect
			if(flashAmount == 0 && game.firefliesOn && !b.a.d.b.a.a_2.k.equals("move") && game.scene.layers.catScene.catBrain.cooldown < 0 && touchController.catState == 0 && !ready0 ){	
				swipeTimer = swipeTimer + game.deltaTime;
				if(swipeTimer > 3){
					spriteIndex = 15;
					startTime = System.currentTimeMillis();
					flashing = true;
					ready0 = true;
					swipeTimer = 0;
				}
			}			
			if(touchController.catState != 0 ){
				ready0 = false;
			}										
			
			if(flashAmount == 0 && touchController.catState == 2 && !ready2 ){
				spriteIndex = 11;
				startTime = System.currentTimeMillis();
				flashing = true;
				ready2 = true;
			}			
			if(touchController.catState != 2 ){
				ready2 = false;
			}	
			
			// Runs after the triggers so a flash started this call begins fading in at once.
			updateFlash();
		}
	}
}
