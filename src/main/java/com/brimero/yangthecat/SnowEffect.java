/*
 * Keeps count (60) flakes that fall or rise with a sideways sway and a looping fade, handled only
 * while state.firefliesOn is set. create must run first to build every flake and sprite. refresh
 * sets which of them show and their tint, and step moves the first fireflyCount flakes each frame,
 * recycling any that cross the screen limits.
 */
package com.brimero.yangthecat;

import java.util.Random;

import org.andengine.opengl.c.j.c;
import org.andengine.opengl.d.e;

public class SnowEffect {
	
	//----------Engine Classes
	private GameState state;
	private Random random;
	
	public SnowEffect(){
		state = GameState.getInstance();
		random = new Random();
	}
	
	public class Snowflake{
		private b.a.c.g.a_2 sprite;
		private c texture;
		float x,y,width,height,scale,alpha;
		int type;
		boolean fadingIn;
		float amplitude;
		double angle; 
		int motion;
	}
	

	/**
	 * Static and fixed at class load. step and updateVisibility index the first fireflyCount
	 * entries, so fireflyCount must not exceed 60.
	 */
	static int count = 60;
	public Snowflake[] particles = new Snowflake[count];
	
	/**
	 * Type 0 flakes that pass the bottom margin or leave either side restart at a random x with y
	 * = -width; type 1 flakes that rise past the top restart at screenHeight - bottomMargin. Each
	 * restart rolls a new alpha.
	 */
	private void respawn(Snowflake particle){
		if(particle.type == 0){
			if(particle.x > (state.screenWidth - state.margin) || particle.x + particle.width < 0 
			|| particle.y > (state.screenHeight + state.bottomMargin)){
			particle.x = random.nextInt(state.screenWidth-state.margin);
			particle.y = -particle.width;
			particle.alpha = random.nextFloat();
		}
		}
		
		if(particle.type == 1){
			if(particle.x > (state.screenWidth - state.margin) || particle.x + particle.width < 0 ||
			particle.y + particle.width < 0){
			particle.x = random.nextInt(state.screenWidth-state.margin);
			particle.y = (state.screenHeight - state.bottomMargin);
			particle.alpha = random.nextFloat();
		}
		}
		
	}
	
	/**
	 * A triangle wave between 0 and 1 at 1 per time unit; for example, alpha 0.98 fading in with
	 * deltaTime 0.05 reaches 1.03, is clamped to 1 and starts fading out.
	 */
	private void updateAlpha(Snowflake particle){
		if(particle.fadingIn)
		particle.alpha+=state.deltaTime;
		
		if(!particle.fadingIn)
		particle.alpha-=state.deltaTime;

		if(particle.alpha > 1){
		particle.fadingIn = false;
		particle.alpha = 1;
		}
		
		if(particle.alpha < 0){
		particle.fadingIn = true;
		particle.alpha = 0;
		}
		
		particle.sprite.b0(particle.alpha);
	}
	
	private void updateVisibility(){
		
		for(int i=0;i<count;i++){
		particles[i].sprite.h0(false);
		}
		
		if(state.firefliesOn){
		for(int i=0;i<state.fireflyCount;i++)
		particles[i].sprite.h0(true);
		}
		
	}
	
	/**
	 * Speed is height + fireflySpeed: type 0 adds it to y, type 1 subtracts it, and the sway angle
	 * advances by 1% of it, with x drifting by amplitude times the sin or cos of that angle at a
	 * quarter of the speed.
	 */
	private void moveParticle(Snowflake particle){
		
		if(particle.type == 0)
		particle.y+=state.deltaTime * (particle.height + state.fireflySpeed);
	
		if(particle.type == 1)
		particle.y-=state.deltaTime * (particle.height + state.fireflySpeed);
		
		particle.angle+=(state.deltaTime * (particle.height + state.fireflySpeed)) * 0.01;
		
		if(particle.motion == 0)
		particle.x+=(particle.amplitude * (Math.sin(particle.angle)) * state.deltaTime 
		* (particle.height + state.fireflySpeed)) * 0.25;
		
		if(particle.motion == 1)
		particle.x+=(particle.amplitude * (Math.cos(particle.angle)) * state.deltaTime 
		* (particle.height + state.fireflySpeed)) * 0.25;
		
	}
	
	private void applyColor(){
		
		for(int i=0;i<count;i++){
		particles[i].sprite.c0(state.redTint/255f,state.greenTint/255f,state.blueTint/255f);	
		}
		
	}
	
	public void create(e vbo){
		
		c texture = state.material0Regions.get(17);
					
		for(int i=0;i<count;i++){
		particles[i] = new Snowflake();
		particles[i].texture = texture;
		
		particles[i].x = random.nextInt(state.screenWidth - state.margin);
		particles[i].y = random.nextInt(state.screenHeight + state.bottomMargin);
		// scale is in 0.2..1.7, so height, used as speed, is 0.6..5.1; flakes below 0.9 go to
		// backgroundLayer.J, larger ones to fallLayer.J.
		particles[i].scale = random.nextFloat() * 1.5f + 0.2f;
		particles[i].width = texture.c() * particles[i].scale;
		particles[i].height = particles[i].scale * 3;
		
		// The two rolls are independent: fadingIn ends true only when both are 0, otherwise it is
		// false.
		if(random.nextInt(2) == 0)
		particles[i].fadingIn = true;
		
		if(random.nextInt(2) == 1)
		particles[i].fadingIn = false;
		
		particles[i].alpha = random.nextFloat();
		particles[i].type = random.nextInt(2);
		// amplitude is 0..9.5 in steps of 0.5, and the start angle is 1.56..2.55.
		particles[i].amplitude = (float) ((random.nextInt(20)) * 0.5);
		particles[i].angle = 1.56 + (random.nextInt(100)) * 0.01;
		particles[i].motion = random.nextInt(2);
		
		particles[i].sprite = new b.a.c.g.a_2(particles[i].x,particles[i].y,particles[i].texture,vbo);
		particles[i].sprite.m0(770,1);
		particles[i].sprite.g0(particles[i].scale);
		
		if(particles[i].scale < 0.9)
		state.backgroundLayer.J(particles[i].sprite);
		else
		state.fallLayer.J(particles[i].sprite);
		}
		
	}
	
	public void refresh(){
		updateVisibility();
		
		// The tint is applied only while firefliesOn, with channels 0..255 mapped to 0..1.
		if(state.firefliesOn)
		applyColor();
	}

	public void step(){
		
		if(state.firefliesOn){
		for(int i=0;i<state.fireflyCount;i++){
		moveParticle(particles[i]);
		respawn(particles[i]);
		updateAlpha(particles[i]);
		particles[i].sprite.d0(particles[i].x, particles[i].y);
		}
		}
		
	}
	
	
}
