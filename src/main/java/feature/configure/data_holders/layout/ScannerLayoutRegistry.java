/*
 * Keeps one shared reference to the scanner layout configuration, which is null until setConfig
 * stores one.
 */
package feature.configure.data_holders.layout;

/**
 * Holds the scanner layout configuration of the loaded settings.
 */
public final class ScannerLayoutRegistry {

    private static final ScannerLayoutRegistry INSTANCE = new ScannerLayoutRegistry();

    private ScannerLayoutConfig config;

    private ScannerLayoutRegistry() {
    }

    public static ScannerLayoutRegistry getInstance() {
        return INSTANCE;
    }

    public ScannerLayoutConfig getConfig() {
        return config;
    }

    public void setConfig(ScannerLayoutConfig config) {
        // Replaces the reference only; nothing here calls init on the new configuration.
        this.config = config;
    }
}
