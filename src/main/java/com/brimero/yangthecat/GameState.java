/*
 * Holds the shared values that every manager reads through getInstance: screen size and
 * orientation, margins, frame deltaTime, scene layers, texture region lists and user options such
 * as tints and toggles. Other classes write the package-private fields directly; for example,
 * WallpaperScene creates the six layers and writes deltaTime each frame. Only the private
 * constructor sets option defaults. Every other field starts at 0, false or null until other code
 * assigns it. getInstance creates a single instance lazily, and because it is synchronized,
 * concurrent first calls get the same object.
 */
package com.brimero.yangthecat;

import java.util.ArrayList;

public class GameState
{
	   int currentGlasses,currentEyes;
	   int emoInterval;
	   int sleepingMode;
	   int currentMewSound;
	   int currentOtherItem;
	   int fireflySpeed;
	   int fireflyCount;
	   int snowSpeed;
	   
	   int snowCount;
	   int currentBackground;
	   int currentPupils;
	   boolean ghostOn;
	   boolean xmasLightsOn;
	   int appVersion;
	   
	   String prefFile;
    int versionCode;
    int backgroundElements;
    String versionName;
    boolean landscape;
    WallpaperScene scene;
    int margin;
    int bottomMargin;
    float scaleX;
    float scaleY;
    org.andengine.opengl.a.a_2 font;
    b.a.c.a_2 backgroundLayer;
    b.a.c.a_2 middleLayer;
    b.a.c.a_2 frontLayer;
    b.a.c.a_2 overlayLayer;
    b.a.c.a_2 fallLayer;
    b.a.c.a_2 effectLayer;
    float lookX;
    float lookY;
    float sleepOffset;
    b.a.c.g.a_2 catTouchSprite;
    int hour;
    /**
     * A 480x800 default until replaced; the scroll offsets in CloudManager and RainManager measure
     * height against 800.
     */
    int screenWidth=480;
    int screenHeight=800;
    /**
     * Used until the first frame update writes the real elapsed time.
     */
    float deltaTime=0.1f;
    private static GameState instance;
    /**
     * Other classes read this by fixed index (33, 35), so it must be filled before createItems or
     * attach.
     */
    ArrayList<org.andengine.opengl.c.j.c> material0Regions=new ArrayList<org.andengine.opengl.c.j.c>();
    /**
     * Read at indices 22 to 25 and 31.
     */
    ArrayList<org.andengine.opengl.c.j.c> material1Regions=new ArrayList<org.andengine.opengl.c.j.c>();
    boolean soundOn;
    int currentHat;
    int currentNecklace;
    boolean touchOn;
    boolean meowingOn;
    boolean thoughtCloudsOn;
    int redTint;
    int greenTint;
    int blueTint;
    boolean firefliesOn;
    boolean shakeOn;
    boolean movingHeadOn;
    float screenRatio;
    int elementsNone;
    int elementsSnow;
    int elementsClouds;
    int elementsParticles;
    private GameState() {
        sleepOffset=0;
        soundOn=true;
        currentHat=0;
        currentNecklace=5;
        touchOn=true;
        meowingOn=true;
        thoughtCloudsOn=true;
        redTint=255;
        greenTint=255;
        blueTint=255;
        firefliesOn=true;
        shakeOn=true;
        movingHeadOn=true;
        screenRatio=.885f;
        // backgroundElements is compared against these values. Clouds are shown and moved only
        // when it equals elementsClouds.
        elementsNone=0;
        elementsSnow=1;
        elementsClouds=2;
        elementsParticles=3;
    }    
	
    

 
	public static synchronized GameState getInstance() 
    {
        // Because the method is synchronized, the null check and the creation cannot interleave
        // between threads.
        if (instance == null)
        {
            instance = new GameState();
        }
        return instance;
    }
	
	
	
}
