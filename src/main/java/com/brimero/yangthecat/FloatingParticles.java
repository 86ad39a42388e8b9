/*
 * Keeps sixteen background particle sprites, each moving a progress value back and forth between 0
 * and 1. init must run first: it fills the shared static particles array from fixed start
 * positions, gives each particle a random speed, direction and progress, and adds its sprite to
 * game.backgroundLayer. While game.xmasLightsOn is true, update advances every particle by
 * deltaTime, and applyVisibility passes that same flag to each sprite.
 */
package com.brimero.yangthecat;

import java.util.Random;

public class FloatingParticles {
	public class Particle{
		private b.a.c.g.a_2 sprite;
		float x;
		float y;
		float speed;
		float progress;
		boolean movingUp;

	}
	
	private GameState game;
	/**
	 * Bounds every loop and indexes startX, startY and particles, which all hold 16 entries;
	 * raising it alone overruns them.
	 */
	static int count = 16;
	public static Particle[] particles = new Particle[16];
	private Random random;
	private int[] startX;
	private int[] startY;	
	
	public FloatingParticles(){
		
		this.game = GameState.getInstance();
		this.random = new Random();		
		// Initial x particle positions
		this.startX = new int[] {
				-80, 
				3, 
				-16, 
				60, 
				88, 
				92,
				149,  
				242,
				247,  
				323,
				398,  
				399,
				373,  
				400,
				-66, 
				-74				
				};
		// Initial y particle positions
		this.startY = new int[] {
				78, 
				54, 
				-14, 
				74, 
				51, 
				-14,
				38,  
				42,
				-50,  
				0,
				-29,  
				89,
				209,  
				440,
				352, 
				228				
				};		
		
	}
	
	/**
	 * Progress moves by deltaTime times speed in the current direction; an overshoot is clamped to
	 * the end, the direction flips and a new speed is drawn. Example: progress 0.95, speed 0.5 and
	 * deltaTime 0.2 give 1.05, so progress becomes 1 and the particle heads down.
	 */
	private void animateParticle(Particle particle){
		if(particle.movingUp){
			particle.progress = particle.progress + game.deltaTime * particle.speed;
		}
		
		if(!particle.movingUp){
			particle.progress = particle.progress - game.deltaTime * particle.speed;
		}		

		if(particle.progress > 1){
			particle.movingUp = false;
			particle.progress = 1;
			particle.speed = random.nextFloat() + 0.1f;
		}
		
		if(particle.progress < 0){			
			particle.movingUp = true;
			particle.progress = 0;
			particle.speed = random.nextFloat() + 0.1f;
		}		
		
		particle.sprite.b0(particle.progress);
		
	}
	
	public void init(org.andengine.opengl.d.e vbo){		
		org.andengine.opengl.c.j.c texture = game.material1Regions.get(37);		
		for(int i = 0; i < FloatingParticles.count; i++){
			
			particles[i]= new Particle();
			particles[i].x = startX[i]; 
			particles[i].y = startY[i];
			
			// Speed lies in [0.1, 1.1), so no particle stalls.
			particles[i].speed = random.nextFloat() + 0.1f;
			
			//Randomly alternate direction
			if(random.nextInt(2) == 0){
				particles[i].movingUp = true;
			}
			if(random.nextInt(2) == 1){
				particles[i].movingUp = false;
			}			
			
			particles[i].progress = random.nextFloat();

			particles[i].sprite = new b.a.c.g.a_2(particles[i].x, particles[i].y, texture, vbo);
			particles[i].sprite.m0(770,
					1);
			SpriteFactory.getInstance().scaleSprite(particles[i].sprite, 2f);
			game.backgroundLayer.J(particles[i].sprite);
					
		}	

	}	

	public void applyVisibility(){
		for(int i = 0; i < FloatingParticles.count; i++){
			particles[i].sprite.h0(game.xmasLightsOn);
		}		
	}
	
	public void update(){
		// Animation follows game.xmasLightsOn, just as visibility does in applyVisibility().
		if(game.xmasLightsOn){
			for(int i = 0; i < FloatingParticles.count; i++){
				animateParticle(particles[i]);		
			}				
		}	
	}	
}
