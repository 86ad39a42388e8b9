/*
 * Animates six obstacle sprites, each built from frame 40 of material0Regions on fallLayer. Each
 * one's posY decreases while it grows, fades and swings. When it passes -o0() - offsetY - 15 and
 * catState is 3, it re-enters at posY 170. createObstacles must run before the update methods.
 */
package com.brimero.yangthecat;

import java.util.Random;

/**
 * Spawns, respawns and moves a fixed set of swinging obstacle sprites.
 */
public class ObstacleSpawner {

	public class Obstacle {
		private b.a.c.g.a_2 sprite;

		private float posX;
		private float posY;
		private float alpha;
		private float scale;
		private float swingAngle;
		private float swingSpeed;
		private boolean swinging;
	}

	/**
	 * Fixed at six; every loop below hard-codes 6 to match.
	 */
	private Obstacle[] obstacles = new Obstacle[6];
	private GameState gameState = GameState.getInstance();
	private TouchController touchController = TouchController.getInstance();
	private Random random = new Random();
	int offsetY = 0;

	/**
	 * Respawn is skipped while any obstacle, this one included, still has posY above 170 - o0() -
	 * 15, which spaces entries apart. A respawn sets posX to 340 to 369, scale 1 and alpha 0.35,
	 * and the swing values carry over.
	 */
	private void respawnObstacle(Obstacle obstacle) {
		boolean respawn = true;

		// so they dont spawn on top of each other.
		for (int i = 0; i < 6; i++) {
			if (obstacles[i].posY > 170 - obstacles[i].sprite.o0() - 15) {
				respawn = false;

			}
		}

		if (respawn)

		{
			obstacle.posX = 340 + random.nextInt(30);
			obstacle.posY = 170;
			obstacle.scale = 1;
			obstacle.alpha = 0.35f;
		}
	}

	/**
	 * The direction flips once the angle passes 5 or -5, so the angle oscillates at swingSpeed +
	 * 10 per unit of deltaTime; swingSpeed 4 with deltaTime 0.1 moves it 1.4 per step.
	 */
	private void swingObstacle(Obstacle obstacle) {
		if (obstacle.swingAngle > 5) {
			obstacle.swinging = true;

		}
		if (obstacle.swingAngle < -5) {
			obstacle.swinging = false;
		}

		if (obstacle.swinging) {

			obstacle.swingAngle -= gameState.deltaTime * (obstacle.swingSpeed + 10);
		}
		if (!obstacle.swinging) {

			obstacle.swingAngle += gameState.deltaTime * (obstacle.swingSpeed + 10);
		}

	}

	/**
	 * Every obstacle uses frame 40 of material0Regions. This must run before updateObstacles, which
	 * dereferences all six slots.
	 */
	public void createObstacles(org.andengine.opengl.d.e vbo) {

		for (int i = 0; i < 6; i++) {

			obstacles[i] = new Obstacle();
			obstacles[i].sprite = new b.a.c.g.a_2(0, -50, gameState.material0Regions.get(40), vbo);
			gameState.fallLayer.J(obstacles[i].sprite);

			obstacles[i].sprite.m0(770, 1);
			obstacles[i].sprite.b0(0.3f);

			// swingSpeed is 0 to under 10, and swingAngle is a whole number from -5 to 4.
			obstacles[i].swingSpeed = random.nextFloat() * 10;
			obstacles[i].swingAngle = random.nextInt(10) - 5;
		}

	}

	public void updateOffset() {
		if (!gameState.landscape) {

			// Portrait centers an 800-high area: screenHeight 1152 gives offsetY 176.
			offsetY = (int) ((gameState.screenHeight - 800) * 0.5f);

		} else
			offsetY = 0;
	}

	public void updateObstacles() {

		for (int i = 0; i < 6; i++) {

			// An obstacle past the bound stays parked until catState is 3 and the spacing check in
			// respawnObstacle passes.
			if (obstacles[i].posY < -obstacles[i].sprite.o0() - offsetY
					- 15&& touchController.catState == 3) {
				respawnObstacle(obstacles[i]);
			}
			if (obstacles[i].posY > -obstacles[i].sprite.o0() - offsetY
					- 15) {
				obstacles[i].posY -= gameState.deltaTime * 20;
				obstacles[i].scale += gameState.deltaTime * 0.05;
				obstacles[i].alpha += -gameState.deltaTime * 0.02;

				// Clamped to 0.01, so alpha never stays negative.
				if (obstacles[i].alpha < 0)
					obstacles[i].alpha = 0.01f;

				swingObstacle(obstacles[i]);

				obstacles[i].sprite.g0(obstacles[i].scale);
				obstacles[i].sprite.b0(obstacles[i].alpha);
				obstacles[i].sprite.e0(obstacles[i].swingAngle);
				obstacles[i].sprite.d0(obstacles[i].posX, obstacles[i].posY);
			}

		}

	}

}
