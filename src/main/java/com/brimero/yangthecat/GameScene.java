package com.brimero.yangthecat;

import org.andengine.opengl.d.e;

public class GameScene {

	//----------Engine Classes
	private GameState state;
	private b.a.c.g.a_2 catSprite;
	
	//----------Controller Classes
	public GameScene2 hud;	
	
	//----------Effect Classes
	public SpriteLayers catPart;
	
	public GameScene(){
		state = GameState.getInstance();
		SpriteFactory.getInstance();
		hud = new GameScene2();
		catPart = new SpriteLayers();
	}
	
	public void initScene(e vbo){

		// The constructor only fetches singletons. Sprites need the engine, so they are created
		// here: the cat first, then the HUD, then the cat parts.
		catSprite = new b.a.c.g.a_2(156f,374f,state.material0Regions.get(1),vbo);		
		state.frontLayer.J(catSprite);
														
		catSprite.v0(catSprite.p0() * 2f);
		catSprite.t0(catSprite.o0() * 2f);
		
		hud.buildScene(vbo);
		catPart.createSprites(vbo);
	}
	
	public void refresh(){
		
		hud.showFrame();		
		catPart.refreshSprites();
	}
	
	public void updateOffset(){
		hud.updateOffset();
	}
	
	public void update(){
		hud.update();
	}
	
}
