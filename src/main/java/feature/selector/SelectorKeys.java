package feature.selector;

/**
 * Keys under which components register for selector changes.
 */
public final class SelectorKeys {

    /** The filter of the orders pages. */
    public static final String ORDERS_FILTER = "ORDERS_FILTER";

    private SelectorKeys() {
    }
}
