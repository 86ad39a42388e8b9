/*
 * Runs LiveWallpaper end to end through Host: a test saves preferences when it needs them, starts
 * the Engine on a surface, advances the main looper to run frames and then reads GameState,
 * GameLayers, the touch controller, the sensor manager's listeners and the sound singletons.
 * Helpers find layer children by their exact frame region, count the visible ones, reach
 * SoundManager's private SoundPool by reflection so Robolectric's shadow can report which raw clip
 * played, and send accelerometer readings through the sensor manager so they reach whatever
 * listener the Engine registered.
 */
package com.brimero.yangthecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The wallpaper's jobs 1 to 9, run from LiveWallpaper through its Engine as the system runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperTest {
	/** A point on the cat's head on a 1080x1920 portrait surface. */
	private static final float CAT_X = 350, CAT_Y = 680;

	@Before
	public void newProcess() throws Exception {
		// Every start must read settings anew, so the singletons are rebuilt before each test.
		Host.newProcess();
	}

	/**
	 * An editor on the file the wallpaper reads; callers commit before Host.start, since settings
	 * are read while the wallpaper starts.
	 */
	private static SharedPreferences.Editor saved() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("YangTheCatPrefFile106", 0).edit();
	}

	/** The sprites attached to a layer that show the given frame. */
	private static List<b.a.c.g.a_2> sprites(b.a.c.a_2 layer, org.andengine.opengl.c.j.c frame) {
		List<b.a.c.g.a_2> found = new ArrayList<>();
		for (b.a.c.a_2 child : layer.children) {
			// Regions are matched by identity, and only direct children of the layer are searched,
			// not their children.
			if (child instanceof b.a.c.g.a_2 && ((b.a.c.g.a_2) child).textureRegion == frame) {
				found.add((b.a.c.g.a_2) child);
			}
		}
		return found;
	}

	private static int visibleCount(List<b.a.c.g.a_2> sprites) {
		int count = 0;
		for (b.a.c.g.a_2 sprite : sprites) {
			count += sprite.visible ? 1 : 0;
		}
		return count;
	}

	private static SoundPool soundPool() throws Exception {
		// The private field is read from the instance the running wallpaper created, so the shadow
		// sees the sounds it played.
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(SoundManager.getInstance());
	}

	private static void shake(Host host) {
		SensorManager sensors = host.sensorManager();
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Readings of 15, 0 and 15 on one axis, sent without pause, go through the sensor manager
		// to every registered listener.
		for (float sum : new float[] { 15, 0, 15 }) {
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(accelerometer, new float[] { sum, 0, 0 }).build());
		}
	}

	@Test
	public void startLoadsBothAtlasesBuildsTheSceneAndReadsTheSavedSettings() {
		// Saved before start, since start reads the file once.
		saved().putInt("sCurrBackground", 5).putInt("sFFCount", 20).commit();

		Host host = Host.start(1080, 1920);

		// The two region lists and the loaded texture count are pinned as the wallpaper builds
		// them.
		assertEquals(43, host.state.material0Regions.size());
		assertEquals(50, host.state.material1Regions.size());
		assertEquals(240, host.state.material0Regions.get(32).c(), 0);
		assertEquals(3, host.service.q().loadedTextures.size());
		assertEquals(6, host.state.scene.children.size());
		assertTrue(host.layers().backgroundSprites[5].visible);
		assertFalse(host.layers().backgroundSprites[3].visible);
		assertEquals(20, host.state.fireflyCount);
		// A 1080 by 1920 surface maps to a logical 480 by 849 with margin -160, the portrait
		// values the hit test rules use.
		assertEquals(480, host.state.screenWidth);
		assertEquals(849, host.state.screenHeight);
		assertEquals(-160, host.state.margin);
	}

	@Test
	public void wideSurfaceIsLandscapeAndSquareIsPortrait() {
		// A wide surface swaps the logical size to 849 by 480 and moves the margin to the bottom.
		Host host = Host.start(1920, 1080);

		assertTrue(host.state.landscape);
		assertEquals(849, host.state.screenWidth);
		assertEquals(480, host.state.screenHeight);
		assertEquals(0, host.state.margin);
		assertEquals(160, host.state.bottomMargin);
		// The vertical offsets are 0 in landscape and 24 in portrait, which is (849 - 800) / 2 by
		// integer division.
		assertEquals(0, host.layers().sleepZs.offsetY);
		assertEquals(0, host.layers().clouds.scrollOffset);

		// Resizing the same Engine re-lays everything out; a square surface counts as portrait.
		host.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1000, 1000);

		assertFalse(host.state.landscape);
		assertEquals(480, host.state.screenWidth);
		assertEquals(-160, host.state.margin);
		assertEquals(0, host.state.bottomMargin);
		assertEquals(24, host.layers().sleepZs.offsetY);
		assertEquals(24, host.layers().hearts.scrollOffset);
		assertEquals(24, host.layers().particles.yOffset);
	}

	@Test
	public void pettingTheCatMakesItPurrAndReleasingLetsItStop() {
		Host host = Host.start(1080, 1920);

		// Four seconds of finger moves over the head, one every frame.
		host.stroke(CAT_X, CAT_Y, 4);

		assertEquals(1, host.cat.catState);
		assertTrue(SoundManager.getInstance().purrPlayer.isPlaying());
		boolean heartRising = false;
		// Region 33 on the fall layer is pinned; at least one such sprite must be between y 100
		// and 170.
		for (b.a.c.g.a_2 heart : sprites(host.state.fallLayer, host.state.material0Regions.get(33))) {
			heartRising |= heart.y > 100 && heart.y < 170;
		}
		assertTrue(heartRising);

		// After release, two seconds bring the cat back to idle with the purr stopped.
		host.touch(MotionEvent.ACTION_UP, CAT_X, CAT_Y);
		host.run(2);

		assertEquals(0, host.cat.catState);
		assertFalse(SoundManager.getInstance().purrPlayer.isPlaying());
	}

	/**
	 * Puts the first element that the eyes chase in a mode (0 fireflies, 1 snow, 2 clouds, 3
	 * particles) at the given point, and returns where all of that mode's elements are.
	 */
	private static List<float[]> placeFirstAt(GameLayers layers, int mode, float x, float y) {
		// Positions are read after the move, so the first entry equals (x, y).
		List<float[]> places = new ArrayList<>();
		if (mode == 0) {
			layers.fireflies.particles[0].scale = 2;
			layers.fireflies.particles[0].x = x;
			layers.fireflies.particles[0].y = y;
			for (SnowEffect.Snowflake firefly : layers.fireflies.particles) {
				places.add(new float[] { firefly.x, firefly.y });
			}
		} else if (mode == 1) {
			layers.snow.fireflies[0].scale = 1;
			layers.snow.fireflies[0].x = x;
			layers.snow.fireflies[0].y = y;
			for (FireflySystem.Firefly flake : layers.snow.fireflies) {
				places.add(new float[] { flake.x, flake.y });
			}
		} else if (mode == 2) {
			layers.clouds.clouds[0].x = x;
			layers.clouds.clouds[0].y = y;
			for (CloudManager.Cloud cloud : layers.clouds.clouds) {
				places.add(new float[] { cloud.x, cloud.y });
			}
		} else {
			layers.particles.particles[0].x = x;
			layers.particles.particles[0].y = y;
			for (ParticleSystem.Particle particle : layers.particles.particles) {
				places.add(new float[] { particle.x, particle.y });
			}
		}
		return places;
	}

	@Test
	public void eyesFollowTheFingerThenChaseWhatTheSettingsShowOrWander() {
		Host host = Host.start(1080, 1920);
		CatBrain brain = host.layers().catScene.catBrain;
		// The rest values of the first left pupil, read before any touch.
		float pivotX = brain.leftPupils[0].R(), pivotY = brain.leftPupils[0].S();

		// A finger far right of the head moves the pupil right within one frame.
		host.touch(MotionEvent.ACTION_MOVE, 1000, CAT_Y);
		host.run(0.033);
		assertTrue(brain.leftPupils[0].R() > pivotX);

		host.touch(MotionEvent.ACTION_UP, 1000, CAT_Y);
		// After release the test waits 2.5 seconds before chasing is checked.
		host.run(2.5);
		for (int mode = 0; mode < 4; mode++) {
			host.state.firefliesOn = mode == 0;
			host.state.backgroundElements = mode;
			// lookX is set far off so that a match after the frame can only come from that frame's
			// chase.
			host.state.lookX = -1000;
			List<float[]> targets = placeFirstAt(host.layers(), mode, pivotX, pivotY);

			host.run(0.033);

			boolean chased = false;
			for (float[] target : targets) {
				// Any of the mode's elements may be the one chased, so the look point is matched
				// against all of them exactly.
				chased |= target[0] == host.state.lookX && target[1] == host.state.lookY;
			}
			assertTrue("mode " + mode, chased);
			// In every mode the pupil ends 10 units from its rest point.
			assertEquals(10, CatBrain.distance(pivotX, pivotY, brain.leftPupils[0].R(), brain.leftPupils[0].S()), 0.01);
		}

		host.state.firefliesOn = false;
		host.state.backgroundElements = host.state.elementsNone;
		// With nothing to chase and sleep turned off, the eyes must move on their own within 30
		// seconds.
		host.state.sleepingMode = 2;
		boolean wandered = false;
		for (int second = 0; second < 30 && !wandered; second++) {
			host.run(1);
			wandered = brain.leftPupils[0].R() != pivotX || brain.leftPupils[0].S() != pivotY;
		}
		assertTrue(wandered);
	}

	@Test
	public void withMeowingOnTheCatExclaimsBlinksItsMouthWithTheChosenMewAndCalmsDown() throws Exception {
		// Mode 2 keeps the cat from sleeping; mew sound 1 is the second clip.
		saved().putInt("sEmoInterval", 10).putInt("sSleepingMode", 2).putInt("sCurrentMewSound", 1).commit();
		Host host = Host.start(1080, 1920);
		GameScene catScene = host.layers().catScene;

		// 10.5 seconds pass the 10 second interval, so the cat exclaims and the bubble shows.
		host.run(10.5);
		assertEquals(2, host.cat.catState);
		assertTrue(catScene.exclaimBubble.visible);

		boolean mouthShown = false;
		// About four seconds of frames; the mouth needs to show in only one of them.
		for (int frame = 0; frame < 120; frame++) {
			host.run(0.033);
			mouthShown |= catScene.blinker.mouthSprite.visible;
		}
		assertTrue(mouthShown);
		// Index 1 plays cat_mewing_2, not cat_mewing_1, so the index counts from zero.
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.cat_mewing_2));
		assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.cat_mewing_1));

		// Twelve more seconds are over 15 seconds after the exclaim began, so the cat calms and
		// the bubble hides.
		host.run(12);
		assertEquals(0, host.cat.catState);
		assertFalse(catScene.exclaimBubble.visible);
	}

	@Test
	public void idleCatFallsAsleepWithZsRisingLevelAndThoughtCloudsAndWakesWhenTouched() throws Exception {
		Host host = Host.start(1080, 1920);
		// An earlier nap's drain stops at a level between 5 and 10.
		host.state.sleepOffset = 9;

		// The default sleeping mode, 1, sleeps at any hour, so the cat is idle at 14 seconds and
		// asleep by 17.
		host.run(14);
		assertEquals(0, host.cat.catState);
		host.run(3);
		assertEquals(3, host.cat.catState);
		// Over two seconds of frames the level must pass 79 and end above 69.
		float top = 0;
		for (int frame = 0; frame < 60; frame++) {
			host.run(0.033);
			top = Math.max(top, host.state.sleepOffset);
		}
		assertTrue(top > 79);
		assertTrue(host.state.sleepOffset > 69);
		boolean zRising = false;
		for (b.a.c.g.a_2 z : sprites(host.state.fallLayer, host.state.material0Regions.get(40))) {
			zRising |= z.y > 100 && z.y < 170;
		}
		assertTrue(zRising);

		// Thought clouds come later: after eight more seconds, any sprite of regions 3 to 18 on
		// the fall layer with a scale above zero counts.
		host.run(8);
		boolean thoughtCloud = false;
		for (int frame = 0; frame < 100; frame++) {
			host.run(0.033);
			for (int index = 3; index <= 18; index++) {
				for (b.a.c.g.a_2 cloud : sprites(host.state.fallLayer, host.state.material1Regions.get(index))) {
					thoughtCloud |= cloud.scale > 0;
				}
			}
		}
		assertTrue(thoughtCloud);

		// A touch down on the head wakes the cat with the trill; 2.1 seconds later it is idle
		// again.
		host.touch(MotionEvent.ACTION_DOWN, CAT_X, CAT_Y);
		host.run(0.033);
		assertEquals(4, host.cat.catState);
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.cat_trill));
		host.run(2.1);
		assertEquals(0, host.cat.catState);
	}

	@Test
	public void shakingWithShakeOnMakesTheCatDizzyForFiveSeconds() {
		Host host = Host.start(1080, 1920);
		CatBrain brain = host.layers().catScene.catBrain;
		float pivotX = brain.leftPupils[0].R();
		// The list holds the sprite objects themselves, so their visibility can be read after the
		// shake.
		List<b.a.c.g.a_2> stars = sprites(host.state.fallLayer, host.state.material1Regions.get(33));

		shake(host);
		float orbit = 0;
		for (int frame = 0; frame < 30; frame++) {
			host.run(0.033);
			orbit = Math.max(orbit, Math.abs(brain.leftPupils[0].R() - pivotX));
		}

		// About a second after the shake the cat is dizzy, five stars show and the pupil has moved
		// more than 1 from rest.
		assertEquals(6, host.cat.catState);
		assertEquals(5, visibleCount(stars));
		assertTrue(orbit > 1);

		// 4.2 more seconds, a little over five in all, end the dizzy state and hide every star.
		host.run(4.2);
		assertEquals(0, host.cat.catState);
		assertEquals(0, visibleCount(stars));

		// With shake off, the same readings leave the cat idle.
		host.state.shakeOn = false;
		shake(host);
		host.run(1);
		assertEquals(0, host.cat.catState);
	}

	@Test
	public void savedLooksAreShown() {
		// The saved mScreenRatio of 1 changes the logical height, 960 here instead of 849.
		saved().putInt("sCurrBackground", 7).putInt("sCurrentHat", 2).putInt("sCurrentGlasses", 1)
				.putInt("sCurrentNecklace", 3).putInt("sCurOtherItem", 0).putInt("sCurrentEyes", 2)
				.putInt("sCurPupils", 1).putBoolean("sGhost", true).putBoolean("sXmasLights", true)
				.putInt("mAddBackgrounElements", 2).putInt("sFFCount", 20).putInt("sRedColor", 51)
				.putFloat("mScreenRatio", 1f).commit();

		Host host = Host.start(1080, 1920);
		GameLayers layers = host.layers();
		SpriteLayers items = layers.catScene.catPart;
		CatBrain brain = layers.catScene.catBrain;

		assertEquals(960, host.state.screenHeight);
		for (int i = 0; i < 9; i++) {
			assertEquals(i == 7, layers.backgroundSprites[i].visible);
		}
		assertTrue(items.hats[2].visible);
		assertEquals(1, visibleCount(List.of(items.hats)));
		// With the saved hat the left ear is hidden.
		assertFalse(layers.catScene.ears.leftEar.visible);
		assertTrue(items.glasses[1].visible);
		assertEquals(1, visibleCount(List.of(items.glasses)));
		assertTrue(items.necklaces[3].visible);
		assertEquals(1, visibleCount(List.of(items.necklaces)));
		assertTrue(SpriteLayers.otherItems[0].visible);
		assertTrue(brain.eyeFrames[2].visible);
		assertEquals(1, visibleCount(List.of(brain.eyeFrames)));
		assertTrue(brain.leftPupils[1].visible && brain.rightPupils[1].visible);
		assertFalse(brain.leftPupils[0].visible || brain.rightPupils[0].visible);
		// The counts for regions 31 and 37 on the background layer are pinned as the saved flags
		// leave them.
		assertEquals(1, visibleCount(sprites(host.state.backgroundLayer, host.state.material1Regions.get(31))));
		assertEquals(16, visibleCount(sprites(host.state.backgroundLayer, host.state.material1Regions.get(37))));

		// Fireflies are spread over the background and fall layers; together 20 show, the saved
		// count.
		List<b.a.c.g.a_2> fireflies = sprites(host.state.backgroundLayer, host.state.material0Regions.get(17));
		fireflies.addAll(sprites(host.state.fallLayer, host.state.material0Regions.get(17)));
		assertEquals(20, visibleCount(fireflies));
		// A saved red of 51 becomes 51 / 255 = 0.2 on the sprite.
		assertEquals(0.2f, fireflies.get(0).red, 0.001f);

		for (int mode = 1; mode <= 3; mode++) {
			// Setting the mode does nothing on its own; updateLayers applies it, showing the first
			// eight elements of the chosen set and hiding the other two.
			host.state.backgroundElements = mode;
			layers.updateLayers();
			for (int i = 0; i < 8; i++) {
				assertEquals(mode == 1, layers.snow.fireflies[i].sprite.visible);
				assertEquals(mode == 2, layers.clouds.clouds[i].sprite.visible);
				assertEquals(mode == 3, layers.particles.particles[i].sprite.visible);
			}
		}

		host.run(1);
		// After a second of frames the hud layer has turned away from zero.
		assertNotEquals(0, layers.catScene.hudLayer.rotation, 0.001);
	}

	@Test
	public void pauseStopsSoundsAndTheAccelerometerResumeReadsTheHourDestroyEmptiesTheLists() {
		Host host = Host.start(1080, 1920);
		host.stroke(CAT_X, CAT_Y, 2);
		assertTrue(SoundManager.getInstance().purrPlayer.isPlaying());
		// One accelerometer listener is registered while the wallpaper is visible.
		assertEquals(1, shadowOf(host.sensorManager()).getListeners().size());

		// Hiding the wallpaper stops the purr and unregisters the listener, and 20 seconds of
		// looper time leave the cat's state unchanged.
		host.engine.onVisibilityChanged(false);

		assertFalse(SoundManager.getInstance().purrPlayer.isPlaying());
		assertTrue(shadowOf(host.sensorManager()).getListeners().isEmpty());
		int state = host.cat.catState;
		host.run(20);
		assertEquals(state, host.cat.catState);

		// -1 is not an hour, so a matching value afterwards can only come from the resume.
		host.state.hour = -1;
		host.engine.onVisibilityChanged(true);

		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), host.state.hour);
		assertEquals(1, shadowOf(host.sensorManager()).getListeners().size());

		MediaPlayer purr = SoundManager.getInstance().purrPlayer;
		// As on a device, a released player throws.
		shadowOf(purr).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Destroying the service empties both region lists and releases the purr player.
		host.controller.destroy();

		assertTrue(host.state.material0Regions.isEmpty());
		assertTrue(host.state.material1Regions.isEmpty());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(purr).getState());
		// Visibility changes and frames after destroy must not touch the released player, which
		// would now throw.
		host.engine.onVisibilityChanged(false);
		host.engine.onVisibilityChanged(true);
		host.run(0.1);
	}

	@Test
	public void fallingAndRisingElementsComeBackAtTheirEdgeOnceOffScreen() {
		Host host = Host.start(1080, 1920);
		GameLayers layers = host.layers();
		SnowEffect.Snowflake falling = layers.fireflies.particles[0];
		SnowEffect.Snowflake rising = layers.fireflies.particles[1];
		// A falling element below the screen comes back just above the top, at minus its width,
		// and a rising one above the top comes back at 849.
		falling.type = 0;
		falling.y = 2000;
		rising.type = 1;
		rising.y = -500;
		host.run(0.033);
		assertEquals(-falling.width, falling.y, 0);
		assertEquals(849, rising.y, 0);

		host.state.backgroundElements = host.state.elementsSnow;
		// A snow element far below comes back in the upper half of the screen.
		layers.snow.fireflies[0].y = 2000;
		host.run(0.033);
		assertTrue(layers.snow.fireflies[0].y < 849 * 0.5);

		host.state.backgroundElements = host.state.elementsClouds;
		CloudManager.Cloud cloud = layers.clouds.clouds[0];
		// A cloud far right comes back with x from 160 up to 640, placed at minus its height, the
		// 24 portrait offset and 20 more.
		cloud.x = 1000;
		host.run(0.033);
		assertTrue(cloud.x >= 160 && cloud.x < 640);
		assertEquals(-cloud.height - 24 - 20, cloud.y, 0);

		host.state.backgroundElements = host.state.elementsParticles;
		ParticleSystem.Particle particle = layers.particles.particles[0];
		// A particle far below comes back with x from 160 up to 544 and the same starting height
		// as a cloud.
		particle.y = 2000;
		host.run(0.033);
		assertTrue(particle.x >= 160 && particle.x < 544);
		assertEquals(-particle.height - 24 - 20, particle.y, 0);
	}
}
