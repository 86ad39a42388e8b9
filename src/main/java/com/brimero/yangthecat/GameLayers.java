package com.brimero.yangthecat;

/**
 * GameLayers represents the visual layers that combine to form the in-game
 * environment.
 * 
 * 
 */
public class GameLayers {

	private GameState gameState = GameState.getInstance();
	private SpriteFactory logger = SpriteFactory.getInstance();

	/**
	 * Nine backgrounds; currentBackground selects one, so it must be 0 to 8.
	 */
	public b.a.c.g.a_2[] backgroundSprites = new b.a.c.g.a_2[9];
	public GameScene backgroundLayer = new GameScene();

	OrbitEffect entityLayer = new OrbitEffect();
	SnowEffect foregroundLayer = new SnowEffect();
	TitleCatAnimation effectLayer = new TitleCatAnimation();
	RainManager characterLayer = new RainManager();
	CloudManager menuLayer = new CloudManager();
	 ParticleSystem hudLayer = new ParticleSystem();
	 FireflySystem buttonLayer = new FireflySystem();
	SparkleEffect itemLayer = new SparkleEffect();
	 FloatingParticles popupLayer = new FloatingParticles();
	 ObstacleSpawner obstacleLayer = new ObstacleSpawner();

	public void createLayers(org.andengine.opengl.d.e vbo) {

		backgroundSprites[0] = logger.createSprite(0, 0, gameState.material0Regions
				.get(0), vbo);

		backgroundSprites[1] = logger.createSprite(0, 0,
				gameState.material1Regions.get(19), vbo);
		backgroundSprites[2] = logger.createSprite(0, 0,
				gameState.material1Regions.get(26), vbo);
		backgroundSprites[3] = logger.createSprite(0, 0,
				gameState.material1Regions.get(27), vbo);
		backgroundSprites[4] = logger.createSprite(0, 0,
				gameState.material1Regions.get(28), vbo);
		backgroundSprites[5] = logger.createSprite(0, 0,
				gameState.material1Regions.get(29), vbo);
		backgroundSprites[6] = logger.createSprite(0, 0,
				gameState.material1Regions.get(35), vbo);
		backgroundSprites[7] = logger.createSprite(0, 0,
				gameState.material1Regions.get(39), vbo);
		backgroundSprites[8] = logger.createSprite(0, 0,
				gameState.material1Regions.get(49), vbo);

		// All nine go to gameState.backgroundLayer and start hidden; updateLayers shows one and
		// resizes it.
		for (int i = 0; i < 9; i++) {
			backgroundSprites[i].u0(800, 800);
			// All background sprites start hidden.
			backgroundSprites[i].h0(false);
			gameState.backgroundLayer.J(backgroundSprites[i]);

		}

		backgroundLayer.initScene(vbo);
		entityLayer.initParticles(vbo);
		foregroundLayer.create(vbo);
		effectLayer.initScene(vbo);

		characterLayer.createItems(vbo);
		menuLayer.createClouds(vbo);
		hudLayer.init(vbo);
		buttonLayer.init(vbo);
		itemLayer.init(vbo);
		popupLayer.init(vbo);
		obstacleLayer.createObstacles(vbo);

	}

	public void updateLayers() {
		// A null first entry means createLayers has not run yet, so the update is skipped instead
		// of throwing.
		if (backgroundSprites[0] == null) {
			SpriteFactory.getInstance().debugLog(
					"APP NOT LAUNCHED, RETURN!!!!!");
			return;
		}
		for (int i = 0; i < 9; i++) {

			backgroundSprites[i].h0(false);
		}

		backgroundSprites[gameState.currentBackground].h0(true);

		// Ten units larger than the scaled 960 base; screenRatio 1 gives 970. The offset -(960 - 795)
		// * 0.5 = -82.5 centers it.
		float newSize = 960f * gameState.screenRatio + 10;

		// Center the background image.
		backgroundSprites[gameState.currentBackground].d0(
				-(960f * gameState.screenRatio - 795f) * .5f,
				-(960f * gameState.screenRatio - 795f) * .5f);
		backgroundSprites[gameState.currentBackground].u0(newSize,
				newSize);

		backgroundLayer.update();
		foregroundLayer.refresh();
		effectLayer.updateVisibility();
		hudLayer.refreshVisibility();
		buttonLayer.refresh();
		itemLayer.resetSprites();
		popupLayer.applyVisibility();
		menuLayer.updateVisibility();
	}

	/**
	 * Called from LiveWallpaper.updateLayout after each surface change, so the offsets follow the
	 * new orientation.
	 */
	public void updateAnimations() {

		backgroundLayer.pause();
		obstacleLayer.updateOffset();
		characterLayer.updateScrollOffset();
		menuLayer.updateScrollOffset();
		hudLayer.updateOffset();
		itemLayer.updatePositions();
	}

	/**
	 * Advances every layer once; obstacle movement and swing scale with gameState.deltaTime.
	 */
	public void refreshLayers() {
		backgroundLayer.resume();
		entityLayer.updateParticles();
		foregroundLayer.step();
		effectLayer.update();
		characterLayer.updateItems();
		hudLayer.update();
		buttonLayer.update();
		itemLayer.update();
		popupLayer.update();
		obstacleLayer.updateObstacles();
		menuLayer.moveClouds();
	}

}
