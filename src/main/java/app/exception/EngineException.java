/*
 * Base unchecked exception of the engine, built with no arguments, a message, or a message and a
 * cause; ConfigException extends it.
 */
package app.exception;

/**
 * Base runtime exception of the engine.
 */
@SuppressWarnings("serial")
public class EngineException extends RuntimeException {

	public EngineException() {
	}

	public EngineException(final String pMessage) {
		super(pMessage);
	}

	public EngineException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
