/*
 * Holds three feature constants; creating each one at class load also finds or registers the
 * selector group with the same id.
 */
package feature.selector;

/**
 * Features referred to by key.
 */
public final class FeatureKey {

    public static final Feature ANALYSIS = new Feature("ANALYSIS", "ANALYSIS");
    public static final Feature NAMED_ORDER_DEFAULTS = new Feature("NAMED_ORDER_DEFAULTS", "NAMED_ORDER_DEFAULTS");
    public static final Feature ORDER_MAIN_INFO = new Feature("ORDER_MAIN_INFO", "ORDER_MAIN_INFO");

    private FeatureKey() {
    }
}
