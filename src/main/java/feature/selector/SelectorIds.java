package feature.selector;

/**
 * Ids of selection events and rules.
 */
public final class SelectorIds {

    /** A row was selected or deselected in a column chooser. */
    public static final String ROW_SELECTED = "ROW_SELECTED";

    /** Orders may be sorted by price or by speed. */
    public static final String SORT_ORDER = "SORT_ORDER";

    private SelectorIds() {
    }
}
