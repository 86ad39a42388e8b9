/*
 * Computes points on small ellipses for five sprites while TouchController.catState is 6, and
 * passes h0(false) to them in any other state. initParticles must run before updateParticles; it
 * gives each particle a random centre, start angle and direction.
 */
package com.brimero.yangthecat;

import java.util.Random;

import org.andengine.opengl.c.j.c;
import org.andengine.opengl.d.e;

public class OrbitEffect {
	
	//----------Engine Classes
	private GameState state;
	private TouchController touchController;
	private Random random;	
	private c particleTexture;
	
	public OrbitEffect(){
		state = GameState.getInstance();
		touchController = TouchController.getInstance();
		random = new Random();	
	}
	
	public class OrbitParticle{
		private b.a.c.g.a_2 sprite;
		private float x,y,angle,centerY,centerX;
		private int direction;
	}
	
	/**
	 * Fixed at five; both methods loop over exactly five entries.
	 */
	public OrbitParticle[] particles = new OrbitParticle[5];
	
	public void initParticles(e vbo){
		
		particleTexture = state.material1Regions.get(33);
		
		for(int i=0;i<5;i++){
		particles[i] = new OrbitParticle();
		particles[i].sprite = new b.a.c.g.a_2(0,0,particleTexture,vbo);
		state.fallLayer.J(particles[i].sprite);
		particles[i].sprite.g0(0.7f);
		particles[i].sprite.b0(0.2f);
		particles[i].sprite.h0(false);
		// centerX falls in 370..399 and centerY in 120..149, because nextInt(30) yields 0..29.
		particles[i].centerX = random.nextInt(30)+370;
		particles[i].centerY = random.nextInt(30)+120;
		particles[i].angle = random.nextInt(360);
		// nextInt(2) gives 0 or 1, and 0 is remapped to -1, so direction is always -1 or 1.
		particles[i].direction = random.nextInt(2);
		
		if(particles[i].direction == 0)
			particles[i].direction = -1;
		}
		
	}
	
public void updateParticles(){
		
		if(touchController.catState == 6){
		for(int i=0;i<5;i++){
		// Angles advance 150 degrees per time unit; only values past 359 reset to 0, so a
		// direction of -1 lets the angle go negative, which cos and sin accept.
		particles[i].angle += particles[i].direction * state.deltaTime * 150f;	
		
		if(particles[i].angle > (360-1))
			particles[i].angle = 0;
		
		// Traces an ellipse 90 wide (30*3) and 30 tall around (centerX, centerY). For example, angle
		// 0 gives x = centerX + 90, y = centerY.
		particles[i].x = particles[i].centerX + ((float) Math.cos(Math.toRadians(particles[i].angle)) * 30) * 3;
		particles[i].y = particles[i].centerY + ((float) Math.sin(Math.toRadians(particles[i].angle)) * 30);
		particles[i].sprite.h0(true);		
		particles[i].sprite.d0(particles[i].x, particles[i].y);
		}
		
		}else{
		for(int i=0;i<5;i++)
		particles[i].sprite.h0(false);
		}
		
	}
	
	
}
