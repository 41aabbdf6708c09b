package feature.selector;

/**
 * Features that the user switches on or off in the settings.
 */
public final class SelectorFeatures {

    /** A pinned first row in the lending tables. */
    public static final SelectorGroup PINNED_ROW = feature("PINNED_ROW");

    private SelectorFeatures() {
    }

    private static SelectorGroup feature(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
