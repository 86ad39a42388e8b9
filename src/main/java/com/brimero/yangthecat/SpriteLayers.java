package com.brimero.yangthecat;

/**
 * 
 * Groups of optional sprites; at most one sprite of each group is shown at a time.
 * 
 */
public class SpriteLayers {
	/**
	 * These counts size the arrays; the GameState index fields used below must stay under them.
	 */
	static int topCount = 12;
	static int middleCount = 8;
	static int bottomCount = 7;
	static int spareCount = 2;
	static int lowerCount = 5;

	/**
	 * Static, so every instance shares this array and each createSprites call overwrites it.
	 */
	static b.a.c.g.a_2[] lowerSprites = new b.a.c.g.a_2[lowerCount];
	private GameState gameState = GameState.getInstance();
	private SpriteFactory logger = SpriteFactory.getInstance();

	public b.a.c.g.a_2[] topSprites = new b.a.c.g.a_2[topCount];

	public b.a.c.g.a_2[] middleSprites = new b.a.c.g.a_2[middleCount];
	public b.a.c.g.a_2[] bottomSprites = new b.a.c.g.a_2[bottomCount];

	/**
	 * currentGlasses is an index: -1 shows none, otherwise it must be 0 to 6.
	 */
	private void updateBottomSprites() {

		// hide all first
		for (int i = 0; i < bottomCount; i++)
			bottomSprites[i].h0(false);

		if (gameState.currentGlasses != -1) {

			bottomSprites[gameState.currentGlasses].h0(true);
		}

	}

	/**
	 * Only this group null-checks its entries. currentHat -1 shows none, otherwise it must be 0
	 * to 11.
	 */
	private void updateTopSprites() {
		for (int i = 0; i < topCount; i++)
			if (topSprites[i] != null)
				topSprites[i].h0(false);
		if (gameState.currentHat != -1) {
			if (null != topSprites[gameState.currentHat]) {

				topSprites[gameState.currentHat].h0(true);
			}
		}

	}

	/**
	 * currentNecklace is an index: -1 shows none, otherwise it must be 0 to 7.
	 */
	private void updateMiddleSprites() {
		// hide all first
		for (int i = 0; i < middleCount; i++)
			middleSprites[i].h0(false);

		if (gameState.currentNecklace != -1) {

			middleSprites[gameState.currentNecklace].h0(true);
		}
	}

	/**
	 * currentOtherItem is an index: -1 shows none, otherwise it must be 0 to 4.
	 */
	private void updateLowerSprites() {

		for (int i = 0; i < lowerCount; i++)
			lowerSprites[i].h0(false);

		if (gameState.currentOtherItem != -1) {

			lowerSprites[gameState.currentOtherItem].h0(true);
		}

	}

