/*
 * Animates 20 translucent items. Each one starts near x 340..369, y 170, moves to lower y, drifts
 * sideways and slowly grows. createItems builds the sprites. updateItems moves the items that are
 * still inside the bound and recycles the ones that have passed it, but only while
 * touchController.catState is 1. respawn releases only one item at a time: it waits until no item
 * remains near the spawn height. The items array is static, so all instances share it and it must
 * be filled before updateItems.
 */
package com.brimero.yangthecat;

import java.util.Random;

public class RainManager 
{
	
	/**
	 * Static, so a later createItems call replaces the items for every instance.
	 */
	public static FallingItem[] items=new FallingItem[20];
	int scrollOffset;
	private GameState state;
	private TouchController touchController;
	private Random random;
	
	
	public RainManager()
	{
		state=GameState.getInstance();
		touchController=TouchController.getInstance();
		SpriteFactory.getInstance();
		random = new Random();
		scrollOffset=0;
	}
	
	public class FallingItem
	{
		private b.a.c.g.a_2 sprite;
		private float startDelay, x, y, sway, alpha, scale, fallSpeed, driftSpeed;

		
		
		
	}


	 
	private void respawn(FallingItem item)
	{
		int items2Show=1;
		for (int i=0;i<20;i++)
		{
			// Every item is checked, including the one being respawned; an item whose y is still
			// above 170 minus its height blocks the respawn.
			if (items[i].y>170-items[i].sprite.o0()-(0))
				{
					items2Show=0;
				}
		}
		
		if (items2Show==1)
		{	
		// only respawn when no item is still near the spawn height
		item.x=340+random.nextInt(30);
		item.y=170;
		item.scale=1;	
		item.alpha=0.35f;
		}
	
	
	
	}
	
	public void createItems(org.andengine.opengl.d.e vbo)
	{
		
        for (int i=0;i<20;i++)
        {
		items[i]=new FallingItem();
		items[i].sprite = new b.a.c.g.a_2(0, -50, state.material0Regions.get(33), vbo);
		state.fallLayer.J(items[i].sprite);
		items[i].sprite .m0 ( 770, 1);
		items[i].sprite.b0(1);
		// sway ranges over -5..4, fallSpeed over 30..39, and driftSpeed over -25..20 in steps of
		// 5.
		items[i].startDelay=random.nextFloat()*10;
		items[i].sway=random.nextInt(10)-5;
		items[i].fallSpeed=random.nextInt(10)+30;
		items[i].driftSpeed=(random.nextInt(10)-5)*5f;
		}	
        
	}

	public void updateScrollOffset()
	{
		if (!state.landscape) 
		{
			// Half the height beyond 800, e.g. 1280 gives 240. It is 0 in landscape.
			scrollOffset=(int) ((state.screenHeight-800)*0.5f);
		}
		else
		{
			scrollOffset=0;
		}	
	}

	
	public void updateItems()
	{
		for (int i=0;i<20;i++)
		{
			// The item has passed the bound of minus its height, minus scrollOffset, minus 15;
			// respawn may still leave it unchanged.
			if (items[i].y<-items[i].sprite.o0()-(scrollOffset)-15&&touchController.catState==1) 
			{
					respawn(items[i]);
			}
			// Checked again after respawn, so an item reset to y 170 starts moving in the same
			// frame.
			if (items[i].y>-items[i].sprite.o0()-(scrollOffset)-15)
			{
			items[i].x-=state.deltaTime*items[i].driftSpeed;
			items[i].y-=state.deltaTime*items[i].fallSpeed;
			// Grows 0.05 per unit of deltaTime, e.g. from 1 to 1.5 after 10 units.
			items[i].scale+=state.deltaTime*0.05;
			if (items[i].alpha<0) items[i].alpha=0.01f;
			items[i].sprite.g0(items[i].scale);
			items[i].sprite.b0(items[i].alpha);
			items[i].sprite.d0(items[i].x, items[i].y);
			}
			
		}	
	}
}
