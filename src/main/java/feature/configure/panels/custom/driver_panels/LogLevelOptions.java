package feature.configure.panels.custom.driver_panels;

/**
 * The API logging levels offered, from least to most detail.
 */
final class LogLevelOptions {

    static final String[] OPTIONS = { "System", "Error", "Warning", "Information", "Detail" };

    private LogLevelOptions() {
    }
}
