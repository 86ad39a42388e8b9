/*
 * Wallpaper component that configures the engine, loads two atlases and their frame tables into
 * GameState, and creates and loads WallpaperScene. It also keeps the logical screen size matched
 * to the surface. b builds the engine options with a provisional size, and c detects orientation
 * and calls updateLayout. d creates the scene that f later loads, and e fills the region lists
 * that other classes index into. C registers the shake listener and z unregisters it.
 */
package com.brimero.yangthecat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;

public class LiveWallpaper extends b.a.d.b.a.a_2 {
	private final String material0Name = "material0";
	private final String material1Name = "material1";
	private org.andengine.opengl.c.h.c.a_2 atlasA, atlasB;
	private org.andengine.opengl.c.j.c regionA, regionB;
	public SpriteTableLoader atlasDataA = new SpriteTableLoader();
	public SpriteTableLoader atlasDataB = new SpriteTableLoader();
	private GameState gameState = GameState.getInstance();
	private SpriteFactory spriteFactory = SpriteFactory.getInstance();
	private b.a.b.b.a_2 camera;
	private Display display;
	private Point screenSize = new Point();
	private SensorManager sensorManager;
	private ShakeDetector shakeDetector;

	/**
	 * Device pixel size read from the display; b and every updateLayout overwrite it, and being
	 * static it is shared.
	 */
	static float screenWidth;
	static float screenHeight;

