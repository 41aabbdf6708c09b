package jclient;

import elrelin.SecDef;

/**
 * Builds the order context of a contract the server defined (combos included), and keeps it in
 * the client's contract cache so the same contract gives the same context.
 */
public class OrderBuilder {
    private final ContractCache cache;

    public OrderBuilder(ContractCache cache) {
        this.cache = cache;
    }

    public OrderContext buildOrder(SecDef secDef, Object definition) {
        if (secDef == null) {
            return null;
        }
        OrderContext known = secDef.getConid() != 0 ? cache.getContract(secDef.getConid()) : null;
        if (known != null) {
            return known;
        }
        OrderContext context = new OrderContext(secDef.getConid(), secDef.getSymbol(), secDef.getType(),
                secDef.getExchange(), secDef.getCurrency());
        cache.put(context);
        return context;
    }
}
