/*
 * Moves a pool of sprites sideways and down while GameState selects the snow background element.
 * init gives each sprite a random scale, direction and speed and attaches it to one of two layers.
 * refresh sets which sprites are visible, and update moves and recycles the visible ones each
 * frame. Screen size, margins, deltaTime, snowSpeed and snowCount all come from the GameState
 * singleton, so they must be set before init and update run.
 */
package com.brimero.yangthecat;

import java.util.Random;

/**
 * A fixed pool of fireflyCount sprites is built once in init. snowCount sets how many of the
 * leading entries are shown and moved.
 */
public class FireflySystem
{
    /**
     * Static, so all instances share it; the fireflies array is sized from it when an instance is
     * created, so changing it later does not resize an existing pool.
     */
    static int fireflyCount=50;

    public class Firefly
    {
        public b.a.c.g.a_2 sprite;
        public float x;
        public float y;
        float scale;
        private float speed;
        private int direction;
        private int mode;
        private org.andengine.opengl.c.j.c region;
    }

    public Firefly[] fireflies= new Firefly[fireflyCount];
    private org.andengine.opengl.c.j.c textureRegion;
    private Random random = new Random();
    private GameState settings = GameState.getInstance();
    private float textureWidth;
    private float textureHeight;

    /**
     * Respawns a firefly only once it is fully left of the margin, past screenWidth minus margin,
     * or below screenHeight plus bottomMargin. Modes 0 and 3 place it at x = -(width times scale)
     * - margin or at screenWidth - margin, in the upper half, with a new random speed below 1.
     * Modes 1 and 2 both place it at a random x, at y = -(height times scale) + bottomMargin, with
     * a sideways speed of 0.001.
     */
    private void resetFirefly(Firefly firefly, float width, float height)
    {
    	if(firefly.x+firefly.scale*textureWidth<settings.margin || firefly.x>settings.screenWidth-settings.margin || firefly.y>settings.screenHeight+settings.bottomMargin)
        {
		    firefly.mode=random.nextInt(4);
		    if(firefly.mode==0)
		    {

		        firefly.direction=1;
		        firefly.speed=random.nextFloat();
		        firefly.x=(-1*textureWidth*firefly.scale)-settings.margin;
		        // The bound is truncated to int: a screenHeight of 1081 gives 540, so y falls in
		        // 0..539. A height below 2 makes the bound 0, and nextInt then throws.
		        firefly.y=random.nextInt((int)(settings.screenHeight*0.50));
		    }

	    	if(firefly.mode==1)
	    	{
	    		firefly.direction=random.nextInt(2);
			    if(firefly.direction==0)
				    firefly.direction=-1;
			    firefly.speed=0.001f;
	    		firefly.x=random.nextInt(settings.screenWidth);
	    		firefly.y=-textureHeight*firefly.scale+settings.bottomMargin;
	    	}

            if(firefly.mode==2)
            {
                firefly.direction=random.nextInt(2);
                if(firefly.direction==0)
                    firefly.direction=-1;
                firefly.speed=0.001f;
                firefly.x=random.nextInt(settings.screenWidth);
                firefly.y=-textureHeight*firefly.scale+settings.bottomMargin;
            }

            if(firefly.mode==3)
	   		{
                firefly.direction=-1;
			    firefly.speed=random.nextFloat();
                firefly.x=settings.screenWidth-settings.margin;
                firefly.y=random.nextInt((int)(settings.screenHeight*0.50 ));
		    }
        }
    }

    /**
     * Both axis steps are scaled by deltaTime, snowSpeed and the firefly's scale, so bigger ones
     * move faster. For example, deltaTime 0.02, snowSpeed 90 and scale 0.5 add 0.9 to y, and with
     * speed 0.5 and direction -1 they add -0.45 to x.
     */
    private void moveFirefly(int index)
    {
        Firefly firefly = fireflies[index];
        firefly.x+=settings.deltaTime * settings.snowSpeed * firefly.scale * firefly.speed * firefly.direction;
        firefly.y+=settings.deltaTime * settings.snowSpeed *  firefly.scale;
        firefly.sprite.d0(firefly.x, firefly.y);
    }

    /**
     * Must run before refresh or update, which use the sprites made here. The starting scale runs
     * from 0.3 up to but not including 1.3.
     */
    public void init(org.andengine.opengl.d.e vbo)
    {
        textureRegion = settings.material0Regions.get(38);
        textureWidth = textureRegion.c();
        textureHeight = textureRegion.d();
        for (int i = 0; i < fireflyCount; i++)
        {
            fireflies[i] = new Firefly();
            Firefly firefly = fireflies[i];
            firefly.x = random.nextInt(settings.screenWidth - settings.margin);
            firefly.y = random.nextInt(settings.screenHeight + settings.bottomMargin);
            firefly.scale = random.nextFloat() + 0.3f;
            firefly.direction = random.nextInt(2);
            if(firefly.direction == 0)
            {
                firefly.direction = -1;
            }
            firefly.speed = random.nextFloat();
            firefly.region=textureRegion;

            firefly.sprite = new b.a.c.g.a_2(0, 0, firefly.region,vbo)
            {
                @Override
                public void b0(float pX) 
                {						   
	                super.b0(pX);		

                    // apply the same value to all three colour channels
                    super.c0(pX, pX, pX); 				
                }
            };
            firefly.sprite.g0(firefly.scale);

            // smaller fireflies go to the back layer
            if(firefly.scale < 0.75) {
                settings.backgroundLayer.J(firefly.sprite);
            }
            else{
                settings.fallLayer.J(firefly.sprite);
            }
        }
    }
    public void refresh()
    {
        applyVisibility();
    }

    private void applyVisibility()
    {
        for (int i = 0; i < fireflyCount; i++)
        {
            // All sprites are hidden, then the first snowCount are shown, only in elementsSnow.
            // snowCount is expected to stay within 0..fireflyCount.
            fireflies[i].sprite.h0(false);
        }

        if(settings.backgroundElements == settings.elementsSnow)
        {
            for (int i = 0; i < settings.snowCount; i++)
            {
                fireflies[i].sprite.h0(true);
            }
        }
    }
    /**
     * Moves before resetting, so moveFirefly passes the sprite the pre-respawn coordinates; a
     * respawned firefly's new position reaches its sprite on the next call.
     */
    public void update()
    {
        if(settings.backgroundElements == settings.elementsSnow) {
            for (int i = 0; i < settings.snowCount; i++)
            {
                moveFirefly(i);
                resetFirefly(fireflies[i], textureWidth * fireflies[i].scale, textureHeight * fireflies[i].scale);
            }
        }
    }
}
