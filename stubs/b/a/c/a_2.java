package b.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's entity (stubs/, see README): a node of the scene graph that keeps its
 * children, position, rotation and visibility. Nothing is drawn.
 */
public class a_2 {
	public final List<a_2> children = new ArrayList<a_2>();
	public float x, y;
	public float rotation, rotationCenterX, rotationCenterY;
	public boolean visible = true;

	public a_2() {
	}

	public a_2(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	/** Attaches a child. */
	public void J(final a_2 pEntity) {
		children.add(pEntity);
	}

	/** Sets the position. */
	public void d0(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	/** Sets the rotation in degrees. */
	public void e0(final float pRotation) {
		rotation = pRotation;
	}

	/** Sets the rotation centre. */
	public void f0(final float pRotationCenterX, final float pRotationCenterY) {
		rotationCenterX = pRotationCenterX;
		rotationCenterY = pRotationCenterY;
	}

	public float R() {
		return x;
	}

	public float S() {
		return y;
	}

	/** Sets the visibility. */
	public void h0(final boolean pVisible) {
		visible = pVisible;
	}
}
