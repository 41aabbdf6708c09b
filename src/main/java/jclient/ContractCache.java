package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contracts the client knows, by contract id: filled as contracts are described by the
 * server or built for orders, and looked up by the pages, the portfolio and the risk tools.
 */
public class ContractCache implements ContractDirectory, ContextRegistry {
    private final Map<Integer, OrderContext> byConid = new ConcurrentHashMap<Integer, OrderContext>();

    public OrderContext getContract(int conid) {
        return byConid.get(Integer.valueOf(conid));
    }

    public OrderContext findByConid(int conid) {
        return getContract(conid);
    }

    /** Binds the ratio set's feed to the cached contract of the id, when there is one. */
    public void find(int conid, feature.company.ratios.FeedBinding binding) {
        OrderContext contract = find(conid);
        if (contract != null) {
            binding.attach(contract);
        }
    }

    public OrderContext find(int conid) {
        return getContract(conid);
    }

    /** A known contract of the symbol (the first found); null when none is known. */
    public OrderContext findBySymbol(String symbol) {
        for (OrderContext contract : byConid.values()) {
            if (symbol != null && symbol.equals(contract.getSymbol())) {
                return contract;
            }
        }
        return null;
    }

    public OrderContext getContext(int conid) {
        return getContract(conid);
    }

    public void register(OrderContext context) {
        forContract(context);
    }

    /** The known context of the contract, or the contract itself once it is added. */
    public OrderContext forContract(OrderContext contract) {
        if (contract == null || contract.getConid() == 0) {
            return contract;
        }
        OrderContext known = byConid.putIfAbsent(Integer.valueOf(contract.getConid()), contract);
        if (known == null) {
            return contract;
        }
        return known;
    }

    /** The known context of the defined contract, or one made from the definition. */
    public OrderContext forContract(elrelin.SecDef def) {
        return forContract(new OrderContext(def.getConid(), def.getSymbol(), def.getType(), def.getExchange(), def.getCurrency()));
    }

    public void put(OrderContext context) {
        if (context != null && context.getConid() != 0) {
            byConid.put(Integer.valueOf(context.getConid()), context);
        }
    }

    public List all() {
        return new ArrayList(byConid.values());
    }

    /** Drops the contexts that were disposed (no page or order uses them any more). */
    public void purge() {
        for (java.util.Iterator<OrderContext> it = byConid.values().iterator(); it.hasNext();) {
            if (it.next().isDisposed()) {
                it.remove();
            }
        }
    }

    public int size() {
        return byConid.size();
    }
}
