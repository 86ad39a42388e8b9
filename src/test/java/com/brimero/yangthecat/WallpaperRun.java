package com.brimero.yangthecat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start (README): runs the live wallpaper on this host. It plays the system's part (builds
 * LiveWallpaper, creates its Engine, gives it a 1080x1920 surface and makes it visible) and the
 * device's part (an accelerometer, media info for the raw clips), then runs the main looper for
 * -Dseconds (default 20), printing the cat's state and some moving values once a second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperRun {

	/** Plays the device's part: an accelerometer and media info for the raw clips. */
	static void provideDevice(Context context) {
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Plays the system's part: the service, its Engine, a surface of the given size, visible. */
	static WallpaperService.Engine startEngine(LiveWallpaper service, int width, int height) {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Test
	public void run() {
		int seconds = Integer.getInteger("seconds", 20);
		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).get();
		provideDevice(service);
		service.onCreate();
		startEngine(service, 1080, 1920);
		GameState state = GameState.getInstance();
		TouchController cat = TouchController.getInstance();
		System.out.printf("sprites %d + %d, logical %dx%d, landscape %b%n", state.pendingSprites.size(),
				state.activeSprites.size(), state.screenWidth, state.screenHeight, state.paused);
		for (int second = 1; second <= seconds; second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			SnowEffect.Snowflake firefly = state.scene.sceneLoader.foregroundLayer.particles[0];
			System.out.printf("t=%2ds catState %d  level %5.1f  eyes (%5.1f, %5.1f)  firefly0 (%5.1f, %5.1f)%n",
					second, cat.catState, state.waterLevel,
					state.scene.sceneLoader.backgroundLayer.hud.ropeParts.eyes[state.maxScore].R(),
					state.scene.sceneLoader.backgroundLayer.hud.ropeParts.eyes[state.maxScore].S(), firefly.x,
					firefly.y);
		}
	}
}
