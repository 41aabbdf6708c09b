package feature.selector;

/**
 * Features that the user switches on or off in the settings.
 */
public final class SelectorFeatures {

    /** A pinned first row in the lending tables. */
    public static final Feature PINNED_ROW = new Feature("PINNED_ROW", "PINNED_ROW");

    private SelectorFeatures() {
    }
}
