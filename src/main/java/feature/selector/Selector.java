package feature.selector;

/**
 * Something that can be selected by the feature selector: a feature group.
 */
public interface Selector {

    String getId();

    String getName();

    /** Whether an entry (a feature group, or anything else) is let through: groups switched off are not. */
    default boolean accepts(Object entry) {
        return !(entry instanceof SelectorGroup) || ((SelectorGroup) entry).isEnabled();
    }
}
