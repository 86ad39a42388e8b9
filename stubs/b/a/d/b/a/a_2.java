package b.a.d.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Stand-in for the engine's live-wallpaper service base (stubs/, see README). It runs the game's
 * lifecycle as the engine does, without GL: options when the service is created; on the first
 * surface, resources, then the scene, then its population; the surface-change callback on every
 * surface change; resume and pause with visibility; while visible, a frame loop on the main looper
 * that updates the scene with the seconds since the last frame. Touches set the static touch state
 * k ("down", "move", "up") and the position l, m in pixels. Nothing is drawn.
 */
public abstract class a_2 extends WallpaperService {
	private static final long FRAME_MILLIS = 33;

	public static String k = "none";
	public static float l;
	public static float m;

	private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.util.c glState = new org.andengine.opengl.util.c();
	private final Handler handler = new Handler(Looper.getMainLooper());
	public b.a.b.d.b_2 engineOptions;
	private b.a.c.e.e scene;
	private long lastFrameMillis;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			if (scene != null) {
				scene.onUpdate((now - lastFrameMillis) / 1000f);
			}
			lastFrameMillis = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** Creates the engine options. */
	public abstract b.a.b.d.b_2 b();

	/** Creates the resources, then calls the callback. */
	public abstract void e(b.a.f.a_2.a_3 pCallback) throws Exception;

	/** Creates the scene and hands it to the callback. */
	public abstract void d(b.a.f.a_2.b_2 pCallback) throws Exception;

	/** Populates the scene, then calls the callback. */
	public abstract void f(b.a.c.e.e pScene, b.a.f.a_2.c pCallback) throws Exception;

	/** The surface changed to the given size. */
	public void c(final org.andengine.opengl.util.c pGLState, final int pWidth, final int pHeight) {
	}

	/** The wallpaper became visible. */
	public void C() {
	}

	/** The wallpaper was hidden. */
	protected void z() {
	}

	public org.andengine.opengl.a.c p() {
		return fontManager;
	}

	public org.andengine.opengl.c.e q() {
		return textureManager;
	}

	public org.andengine.opengl.d.e r() {
		return vertexBufferObjectManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		engineOptions = b();
	}

	@Override
	public Engine onCreateEngine() {
		return new GameEngine();
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void run(final Step pStep) {
		try {
			pStep.run();
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void createGame() {
		run(() -> e(() -> run(() -> d(pScene -> {
			scene = pScene;
			run(() -> f(pScene, () -> {
			}));
		}))));
	}

	private class GameEngine extends Engine {
		private boolean running;

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth,
				final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			if (scene == null) {
				createGame();
			}
			c(glState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible && !running) {
				C();
				running = true;
				lastFrameMillis = SystemClock.uptimeMillis();
				handler.postDelayed(frame, FRAME_MILLIS);
			} else if (!pVisible && running) {
				running = false;
				handler.removeCallbacks(frame);
				z();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pEvent) {
			switch (pEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				k = "down";
				break;
			case MotionEvent.ACTION_MOVE:
				k = "move";
				break;
			case MotionEvent.ACTION_UP:
				k = "up";
				break;
			default:
				return;
			}
			l = pEvent.getX();
			m = pEvent.getY();
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(frame);
			running = false;
			super.onDestroy();
		}
	}
}
