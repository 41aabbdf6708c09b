package feature.selector;

/**
 * Features whose use is tracked.
 */
public final class Features {

    public static final Feature CHARTS = new Feature("CHARTS", "Charts");

    private Features() {
    }
}
