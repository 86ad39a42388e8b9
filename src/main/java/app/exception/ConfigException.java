package app.exception;

/**
 * Engine exception that only carries a message.
 */
@SuppressWarnings("serial")
public class ConfigException extends EngineException {

	/**
	 * Only a message constructor exists, so no cause can be chained.
	 */
	public ConfigException(final String pMessage) {
		super(pMessage);
	}
}
