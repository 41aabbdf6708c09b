package jclient.action;

import jclient.OrderContext;

/**
 * An action on one contract; its title names the contract.
 */
public class OrderContextAction {
    private final OrderContext context;

    public OrderContextAction(OrderContext context) {
        this.context = context;
    }

    public OrderContext getContext() {
        return context;
    }

    /** The contract's symbol, or "" without a contract. */
    public String getTitle() {
        return context == null || context.getSymbol() == null ? "" : context.getSymbol();
    }
}
