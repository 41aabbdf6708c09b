package feature.selector;

/**
 * Features referred to by key.
 */
public final class FeatureKeys {

    public static final Feature CHECK_RISK = new Feature("CHECK_RISK", "CHECK_RISK");

    private FeatureKeys() {
    }
}
