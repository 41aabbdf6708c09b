package feature.configure;

/**
 * A settings page refused to be left (its values do not validate).
 */
public class ConfigureException extends ConfigException {

    public ConfigureException() {
        super();
    }

    public ConfigureException(String message) {
        super(message);
    }
}
