package feature.configure.plugins.generic;

/**
 * Where the order presets sit in the settings tree.
 */
public final class PresetsPlugin {

    /** Key of the order-preset node: the Presets node under the root. */
    public static final String ID = "Configuration#Presets";

    private PresetsPlugin() {
    }
}
