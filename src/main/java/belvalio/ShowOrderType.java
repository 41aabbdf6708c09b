/*
 * Names an order filter by key, with one shared constant.
 */
package belvalio;

/**
 * Which orders a page lists.
 */
public class ShowOrderType {

    public static final ShowOrderType SHOW_ALL_ORDERS = new ShowOrderType("SHOW_ALL_ORDERS");

    private final String key;

    private ShowOrderType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Deserialization makes a new object, so a matching key returns the shared constant, keeping
     * == comparisons with SHOW_ALL_ORDERS true.
     */
    Object readResolve() {
        return SHOW_ALL_ORDERS.key.equals(key) ? SHOW_ALL_ORDERS : this;
    }

    @Override
    public String toString() {
        return key;
    }
}
