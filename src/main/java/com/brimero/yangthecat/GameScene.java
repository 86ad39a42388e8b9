package com.brimero.yangthecat;

import org.andengine.opengl.d.e;

public class GameScene {

	//----------Engine Classes
	private GameState state;
	private b.a.c.g.a_2 catSprite;
	
	//----------Controller Classes
	static float swayInput;
	ChoiceBubbles ears; 
	CatBrain catBrain;  
	EyeBlinker blinker;	 
	float swayVelocity;
	private boolean swingingLeft;
    public float touchHoldTimer;
    b.a.c.a_2 hudLayer;
	private TouchController touchController;
	private b.a.c.g.a_2 boxSprite;
	private boolean reachedTop;
    private float swayOffset;
    public b.a.c.g.a_2 exclaimBubble;
	static b.a.c.a_2 sceneLayer;
	private Swinger swinger;
	
	//----------Effect Classes
	public SpriteLayers catPart;
	
	public GameScene(){
		state = GameState.getInstance();
		SpriteFactory.getInstance();
		touchController = TouchController.getInstance();
		ears = new ChoiceBubbles();
		catBrain = new CatBrain();
		blinker=new EyeBlinker();
		
		swayVelocity=0;
		// A negative start means lookX drives the sway until the first touch movement.
		touchHoldTimer=-1;
		catPart = new SpriteLayers();
	}
	
	public void initScene(e vbo){

		// The constructor only fetches singletons. Sprites need the engine, so they are created
		// here: the cat first, then the HUD, then the cat parts.
		catSprite = new b.a.c.g.a_2(156f,374f,state.material0Regions.get(1),vbo);		
		state.frontLayer.J(catSprite);
														
		catSprite.v0(catSprite.p0() * 2f);
		catSprite.t0(catSprite.o0() * 2f);
		
		buildScene(vbo);
		catPart.createSprites(vbo);
	}
	
	public void refresh(){
		
		showFrame();		
		catPart.refreshSprites();
	}
	
	
	
	/**
	 * In state 3, once the top is reached, sleepOffset swings between 70 and 80 at 10 per second.
	 * The direction flips only past those bounds, so it never reverses early.
	 */
	private void swingSleepOffset() {
		if (touchController.catState==3){
			if (reachedTop){
			if (state.sleepOffset>80) swingingLeft=true;
			if (state.sleepOffset<70) swingingLeft=false;
			
			if (swingingLeft) state.sleepOffset-=10*state.deltaTime;
			if (!swingingLeft)	state.sleepOffset+=10*state.deltaTime;
			
				
			}
		}
		
	}
	
	
	
	
	
	
	   /**
	    * Rises at 100 per second, and the last step stops at 80.
	    */
	   private void raiseSleepOffset() {
			if (touchController.catState==3){
				if (state.sleepOffset<80&&!reachedTop){
					state.sleepOffset=Math.min(state.sleepOffset+100*state.deltaTime,80);
					
				}	
			}	
		// Checked in every state. Any level above 79 counts as the top.
		if (state.sleepOffset>79) reachedTop=true;
		}
		
		/**
		 * Drains at 150 per second in every state except 3 and 7, never stepping below 0. Clearing
		 * reachedTop makes the next fill start over.
		 */
		private void lowerSleepOffset() {
			if (touchController.catState!=3&&touchController.catState!=7){
				if (state.sleepOffset>10){
					if (state.sleepOffset-150*state.deltaTime>0)state.sleepOffset-=150*state.deltaTime;
					reachedTop=false;
				}
			}	
		}
	
	private void updateExclaimBubble()
	{
    	if (touchController.catState==2)
			exclaimBubble.h0(true);
		else
			exclaimBubble.h0(false);
	}
	
	private void updateSwinger()
	{
		if (touchController.catState==6)
    	{
    		// swing returns 0..10, and subtracting 5 centres it to -5..5. That is the same range
    		// updateSwayAngle allows.
    		swayOffset=swinger.swing(10,3f);
    		swayOffset-=5;
    	}
	}
	
	

	

	

	
	
	
	
