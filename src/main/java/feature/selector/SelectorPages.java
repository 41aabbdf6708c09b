/*
 * Names the selector group of the default page, reusing the group registered under its id or
 * making and registering one.
 */
package feature.selector;

/**
 * Feature groups of the main window's pages.
 */
public final class SelectorPages {

    public static final SelectorGroup DEFAULT_PAGE = group("DEFAULT_PAGE");

    private SelectorPages() {
    }

    private static SelectorGroup group(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
