package feature.configure.order;

/**
 * Mode switch read by the order-preset editor. It stays 0; nothing sets it.
 */
public class ConfigFlags {

    public static int mode;

    private ConfigFlags() {
    }
}
