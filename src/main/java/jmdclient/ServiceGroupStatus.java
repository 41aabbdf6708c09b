package jmdclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The states of the services of one group (primary or secondary market data farm).
 */
public class ServiceGroupStatus {
    private final List entries = new ArrayList();

    /** A copy of the entries, in the order the services were added. */
    public synchronized List getEntries() {
        return new ArrayList(entries);
    }

    public synchronized void add(ServiceEntry entry) {
        entries.add(entry);
    }

    public synchronized void remove(ServiceEntry entry) {
        entries.remove(entry);
    }
}
