package jclient;

/**
 * The contract the user works on: the one selected last in the pages.
 */
public class ContextManager {
    private final TradingClient client;

    public ContextManager(TradingClient client) {
        this.client = client;
    }

    public OrderContext getCurrent() {
        return client.getCurrentContext();
    }

    public OrderContext current() {
        return getCurrent();
    }

    public OrderContext selectedContract() {
        return getCurrent();
    }

    public void setCurrent(OrderContext context) {
        client.selectContract(context);
    }
}
