package jalrorio;

/**
 * What a combo panel is opened for: the cached combo's key.
 */
public class ComboContext {
    private final ComboDataKey key;

    public ComboContext(ComboDataKey key) {
        this.key = key;
    }

    public ComboDataKey getKey() {
        return key;
    }
}
