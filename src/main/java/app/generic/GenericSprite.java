package app.generic;

import b.a.b.c.c;
import b.a.g.c.a.b_2;

/**
 * Base class that does not support A(float).
 */
public class GenericSprite<T> extends b_2<T> implements c{

	@Override
	public void A(float f) {
		// Throwing null raises a NullPointerException, so every call to A fails.
		throw null;
	}

	protected GenericSprite() {
		super(0);
	}
}
