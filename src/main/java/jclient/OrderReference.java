package jclient;

/**
 * The key a page keeps an order's row under.
 */
public class OrderReference {
    private final Object key;

    public OrderReference(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return key;
    }
}
