package feature.selector;

/**
 * Feature groups referred to by name (constants of SelectorGroup).
 */
public final class SelectorType {

    public static final SelectorGroup TIME_SALES = group("TIME_SALES");

    private SelectorType() {
    }

    private static SelectorGroup group(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
