package feature.selector;

/**
 * Feature groups of the main window's tabs.
 */
public final class Tabs {

    public static final SelectorGroup BLOTTER = group("BLOTTER");

    private Tabs() {
    }

    private static SelectorGroup group(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
