package feature.selector;

/**
 * Feature groups every client has.
 */
public final class DefaultGroups {

    /** No feature group: always available. */
    public static final SelectorGroup NONE = new SelectorGroup("NONE");

    private DefaultGroups() {
    }
}
