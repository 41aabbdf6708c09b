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

    /**
     * The contract of a definition picked for a table row. Contracts are shared per contract id,
     * so the row it is made for and the market data it will show do not change which comes back.
     */
    public Contract2 createContract(SecDef definition, Object row, int dataMask) {
        return createContext(definition);
    }

    /** The order context of the security (one per contract id; on another exchange, that exchange's own). */
    public OrderContext get(SecDef definition) {
        return createContext(definition);
    }

    public OrderContext createContext(SecDef definition) {
        OrderContext known = definition.getConid() != 0 ? cache.getContract(definition.getConid()) : null;
        // the id on another exchange is that exchange's own contract; the known one stays the id's
        if (known != null && (jutils.Log.isEmpty(definition.getExchange()) || known.getExchange().equals(definition.getExchange()))) {
            return known;
        }
        OrderContext c = new OrderContext(definition.getConid(), definition.getSymbol(), definition.getType(),
                definition.getExchange(), definition.getCurrency());
        if (definition.getMinTick() > 0) {
            // the contract's tick rules: its prices step, round and check by its increment
            c.setMinTick(definition.getMinTick());
            c.setMarketRules(new jmarketrules.MarketRules(0, new double[] { 0 }, new double[] { definition.getMinTick() }));
        }
        c.setValidExchanges(definition.getValidExchanges());
        if (known == null) {
            cache.put(c);
        }
        return c;
    }
}
