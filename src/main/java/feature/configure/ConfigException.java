package feature.configure;

/**
 * A settings node could not save its page.
 */
public class ConfigException extends ConfigurationException {

    public ConfigException() {
        super();
    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
