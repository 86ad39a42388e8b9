package com.brimero.yangthecat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays the system's and the device's part for the wallpaper: LiveWallpaper built as a service, its
 * Engine created, given a surface and made visible; an accelerometer and media info for the raw
 * clips; touches through the Engine; time through the main looper.
 */
final class Host {
	final ServiceController<LiveWallpaper> controller;
	final LiveWallpaper service;
	final WallpaperService.Engine engine;
	final GameState state;
	final TouchController cat;

	private Host(int width, int height) {
		controller = Robolectric.buildService(LiveWallpaper.class).create();
		service = controller.get();
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		state = GameState.getInstance();
		cat = TouchController.getInstance();
	}

	/** Starts the wallpaper on a surface of the given size. */
	static Host start(int width, int height) {
		return new Host(width, height);
	}

	/**
	 * A new process: the program's singletons and the engine's touch state start over, as they do
	 * when the system starts the wallpaper's process.
	 */
	static void newProcess() throws Exception {
		for (Class<?> type : new Class<?>[] { GameState.class, TouchController.class, SoundManager.class,
				SettingsManager.class, SpriteFactory.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		b.a.d.b.a.a_2.k = "none";
		b.a.d.b.a.a_2.l = 0;
		b.a.d.b.a.a_2.m = 0;
	}

	SensorManager sensorManager() {
		return (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
	}

	GameLayers layers() {
		return state.scene.layers;
	}

	/** Lets the given seconds of frames run. */
	void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Moves a finger at (x, y) every frame for the given seconds. */
	void stroke(float x, float y, double seconds) {
		for (int ms = 0; ms < seconds * 1000; ms += 33) {
			touch(MotionEvent.ACTION_MOVE, x, y);
			run(0.033);
		}
	}
}
