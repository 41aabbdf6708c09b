package feature.configure;

/**
 * What the settings window does once a node is shown; some commands carry a value.
 */
public enum ConfigurationCommand {
    NONE,
    RESTORE_LAYOUTS,
    OPEN_SIMILAR_PRODUCTS,
    OPEN_PAGE;

    private Object data;

    public Object data() {
        return data;
    }

    /** Sets the value the command carries (e.g. the list index) and returns the command. */
    public ConfigurationCommand withData(Object value) {
        this.data = value;
        return this;
    }
}