	/**
	 * Needs material0Regions and material1Regions already filled by LiveWallpaper.e, and the scene's
	 * HUD, frontLayer and fallLayer already created. The list indices depend on atlas file order.
	 */
	public void createSprites(org.andengine.opengl.d.e vbo) {

		topSprites[0] = new b.a.c.g.a_2(180, 59, gameState.material0Regions.get(24), vbo);
		topSprites[1] = new b.a.c.g.a_2(178, 89, gameState.material0Regions.get(25), vbo);
		topSprites[2] = new b.a.c.g.a_2(174, 92, gameState.material0Regions.get(26), vbo);
		topSprites[3] = new b.a.c.g.a_2(196, 95, gameState.material0Regions.get(27), vbo);
		topSprites[4] = new b.a.c.g.a_2(174, 106, gameState.material0Regions.get(31), vbo);
		topSprites[5] = new b.a.c.g.a_2(190, 116, gameState.material0Regions.get(29), vbo);
		topSprites[6] = new b.a.c.g.a_2(182, 97, gameState.material0Regions.get(30), vbo);
		topSprites[7] = new b.a.c.g.a_2(317, 74, gameState.material0Regions.get(28), vbo);
		topSprites[8] = new b.a.c.g.a_2(202, 105, gameState.material1Regions.get(21), vbo);
		topSprites[9] = new b.a.c.g.a_2(190, 105, gameState.material1Regions.get(32), vbo);
		topSprites[10] = new b.a.c.g.a_2(181, 74, gameState.material1Regions.get(45), vbo);
		topSprites[11] = new b.a.c.g.a_2(178, 124, gameState.material1Regions.get(47), vbo);

		// Entry 11 is scaled by 1.5 and the rest by 2; all start hidden.
		for (int i = 0; i < topCount; i++) {

			gameState.scene.sceneLoader.backgroundLayer.hud.hudLayer
					.J(topSprites[i]);
			if (i == 11)
				logger.scaleSprite(topSprites[i], 1.5f);
			if (i != 11)
				logger.scaleSprite(topSprites[i], 2f);

			topSprites[i].h0(false);
		}

		bottomSprites[0] = new b.a.c.g.a_2(231, 289, gameState.material0Regions.get(22), vbo);
		bottomSprites[1] = new b.a.c.g.a_2(236, 314, gameState.material0Regions.get(23), vbo);
		bottomSprites[2] = new b.a.c.g.a_2(253, 300, gameState.material0Regions.get(18), vbo);
		bottomSprites[3] = new b.a.c.g.a_2(257, 305, gameState.material0Regions.get(20), vbo);
		bottomSprites[4] = new b.a.c.g.a_2(218, 275, gameState.material0Regions.get(21), vbo);
		bottomSprites[5] = new b.a.c.g.a_2(239, 310, gameState.material0Regions.get(19), vbo);
		bottomSprites[6] = new b.a.c.g.a_2(243, 214, gameState.material1Regions.get(46), vbo);

		for (int i = 0; i < bottomCount; i++) {
			gameState.scene.sceneLoader.backgroundLayer.hud.hudLayer
					.J(bottomSprites[i]);
			// Entry 6 keeps its original scale.
			if (i != 6)
				logger.scaleSprite(bottomSprites[i], 2f);

			bottomSprites[i].h0(false);
		}

		middleSprites[0] = new b.a.c.g.a_2(343, 477, gameState.material0Regions.get(37), vbo);
		middleSprites[1] = new b.a.c.g.a_2(348, 482, gameState.material1Regions.get(1), vbo);
		middleSprites[2] = new b.a.c.g.a_2(333, 483, gameState.material0Regions.get(36), vbo);
		middleSprites[3] = new b.a.c.g.a_2(349, 483, gameState.material1Regions.get(2), vbo);
		middleSprites[4] = new b.a.c.g.a_2(346, 483, gameState.material1Regions.get(0), vbo);
		middleSprites[5] = new b.a.c.g.a_2(345, 482, gameState.material1Regions.get(43), vbo);
		middleSprites[6] = new b.a.c.g.a_2(348, 482, gameState.material1Regions.get(44), vbo);
		middleSprites[7] = new b.a.c.g.a_2(213, 407, gameState.material1Regions.get(48), vbo);

		// Middle sprites go to frontLayer rather than the HUD, and only entry 7 is scaled.
		for (int i = 0; i < middleCount; i++) {
			gameState.frontLayer.J(middleSprites[i]);
			middleSprites[i].h0(false);
			if (i == 7)
				SpriteFactory.getInstance().scaleSprite(middleSprites[i],
						1.5f);

		}

		lowerSprites[0] = new b.a.c.g.a_2(198, 557, gameState.material0Regions.get(6), vbo);
		lowerSprites[1] = new b.a.c.g.a_2(160, 445, gameState.material0Regions.get(34), vbo);
		lowerSprites[2] = new b.a.c.g.a_2(160, 560, gameState.material1Regions.get(20), vbo);
		lowerSprites[3] = new b.a.c.g.a_2(160, 564, gameState.material1Regions.get(36), vbo);
		lowerSprites[4] = new b.a.c.g.a_2(160, 562, gameState.material1Regions.get(40), vbo);

		// Lower sprites go to fallLayer at scale 2.
		for (int i = 0; i < lowerCount; i++) {
			gameState.fallLayer.J(lowerSprites[i]);
			logger.scaleSprite(lowerSprites[i], 2f);
			lowerSprites[i].h0(false);
		}

	}

	/**
	 * The overlay gets true unless currentHat picks a top sprite other than 7.
	 */
	public void refreshSprites() {

		updateTopSprites();
		updateMiddleSprites();
		updateBottomSprites();
		gameState.scene.sceneLoader.backgroundLayer.hud.backgroundParts.setVisible(true);

		if (gameState.currentHat != -1 && gameState.currentHat != 7) {
			gameState.scene.sceneLoader.backgroundLayer.hud.backgroundParts.setVisible(false);
		}

		updateLowerSprites();
	}

}
