/*
 * Owns the nine background sprites and eleven effect components, and drives them in separate
 * passes. createLayers builds everything from GameState's region lists. updateLayers picks the
 * visible background and refreshes visibility. updateAnimations recomputes offsets, and
 * refreshLayers advances every component. updateLayers returns early until createLayers has filled
 * the backgrounds.
 */
package com.brimero.yangthecat;

/**
 * GameLayers represents the visual layers that combine to form the in-game
 * environment.
 * 
 * 
 */
public class GameLayers {

	/**
	 * Both are shared singletons, so the region lists read below are the ones LiveWallpaper.e
	 * filled.
	 */
	private GameState gameState = GameState.getInstance();
	private SpriteFactory spriteFactory = SpriteFactory.getInstance();

	/**
	 * Nine backgrounds; currentBackground selects one, so it must be 0 to 8.
	 */
	public b.a.c.g.a_2[] backgroundSprites = new b.a.c.g.a_2[9];
	public GameScene catScene = new GameScene();

	OrbitEffect dizzyStars = new OrbitEffect();
	SnowEffect fireflies = new SnowEffect();
	TitleCatAnimation ghost = new TitleCatAnimation();
	RainManager hearts = new RainManager();
	CloudManager clouds = new CloudManager();
	 ParticleSystem particles = new ParticleSystem();
	 FireflySystem snow = new FireflySystem();
	SparkleEffect thoughtClouds = new SparkleEffect();
	 FloatingParticles xmasLights = new FloatingParticles();
	 ObstacleSpawner sleepZs = new ObstacleSpawner();

	/**
	 * Region indices select frames by their order in the atlas .txt files: frame 0 of material0
	 * and frames 19 to 49 of material1, so both lists must already be loaded.
	 */
	public void createLayers(org.andengine.opengl.d.e vbo) {

		backgroundSprites[0] = spriteFactory.createSprite(0, 0, gameState.material0Regions
				.get(0), vbo);

		backgroundSprites[1] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(19), vbo);
		backgroundSprites[2] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(26), vbo);
		backgroundSprites[3] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(27), vbo);
		backgroundSprites[4] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(28), vbo);
		backgroundSprites[5] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(29), vbo);
		backgroundSprites[6] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(35), vbo);
		backgroundSprites[7] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(39), vbo);
		backgroundSprites[8] = spriteFactory.createSprite(0, 0,
				gameState.material1Regions.get(49), vbo);

		// Each background gets the same u0(800, 800) call and is added to backgroundLayer here,
		// once, in index order.
		for (int i = 0; i < 9; i++) {
			backgroundSprites[i].u0(800, 800);
			// All background sprites start hidden.
			backgroundSprites[i].h0(false);
			gameState.backgroundLayer.J(backgroundSprites[i]);

		}

		catScene.initScene(vbo);
		dizzyStars.initParticles(vbo);
		fireflies.create(vbo);
		ghost.initScene(vbo);

		hearts.createItems(vbo);
		clouds.createClouds(vbo);
		particles.init(vbo);
		snow.init(vbo);
		thoughtClouds.init(vbo);
		xmasLights.init(vbo);
		sleepZs.createObstacles(vbo);

	}

	public void updateLayers() {
		// An empty first slot means createLayers has not run yet, so the method logs and returns
		// before any sprite is used.
		if (backgroundSprites[0] == null) {
			SpriteFactory.getInstance().debugLog(
					"APP NOT LAUNCHED, RETURN!!!!!");
			return;
		}
		for (int i = 0; i < 9; i++) {

			backgroundSprites[i].h0(false);
		}

		// Every slot first gets h0(false), so only the chosen index ends up with h0(true).
		backgroundSprites[gameState.currentBackground].h0(true);

		// Ten units larger than the scaled 960 base; screenRatio 1 gives 970. The offset -(960 - 795)
		// * 0.5 = -82.5 centers it.
		float newSize = 960f * gameState.screenRatio + 10;

		// Center the background image.
		backgroundSprites[gameState.currentBackground].d0(
				-(960f * gameState.screenRatio - 795f) * .5f,
				-(960f * gameState.screenRatio - 795f) * .5f);
		// With screenRatio 1.25 the size is 1210, and the offset above is -(1200 - 795) * 0.5 =
		// -202.5 on both axes.
		backgroundSprites[gameState.currentBackground].u0(newSize,
				newSize);

		catScene.refresh();
		fireflies.refresh();
		ghost.updateVisibility();
		particles.refreshVisibility();
		snow.refresh();
		thoughtClouds.resetSprites();
		xmasLights.applyVisibility();
		clouds.updateVisibility();
	}

	/**
	 * Lists only the components that have an offset; LiveWallpaper.updateLayout calls it after
	 * each size change, once layers exists.
	 */
	public void updateAnimations() {

		catScene.updateOffset();
		sleepZs.updateOffset();
		hearts.updateScrollOffset();
		clouds.updateScrollOffset();
		particles.updateOffset();
		thoughtClouds.updatePositions();
	}

	/**
	 * Calls the per-step method of each of the eleven components built in createLayers.
	 */
	public void refreshLayers() {
		catScene.update();
		dizzyStars.updateParticles();
		fireflies.step();
		ghost.update();
		hearts.updateItems();
		particles.update();
		snow.update();
		thoughtClouds.update();
		xmasLights.update();
		sleepZs.updateObstacles();
		clouds.moveClouds();
	}

}
