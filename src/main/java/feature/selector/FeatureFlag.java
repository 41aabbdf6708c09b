/*
 * Holds feature constants keyed by id; building each one through the Feature constructor looks up
 * the selector group of that id, or makes and registers one.
 */
package feature.selector;

/**
 * Features referred to by key.
 */
public final class FeatureFlag {

    public static final Feature ACCOUNT_SUMMARY = new Feature("ACCOUNT_SUMMARY", "ACCOUNT_SUMMARY");
    public static final Feature EXTERNAL_DEPTH = new Feature("EXTERNAL_DEPTH", "EXTERNAL_DEPTH");
    public static final Feature OPTIMIZER = new Feature("OPTIMIZER", "OPTIMIZER");
    public static final Feature SUMMARY_DISABLED = new Feature("SUMMARY_DISABLED", "SUMMARY_DISABLED");

    private FeatureFlag() {
    }
}
