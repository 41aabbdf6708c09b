package feature.configure.panels.custom.driver_panels;

/**
 * Build switch read by the option pages. It stays false; nothing sets it.
 */
public class BuildFlags {

    public static boolean DISABLED;

    private BuildFlags() {
    }
}