	/**
	 * On API 28 and later, the long version code is cast to int; a failed package lookup returns
	 * 0.
	 */
	private int getVersionCode() {
		int versionCode = 0;
		try {
			final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = ((Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
					? (int) pInfo.getLongVersionCode() : pInfo.versionCode);
		} catch (final PackageManager.NameNotFoundException e) {

		}
		return versionCode;
	}

	/**
	 * Returns null, after logging the message, when the package cannot be found.
	 */
	private String getVersionName() {
		String versionName = null;
		try {
			final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			spriteFactory.debugLog(e.getMessage());
		}
		return versionName;
	}

	/**
	 * landscape is set in c. Portrait is 480 wide and 960*screenRatio high,
	 * landscape swaps them; screenRatio 1 gives 480x960.
	 */
	private void updateLayout() {

		if (!gameState.landscape) {
			GameState.getInstance().screenWidth = 480;
			GameState.getInstance().screenHeight = (int) (960f * gameState.screenRatio);
		}
		if (gameState.landscape) {
			GameState.getInstance().screenWidth = (int) (960f * gameState.screenRatio);
			GameState.getInstance().screenHeight = 480;
		}

		// Scales map device pixels to logical units: portrait at screenRatio 1.2 on a 1080 by 2400
		// display gives 480/1080 ≈ 0.444 and 1152/2400 = 0.48.
		display.getSize(screenSize);
		screenWidth = screenSize.x;
		screenHeight = screenSize.y;

		GameState.getInstance().scaleX = gameState.screenWidth / screenWidth;
		GameState.getInstance().scaleY = gameState.screenHeight / screenHeight;
		camera.F(0, 0, GameState.getInstance().screenWidth, GameState.getInstance().screenHeight);
		camera.G(400, 400);

		// Each branch also zeroes the other margin field, so values from the previous orientation
		// do not persist.
		if (!gameState.landscape) {
			GameState.getInstance().margin = -160;
			GameState.getInstance().bottomMargin = 0;
		}
		if (gameState.landscape) {
			GameState.getInstance().margin = 0;
			GameState.getInstance().bottomMargin = 160;
		}
		spriteFactory.debugLog("mCameraY " + GameState.getInstance().bottomMargin);

		GameLayers layers = gameState.scene.layers;

		// layers can still be null here, and then the animation update is skipped.
		if (layers != null) {

			layers.updateAnimations();
		}

	}

	/**
	 * Only b assigns sensorManager and shakeDetector, so it must have run first; the registration
	 * here is undone in z.
	 */
	@Override
	public void C() {
		super.C();
		spriteFactory.debugLog("onResume");
		// hour receives the current hour, 0 to 23, on every resume.
		gameState.hour = getHour();

		// Start listening for accelerometer changes
		sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * Calendar.getInstance uses the default time zone, so the hour follows the device clock.
	 */
	public int getHour() {
		Log.i(">>>>>>>>>>>>>>>", "GetTime()");
		final Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Stores the version and pref file name in GameState and routes shakes to TouchController. It
	 * then builds the camera and options from a provisional logical size, which updateLayout later
	 * replaces.
	 */
	@Override
	public b.a.b.d.b_2 b() {

		// The version code and name are stored in versionCode and versionName; Settings copies
		// versionCode into appVersion.
		GameState.getInstance().versionCode = getVersionCode();
		GameState.getInstance().prefFile = getString(R.string.pref_file);
		GameState.getInstance().versionName = getVersionName();

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		shakeDetector = new ShakeDetector();
		shakeDetector.setListener(new ShakeDetector.ShakeListener() {

			@Override
			public void onShake() {
				// A shake only sets shaken while shakeOn is true.
				if (gameState.shakeOn)

				{
					TouchController.getInstance().shaken = true;
				}
			}
		});

		// Starting logical size; updateLayout later replaces the 800 with 960*screenRatio.
		if (!gameState.landscape) {
			// As an example, a 1080 by 2400 portrait display gives a provisional scale of 480/1080
			// ≈ 0.444 by 800/2400 ≈ 0.333.
			GameState.getInstance().screenWidth = 480;
			GameState.getInstance().screenHeight = 800;
		}
		if (gameState.landscape) {
			GameState.getInstance().screenWidth = 800;
			GameState.getInstance().screenHeight = 480;
		}

		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getSize(screenSize);

		screenWidth = screenSize.x;
		screenHeight = screenSize.y;

		GameState.getInstance().scaleX = gameState.screenWidth / screenWidth;
		GameState.getInstance().scaleY = gameState.screenHeight / screenHeight;
		camera = new b.a.b.b.a_2(0, 0, GameState.getInstance().screenWidth, GameState.getInstance().screenHeight);
		camera.H(true);
		b.a.b.d.b_2 engineOptions = new b.a.b.d.b_2(true, b.a.b.d.e.PORTRAIT_FIXED,
				new b.a.b.d.i.c(GameState.getInstance().screenWidth, GameState.getInstance().screenHeight), camera);
		engineOptions.e().c(false);
		return engineOptions;
	}

	/**
	 * A square surface counts as portrait, because only a strictly wider one sets landscape.
	 */
	@Override
	public void c(final org.andengine.opengl.util.c pGLState, final int pWidth, final int pHeight) {

		gameState.landscape = false;
		if (pWidth > pHeight) {
			gameState.landscape = true;
		}
		spriteFactory.debugLog("onSurfaceChanged");
		spriteFactory.debugLog("Landscape = " + gameState.landscape);
		updateLayout();

	}

	/**
	 * The scene is stored in GameState before it is handed over, since GameLayers, SpriteLayers
	 * and f reach it through gameState.scene.
	 */
	@Override
	public void d(final b.a.f.a_2.b_2 manager) throws Exception {
		spriteFactory.debugLog("onCreateScene");
		gameState.scene = new WallpaperScene();
		gameState.scene.asScene();
		manager.a(gameState.scene);

	}

	/**
	 * Creates gameState.font and then one atlas per material image; arg1.a() is called only after
	 * both region lists and SoundManager are ready.
	 */
	@Override
	public void e(final b.a.f.a_2.a_3 arg1) throws Exception {

		gameState.font = org.andengine.opengl.a.b_2.b(p(), q(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		gameState.font.e();

		atlasA = new org.andengine.opengl.c.h.c.a_2(q(), 1024, 1024, org.andengine.opengl.c.f.g);
		atlasB = new org.andengine.opengl.c.h.c.a_2(q(), 1024, 1024, org.andengine.opengl.c.f.g);

		regionA = org.andengine.opengl.c.h.c.b_2.a(atlasA, this, material0Name + ".png", 0, 0);
		regionB = org.andengine.opengl.c.h.c.b_2.a(atlasB, this, material1Name + ".png", 0, 0);

		// Read the .txt file for atlas A
		atlasDataA.load(this, material0Name + ".txt");

		q().a(atlasA);
		// Atlas A frames fill material0Regions, and atlas B frames fill material1Regions below, in file
		// order. Other classes fetch them by index, so the entry order in each .txt file fixes
		// which image each index yields.
		for (int i = 0; i < atlasDataA.size(); i++) {
			final SpriteTableLoader.FrameData mFrame = atlasDataA.get(i);
			// Each frame becomes a region on regionA.h(), cut at the left, top, width and height
			// from the .txt table.
			final org.andengine.opengl.c.j.c renderSprite = new org.andengine.opengl.c.j.c(regionA.h(), mFrame.left, mFrame.top,
					mFrame.width, mFrame.height);
			gameState.material0Regions.add(renderSprite);
		}

		// We load the .txt file for atlas B
		atlasDataB.load(this, material1Name + ".txt");

		q().a(atlasB);
		for (int mID = 0; mID < atlasDataB.size(); mID++) {
			final SpriteTableLoader.FrameData mFrame = atlasDataB.get(mID);

			final org.andengine.opengl.c.j.c renderSprite = new org.andengine.opengl.c.j.c(regionB.h(),
					mFrame.left, mFrame.top, mFrame.width, mFrame.height);
			gameState.material1Regions.add(renderSprite);
		}

		// The regions above took regionA.h() and regionB.h() directly, so these fields are not
		// read again.
		regionA = null;
		regionB = null;
		SoundManager.getInstance().init(this);
		arg1.a();
	}

	@Override
	public void f(final b.a.c.e.e pScene, final b.a.f.a_2.c manager) throws Exception {
		// Relies on d having set gameState.scene; manager.a() runs only after loading returns.
		gameState.scene.loadScene(this, r());
		manager.a();

	}

	/**
	 * e appends to these lists, so emptying them keeps index 0 at the first frame if e runs again
	 * while GameState still holds them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.getInstance().release();
		gameState.material0Regions.clear();
		atlasDataA.clear();
		gameState.material1Regions.clear();
		atlasDataB.clear();
	}

	/**
	 * Undoes C's sensor registration and stops every sound in SoundManager.
	 */
	@Override
	protected void z() {
		super.z();
		spriteFactory.debugLog("onPause()");
		
		// Stop listening for accelerometer changes
		sensorManager.unregisterListener(shakeDetector);
		SoundManager.getInstance().stopAllSounds();

	}

}
