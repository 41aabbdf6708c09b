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

    public synchronized void store(RatioSet ratios) {
        sets.put(Integer.valueOf(ratios.getConId()), ratios);
        errors.remove(Integer.valueOf(ratios.getConId()));
    }

    public synchronized void storeError(int id, String message) {
        errors.put(Integer.valueOf(id), message);
    }

    /** The ratio set of a contract, or null when none was stored. */
    public synchronized RatioSet getRatioSet(int conid) {
        return sets.get(Integer.valueOf(conid));
    }
}
