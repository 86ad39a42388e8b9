package b.a.g.c.a;

import java.util.ArrayList;

/**
 * Stand-in for the engine's list class (stubs/, see README): an ArrayList made with a capacity.
 */
@SuppressWarnings("serial")
public class b_2<T> extends ArrayList<T> {
	public b_2(final int pCapacity) {
		super(pCapacity);
	}
}
