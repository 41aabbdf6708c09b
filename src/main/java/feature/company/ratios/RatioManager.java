package feature.company.ratios;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Contract2;

/**
 * Requests the fundamental ratios of contracts: each request becomes a RatioSession that waits
 * for the fundamentals tick and hands the ratios to its callback.
 */
public class RatioManager {
    private final List sessions = new ArrayList();

    /**
     * Asks for the ratios of a contract; the answer goes to the callback.
     */
    public void request(Contract2 feed, RatioCallback callback) {
        SwingUtilities.invokeLater(new SubscribeTask(this, feed, callback));
    }

    /**
     * Starts waiting for the ratios of feed, subscribed through quoteFeed.
     */
    RatioSession startSession(Contract2 feed, Contract2 quoteFeed, RatioCallback callback) {
        RatioSession session = new RatioSession(this, feed, quoteFeed, callback);
        synchronized (sessions) {
            sessions.add(session);
        }
        return session;
    }

    public int size() {
        synchronized (sessions) {
            return sessions.size();
        }
    }

    /**
     * Refreshes the session at the given index; an index out of range does nothing.
     */
    static void reload(RatioManager manager, int index) {
        RatioSession session;
        synchronized (manager.sessions) {
            if (index < 0 || index >= manager.sessions.size()) return;
            session = (RatioSession)manager.sessions.get(index);
        }
        session.refresh();
    }
}