	/**
	 * A touch movement sets swayInput and holds it for 2 s, then lookX takes over. Left of
	 * centre the offset turns at +40 per second, right of centre at -40. At exactly centre the
	 * previous velocity is kept.
	 */
	private void updateSwayAngle()
	{
		if (touchController.catState==0)
    	{
			if (state.movingHeadOn)
    		{
				if (touchController.isMoving)
				{
					touchHoldTimer=2;
					swayInput=b.a.d.b.a.a_2.l*state.scaleX;
				}
				else
				{
					if (touchHoldTimer>0)
						touchHoldTimer-=state.deltaTime;
				}
				
			
				
				
				if (touchHoldTimer<0) swayInput=state.lookX;
							
				
				if (swayInput<state.screenWidth*0.5) swayVelocity=40;
				if (swayInput>state.screenWidth*0.5) swayVelocity=-40;
				
				float newAngle=(swayOffset+(state.deltaTime*swayVelocity));
				
					// The step is applied only if the result stays strictly inside -5..5.
					if (newAngle>-5&&newAngle<5) swayOffset+=(state.deltaTime*swayVelocity);
    		}
		}
	}
	
	
	
	
	/**
	 * Pulls the offset toward 0.1 at 5 per second. Both tests use 0.1, so it keeps stepping back
	 * and forth around that value.
	 */
	private void dampSway()
	{
		if (touchController.catState!=6&&touchController.catState!=0)
    	{
			if (swayOffset>0.1) swayOffset-=(5*state.deltaTime);
			if (swayOffset<0.1) swayOffset+=(5*state.deltaTime);
    	}
	}
	
	
    class Swinger
	{
		private float offset;
		private boolean movingUp;
		private float amplitude;
		
		
		// moves the offset back and forth between 0 and size, fastest in the middle
		public  float swing(int size,float speed)
		{
			// Worked values for size 10 and speed 3: at offset 5 amplitude is (|0-5|+1)*3 = 18, at
			// offset 0 it is (|5-5|+1)*3 = 3. amplitude starts at 0, so the first call does not
			// move.
			if (offset>size) movingUp=true;
			if (offset<0) movingUp=false;
			
			if (!movingUp&&offset<size) offset+=(state.deltaTime*amplitude);
			if (movingUp&&offset>0) offset-=(state.deltaTime*amplitude);
			
			amplitude=Math.abs(offset-(size*.5f));
			amplitude=Math.abs(amplitude-size*.5f)+1;
			amplitude*=speed;
			return offset;
		}
	}
	
	/**
	 * Must run before update. sceneLayer is static, so building a second scene replaces the shared
	 * layer.
	 */
	public void buildScene(org.andengine.opengl.d.e vbo)
	{
		sceneLayer=new b.a.c.a_2();
		sceneLayer.f0(390,480);
		
		state.frontLayer.J(sceneLayer);
		hudLayer=new b.a.c.a_2();
		hudLayer.f0(390,480);
		state.overlayLayer.J(hudLayer);
		ears.init(sceneLayer,vbo);
		state.catTouchSprite = new b.a.c.g.a_2(198, 175, state.material0Regions.get(32), vbo);
		hudLayer.J(state.catTouchSprite);
		catBrain.init(sceneLayer,hudLayer,vbo);
		blinker.attach(hudLayer,vbo);
		exclaimBubble=new b.a.c.g.a_2(276, 286, state.material0Regions.get(9), vbo);
		exclaimBubble.h0(false);
		hudLayer.J(exclaimBubble);
		boxSprite=new b.a.c.g.a_2(184, 415, state.material0Regions.get(39), vbo);
		hudLayer.J(boxSprite);
		swinger=new Swinger();
		
	}
	public void showFrame() {
		
		
		catBrain.showFrame();
		
	}
	public void updateOffset() {
		
		catBrain.updateOffset();
	}
	
	
	
	public void update() 
	{

			ears.update();
			catBrain.update();
        	blinker.update();
        	raiseSleepOffset();
			lowerSleepOffset();
		
        	swingSleepOffset();
        	updateExclaimBubble();
        	updateSwinger();
        	updateSwayAngle();
        	dampSway();
        	// The sleep offset and sway are final before this point. Both layers get the same values,
        	// so the HUD stays in step with the scene.
        	sceneLayer.d0(0, state.sleepOffset);
			hudLayer.d0(0, state.sleepOffset);
			
			
			sceneLayer.e0(swayOffset);
			hudLayer.e0(swayOffset);
	}
}
