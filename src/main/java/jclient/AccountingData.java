package jclient;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The account's accounting entries by contract id: the amount booked for each contract, added to
 * the base quantities of the real portfolio.
 */
public class AccountingData {
    private final Map<Integer, Entry> entries = new TreeMap<Integer, Entry>();

    public synchronized Set<Integer> getConids() {
        return new java.util.TreeSet<Integer>(entries.keySet());
    }

    public synchronized Entry get(int conid) {
        return entries.get(Integer.valueOf(conid));
    }

    public synchronized void put(int conid, double amount) {
        entries.put(Integer.valueOf(conid), new Entry(amount));
    }

    /** One accounting entry. */
    public static class Entry {
        private final double amount;

        public Entry(double amount) {
            this.amount = amount;
        }

        public double getAmount() {
            return amount;
        }
    }
}
