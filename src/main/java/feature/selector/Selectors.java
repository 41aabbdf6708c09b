/*
 * Holds shared SelectorGroup constants, each obtained through group when the class loads.
 */
package feature.selector;

/**
 * Feature groups referred to by name (constants of SelectorGroup).
 */
public final class Selectors {

    public static final SelectorGroup DEFAULT = group("DEFAULT");
    public static final SelectorGroup NEWS_TOPICS = group("NEWS_TOPICS");
    public static final SelectorGroup VOLATILITY = group("VOLATILITY");

    private Selectors() {
    }

    /**
     * Reuses the group SelectorGroup.find returns for the id, else constructs a new one.
     */
    private static SelectorGroup group(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
