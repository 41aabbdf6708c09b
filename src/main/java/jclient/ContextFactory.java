package jclient;

import elrelin.SecDef;

/**
 * Makes the order context of a contract the server defined, one per contract id (through the
 * session's contract cache).
 */
public class ContextFactory {
    private final ContractCache cache;

    public ContextFactory(ContractCache cache) {
        this.cache = cache;
    }

    public OrderContext createContext(SecDef definition) {
        OrderContext known = definition.getConid() != 0 ? cache.getContract(definition.getConid()) : null;
        if (known != null) {
            return known;
        }
        OrderContext c = new OrderContext(definition.getConid(), definition.getSymbol(), definition.getType(),
                definition.getExchange(), definition.getCurrency());
        cache.put(c);
        return c;
    }
}
