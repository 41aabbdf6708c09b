package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of contracts the user keeps (the default one collects pasted and imported contracts);
 * the newest come last, the oldest go once the list is full.
 */
public class ContractLists {
    public static final ContractLists DEFAULT = new ContractLists();

    private final List<OrderContext> contracts = new ArrayList<OrderContext>();

    /** Adds the contracts not in the list yet, keeping at most {@code limit} of them. */
    public synchronized void addContracts(Window parent, int limit, OrderContext[] added) {
        for (int i = 0; added != null && i < added.length; i++) {
            if (added[i] != null && !contracts.contains(added[i])) {
                contracts.add(added[i]);
            }
        }
        while (contracts.size() > limit) {
            contracts.remove(0);
        }
    }

    public synchronized List<OrderContext> getContracts() {
        return new ArrayList<OrderContext>(contracts);
    }
}
