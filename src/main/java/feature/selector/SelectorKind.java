/*
 * Gives shared names to three selector groups, reusing the registered group of each id or making
 * and registering one; DEFAULT and LAYOUT match SelectorGroups.
 */
package feature.selector;

/**
 * Feature groups referred to by name (constants of SelectorGroup).
 */
public final class SelectorKind {

    public static final SelectorGroup DEFAULT = group("DEFAULT");
    public static final SelectorGroup LAYOUT = group("LAYOUT");
    public static final SelectorGroup ORDER_ENTRY = group("ORDER_ENTRY");

    private SelectorKind() {
    }

    private static SelectorGroup group(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
