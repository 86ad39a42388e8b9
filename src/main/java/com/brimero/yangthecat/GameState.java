package com.brimero.yangthecat;

import java.util.ArrayList;

/**
 * Process-wide singleton. The constructor is private and getInstance is synchronized, so
 * concurrent first calls still create exactly one instance.
 */
public class GameState
{
	   int bgWidth,bgHeight;
	   int frameCount;
	   int pressCount;
	   int score;
	   int coinCount;
	   int pageIndex;
	   int qualityLevel;
	   int snowSpeed;
	   
	   int speedLevel;
	   int unlockedLevels;
	   int maxScore;
	   boolean visible;
	   boolean soundEnabled;
	   int pendingAction;
	   
	   String language;
    int bestScore;
    int gameMode;
    String playerName;
    boolean paused;
    WallpaperScene scene;
    int margin;
    int bottomMargin;
    float tiltScale;
    float scale;
    org.andengine.opengl.a.a_2 engine;
    b.a.c.a_2 backgroundLayer;
    b.a.c.a_2 middleLayer;
    b.a.c.a_2 frontLayer;
    b.a.c.a_2 overlayLayer;
    b.a.c.a_2 fallLayer;
    b.a.c.a_2 effectLayer;
    float playerX;
    float waterLevelY;
    float waterLevel;
    b.a.c.g.a_2 logoSprite;
    int frameLimit;
    /**
     * 800 is the reference height. The rain and cloud managers compute their scroll offset as
     * (screenHeight-800)/2.
     */
    int screenWidth=480;
    int screenHeight=800;
    /**
     * 0.1 is only a starting value. The scene's update handler overwrites it with the elapsed
     * seconds every frame.
     */
    float deltaTime=0.1f;
    private static GameState instance;
    /**
     * Other classes read these lists at fixed indices (9, 22-25, 31-39), so entry order must not
     * change.
     */
    ArrayList<org.andengine.opengl.c.j.c> pendingSprites=new ArrayList<org.andengine.opengl.c.j.c>();
    ArrayList<org.andengine.opengl.c.j.c> activeSprites=new ArrayList<org.andengine.opengl.c.j.c>();
    boolean musicOn;
    int selectedIndex;
    int maxLives;
    boolean hintsEnabled;
    boolean vibrateOn;
    boolean tutorialShown;
    int redTint;
    int greenTint;
    int blueTint;
    boolean fullscreen;
    boolean touchEnabled;
    boolean adsEnabled;
    float friction;
    int modeMenu;
    int modeStart;
    int modePlay;
    int modeOver;
    private GameState() {
        new String();
        waterLevel=0;
        musicOn=true;
        selectedIndex=0;
        maxLives=5;
        hintsEnabled=true;
        vibrateOn=true;
        tutorialShown=true;
        redTint=255;
        greenTint=255;
        blueTint=255;
        fullscreen=true;
        touchEnabled=true;
        adsEnabled=true;
        friction=.885f;
        // gameMode is compared against these values. Clouds are shown and moved only when it
        // equals modePlay.
        modeMenu=0;
        modeStart=1;
        modePlay=2;
        modeOver=3;
    }    
	
    

 
	public static synchronized GameState getInstance() 
    {
        if (instance == null)
        {
            instance = new GameState();
        }
        return instance;
    }
	
	
	
}
