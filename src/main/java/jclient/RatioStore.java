package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.company.ratios.RatioSet;

/**
 * The fundamental ratio sets the server sent, by contract id, and the errors of the requests
 * that got none.
 */
public class RatioStore {
    private final Map<Integer, RatioSet> sets = new HashMap<Integer, RatioSet>();
    private final Map<Integer, String> errors = new HashMap<Integer, String>();

    public void store(RatioSet ratios) {
        synchronized (this) {
            sets.put(Integer.valueOf(ratios.getConId()), ratios);
            errors.remove(Integer.valueOf(ratios.getConId()));
        }
        Contract2 contract = contractOf(ratios.getConId());
        if (contract != null) {
            contract.genericTicks().fireRatios(ratios);
        }
    }

    public void storeError(int id, String message) {
        synchronized (this) {
            errors.put(Integer.valueOf(id), message);
        }
        Contract2 contract = contractOf(id);
        if (contract != null) {
            contract.genericTicks().fireText(message);
        }
    }

    private static Contract2 contractOf(int conid) {
        TradingClient client = TradingClient.getInstance();
        return client == null ? null : client.getContractCache().find(conid);
    }

    /** The ratio set of a contract, or null when none was stored. */
    public synchronized RatioSet getRatioSet(int conid) {
        return sets.get(Integer.valueOf(conid));
    }
}
