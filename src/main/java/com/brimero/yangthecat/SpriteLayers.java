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
	static int hatCount = 12;
	static int necklaceCount = 8;
	static int glassesCount = 7;
	static int pupilsCount = 2;
	static int otherItemCount = 5;

	/**
	 * Static, so every instance shares this array and each createSprites call overwrites it.
	 */
	static b.a.c.g.a_2[] otherItems = new b.a.c.g.a_2[otherItemCount];
	private GameState gameState = GameState.getInstance();
	private SpriteFactory spriteFactory = SpriteFactory.getInstance();

	public b.a.c.g.a_2[] hats = new b.a.c.g.a_2[hatCount];

	public b.a.c.g.a_2[] necklaces = new b.a.c.g.a_2[necklaceCount];
	public b.a.c.g.a_2[] glasses = new b.a.c.g.a_2[glassesCount];

	/**
	 * currentGlasses is an index: -1 shows none, otherwise it must be 0 to 6.
	 */
	private void updateGlasses() {

		// hide all first
		for (int i = 0; i < glassesCount; i++)
			glasses[i].h0(false);

		if (gameState.currentGlasses != -1) {

			glasses[gameState.currentGlasses].h0(true);
		}

	}

	/**
	 * Only this group null-checks its entries. currentHat -1 shows none, otherwise it must be 0
	 * to 11.
	 */
	private void updateHats() {
		for (int i = 0; i < hatCount; i++)
			if (hats[i] != null)
				hats[i].h0(false);
		if (gameState.currentHat != -1) {
			if (null != hats[gameState.currentHat]) {

				hats[gameState.currentHat].h0(true);
			}
		}

	}

	/**
	 * currentNecklace is an index: -1 shows none, otherwise it must be 0 to 7.
	 */
	private void updateNecklaces() {
		// hide all first
		for (int i = 0; i < necklaceCount; i++)
			necklaces[i].h0(false);

		if (gameState.currentNecklace != -1) {

			necklaces[gameState.currentNecklace].h0(true);
		}
	}

	/**
	 * currentOtherItem is an index: -1 shows none, otherwise it must be 0 to 4.
	 */
	private void updateOtherItems() {

		for (int i = 0; i < otherItemCount; i++)
			otherItems[i].h0(false);

		if (gameState.currentOtherItem != -1) {

			otherItems[gameState.currentOtherItem].h0(true);
		}

	}

	/**
	 * Needs material0Regions and material1Regions already filled by LiveWallpaper.e, and the scene's
	 * HUD, frontLayer and fallLayer already created. The list indices depend on atlas file order.
	 */
	public void createSprites(org.andengine.opengl.d.e vbo) {

		hats[0] = new b.a.c.g.a_2(180, 59, gameState.material0Regions.get(24), vbo);
		hats[1] = new b.a.c.g.a_2(178, 89, gameState.material0Regions.get(25), vbo);
		hats[2] = new b.a.c.g.a_2(174, 92, gameState.material0Regions.get(26), vbo);
		hats[3] = new b.a.c.g.a_2(196, 95, gameState.material0Regions.get(27), vbo);
		hats[4] = new b.a.c.g.a_2(174, 106, gameState.material0Regions.get(31), vbo);
		hats[5] = new b.a.c.g.a_2(190, 116, gameState.material0Regions.get(29), vbo);
		hats[6] = new b.a.c.g.a_2(182, 97, gameState.material0Regions.get(30), vbo);
		hats[7] = new b.a.c.g.a_2(317, 74, gameState.material0Regions.get(28), vbo);
		hats[8] = new b.a.c.g.a_2(202, 105, gameState.material1Regions.get(21), vbo);
		hats[9] = new b.a.c.g.a_2(190, 105, gameState.material1Regions.get(32), vbo);
		hats[10] = new b.a.c.g.a_2(181, 74, gameState.material1Regions.get(45), vbo);
		hats[11] = new b.a.c.g.a_2(178, 124, gameState.material1Regions.get(47), vbo);

		// Hat 11 is scaled by 1.5 and the rest by 2; all start hidden.
		for (int i = 0; i < hatCount; i++) {

			gameState.scene.layers.catScene.hudLayer
					.J(hats[i]);
			if (i == 11)
				spriteFactory.scaleSprite(hats[i], 1.5f);
			if (i != 11)
				spriteFactory.scaleSprite(hats[i], 2f);

			hats[i].h0(false);
		}

		glasses[0] = new b.a.c.g.a_2(231, 289, gameState.material0Regions.get(22), vbo);
		glasses[1] = new b.a.c.g.a_2(236, 314, gameState.material0Regions.get(23), vbo);
		glasses[2] = new b.a.c.g.a_2(253, 300, gameState.material0Regions.get(18), vbo);
		glasses[3] = new b.a.c.g.a_2(257, 305, gameState.material0Regions.get(20), vbo);
		glasses[4] = new b.a.c.g.a_2(218, 275, gameState.material0Regions.get(21), vbo);
		glasses[5] = new b.a.c.g.a_2(239, 310, gameState.material0Regions.get(19), vbo);
		glasses[6] = new b.a.c.g.a_2(243, 214, gameState.material1Regions.get(46), vbo);

		for (int i = 0; i < glassesCount; i++) {
			gameState.scene.layers.catScene.hudLayer
					.J(glasses[i]);
			// Glasses 6 keep its original scale.
			if (i != 6)
				spriteFactory.scaleSprite(glasses[i], 2f);

			glasses[i].h0(false);
		}

		necklaces[0] = new b.a.c.g.a_2(343, 477, gameState.material0Regions.get(37), vbo);
		necklaces[1] = new b.a.c.g.a_2(348, 482, gameState.material1Regions.get(1), vbo);
		necklaces[2] = new b.a.c.g.a_2(333, 483, gameState.material0Regions.get(36), vbo);
		necklaces[3] = new b.a.c.g.a_2(349, 483, gameState.material1Regions.get(2), vbo);
		necklaces[4] = new b.a.c.g.a_2(346, 483, gameState.material1Regions.get(0), vbo);
		necklaces[5] = new b.a.c.g.a_2(345, 482, gameState.material1Regions.get(43), vbo);
		necklaces[6] = new b.a.c.g.a_2(348, 482, gameState.material1Regions.get(44), vbo);
		necklaces[7] = new b.a.c.g.a_2(213, 407, gameState.material1Regions.get(48), vbo);

		// Necklaces go to frontLayer rather than the HUD, and only entry 7 is scaled.
		for (int i = 0; i < necklaceCount; i++) {
			gameState.frontLayer.J(necklaces[i]);
			necklaces[i].h0(false);
			if (i == 7)
				SpriteFactory.getInstance().scaleSprite(necklaces[i],
						1.5f);

		}

		otherItems[0] = new b.a.c.g.a_2(198, 557, gameState.material0Regions.get(6), vbo);
		otherItems[1] = new b.a.c.g.a_2(160, 445, gameState.material0Regions.get(34), vbo);
		otherItems[2] = new b.a.c.g.a_2(160, 560, gameState.material1Regions.get(20), vbo);
		otherItems[3] = new b.a.c.g.a_2(160, 564, gameState.material1Regions.get(36), vbo);
		otherItems[4] = new b.a.c.g.a_2(160, 562, gameState.material1Regions.get(40), vbo);

		// Other items go to fallLayer at scale 2.
		for (int i = 0; i < otherItemCount; i++) {
			gameState.fallLayer.J(otherItems[i]);
			spriteFactory.scaleSprite(otherItems[i], 2f);
			otherItems[i].h0(false);
		}

	}

	/**
	 * The overlay gets true unless currentHat picks a hat other than 7.
	 */
	public void refreshSprites() {

		updateHats();
		updateNecklaces();
		updateGlasses();
		gameState.scene.layers.catScene.ears.setVisible(true);

		if (gameState.currentHat != -1 && gameState.currentHat != 7) {
			gameState.scene.layers.catScene.ears.setVisible(false);
		}

		updateOtherItems();
	}

}
