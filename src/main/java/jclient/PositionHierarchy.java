package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * The contracts of the shown positions, by key. A contract is entered later, on the event thread,
 * unless the hierarchy was disposed by then.
 */
class PositionHierarchy {
    private final Map contracts = new LinkedHashMap();
    private boolean disposed;

    void updateLater(Contract2 contract) {
        SwingUtilities.invokeLater(new DeferredUpdateTask(this, contract));
    }

    synchronized void dispose() {
        disposed = true;
        contracts.clear();
    }

    static boolean stateOf(PositionHierarchy owner) {
        synchronized (owner) {
            return owner.disposed;
        }
    }

    static void update(PositionHierarchy owner, Contract2 contract, boolean disposed) {
        if (disposed) {
            return;
        }
        synchronized (owner) {
            owner.contracts.put(contract.getKey(), contract);
        }
    }
}
