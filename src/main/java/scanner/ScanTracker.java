package scanner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The scan windows of the session that run a live subscription (active) and those that wait for
 * the scanner service to be ready (ready). ScanManager adds and removes them with the windows.
 */
public class ScanTracker {
    private final Set active = new LinkedHashSet();
    private final Set ready = new LinkedHashSet();

    public synchronized void addActive(ScanWindow w) {
        active.add(w);
    }

    public synchronized void removeActive(ScanWindow w) {
        active.remove(w);
    }

    public synchronized void addReady(ScanWindow w) {
        ready.add(w);
    }

    public synchronized void removeReady(ScanWindow w) {
        ready.remove(w);
    }

    public synchronized List getActive() {
        return new ArrayList(active);
    }

    public synchronized List getReady() {
        return new ArrayList(ready);
    }
}
