package b.a.c.e;

import java.util.ArrayList;
import java.util.List;

import b.a.b.c.c;

/**
 * Stand-in for the engine's scene (stubs/, see README): the root entity; the engine's frame loop
 * runs its update handlers.
 */
public class e extends b.a.c.a_2 {
	public final List<c> updateHandlers = new ArrayList<c>();
	public final List<Object> touchAreas = new ArrayList<Object>();
	public boolean backgroundEnabled = true;

	/** Turns the scene's background fill on or off. */
	public void m0(final boolean pEnabled) {
		backgroundEnabled = pEnabled;
	}

	/** Registers an update handler. */
	public void a0(final c pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	/** Drops the scene's touch areas. */
	public void ClearTouchAreas() {
		touchAreas.clear();
	}

	/** Called by the engine once a frame. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final c handler : new ArrayList<c>(updateHandlers)) {
			handler.A(pSecondsElapsed);
		}
	}
}
