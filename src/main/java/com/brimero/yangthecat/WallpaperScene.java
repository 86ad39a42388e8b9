/*
 * Builds the wallpaper scene and drives its per-frame work. The constructor creates six layers in
 * GameState and passes them to J in order: background, middle, front, overlay, fall, effect.
 * loadScene then fills the layers through GameLayers, registers the frame handler, loads settings
 * from shared preferences and calls updateLayers. Each frame the handler stores the elapsed time,
 * updates touch, refreshes layers and sound states, and then clears the one-frame touch flags and
 * the static event marker.
 */
package com.brimero.yangthecat;

public class WallpaperScene extends b.a.c.e.e {


	private b.a.d.b.a.a_2 service;
    private GameState state;
    private TouchController touchController;
    private SpriteFactory spriteFactory;
    
    
    GameLayers layers;

    private void attachUpdateHandler(b.a.c.e.e scene)
    {
    	scene.a0(new b.a.b.c.c() {
    		
    		@Override
		    public void A(final float pSecondsElapsed) 
    		{
				// Written first so that every later step in the frame uses this frame's elapsed
				// time.
				state.deltaTime=pSecondsElapsed;
				touchController.update();
				layers.refreshLayers();
				SoundManager.getInstance().updatePlayingStates();
				// Cleared only after update and refreshLayers, so each flag stays set for exactly
				// one frame's processing.
				touchController.shaken=false;
				touchController.active=false;
				// a released touch clears the stored touch offsets
				if (b.a.d.b.a.a_2.k.equals("up"))
				{
					b.a.d.b.a.a_2.l=0;
					b.a.d.b.a.a_2.m=0;
				}

				// Reset every frame, so "up" is acted on only in the frame after it was set.
				b.a.d.b.a.a_2.k="none";

    		}
    	});
    }
  public WallpaperScene()
  {
	  m0(false);
	  spriteFactory=SpriteFactory.getInstance();
	  layers = new GameLayers();
	  state=GameState.getInstance();
	  touchController=TouchController.getInstance();
	
	  state.backgroundLayer=new b.a.c.a_2();
	  state.middleLayer=new b.a.c.a_2();
	  state.frontLayer=new b.a.c.a_2();
	  state.overlayLayer=new b.a.c.a_2();
	  state.fallLayer=new b.a.c.a_2();
	  state.effectLayer=new b.a.c.a_2();
	  
	  
	  J(state.backgroundLayer);
	  J(state.middleLayer);
	  J(state.frontLayer);
	  J(state.overlayLayer);
	  J(state.fallLayer);
	  J(state.effectLayer);

  }
  
  
  public void loadScene(final b.a.d.b.a.a_2 wallpaperService,org.andengine.opengl.d.e vbo)
  {
	spriteFactory.debugLog("onPopulateScene");
	
    this.service=wallpaperService;

    	// Layers are built before the handler can run, and settings are loaded before updateLayers
    	// so that it applies them.
    	layers.createLayers(vbo);
 		attachUpdateHandler(this);
    
    // Mode 0 is Android's private mode for the preferences file.
    SettingsManager.getInstance().loadSettings(service.getSharedPreferences(service.getString(R.string.pref_file), 0));

   layers.updateLayers();
    
  }


public b.a.c.e.e asScene() {
	return this;
}
 
}
