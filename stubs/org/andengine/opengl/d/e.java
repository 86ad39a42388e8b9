package org.andengine.opengl.d;

/**
 * Stand-in for the engine's vertex buffer object manager (stubs/, see README): with no GL there
 * are no buffers, so it holds nothing; sprites are made with it as they are on the engine.
 */
public class e {
}
