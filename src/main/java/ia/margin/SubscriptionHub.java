/*
 * Reference-counts listeners for one contract's market data: the first subscriber lazily creates
 * and starts a ContractListener, and the last unsubscribe stops it. Each update the listener
 * receives is stored as lastData and fanned out to subscribers through onSelectionChanged. The
 * subscriber set is guarded by synchronizing on the set itself, and activate also holds the hub's
 * own monitor around that. Hubs whose client conid is non-positive or Integer.MAX_VALUE ignore
 * subscribe and unsubscribe. Branches on disabled are described for its false value.
 */
package ia.margin;

import com.ib.nia.model.data.MarketData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ContractHandle;

import brabeto.margin.SubscriptionListener;

public class SubscriptionHub {
    /**
     * Shared hub for ContractHandle.DEFAULT; isDefault also treats null as this hub.
     */
    public static final SubscriptionHub DEFAULT;
    private final ContractHandle client;
    private final Set subscribers;
    /**
     * Created on the first activation and kept after stop, so later activations restart the same
     * instance.
     */
    private ContractListener listener;
    /**
     * Written by ContractListener through setLastData; null until the first matching update.
     */
    private MarketData lastData;
    public static boolean disabled;

    public MarketData getLastData() {
        return this.lastData;
    }

    public SubscriptionHub(ContractHandle _client) {
        this.subscribers = new HashSet();
        this.client = _client;
    }

    public static boolean isDefault(SubscriptionHub _hub) {
        if (!disabled) {
            if (_hub == null) {
                return true;
            }
        }
        if (_hub != DEFAULT) return false;
        return true;
    }

    /**
     * Accepts conids from 1 to Integer.MAX_VALUE - 1: e.g. 0 or -3 give false at the first check,
     * 42 gives true, and Integer.MAX_VALUE gives false.
     */
    private boolean hasClient() {
        boolean flag = disabled;
        int conid = this.client.getConid();
        if (!flag) {
            if (conid <= 0) {
                conid = 0;
                return (conid & 1) != 0;
            }
            conid = this.client.getConid();
        }
        if (flag) return (conid & 1) != 0;
        if (conid != Integer.MAX_VALUE) return true;
        conid = 0;
        return (conid & 1) != 0;
    }

    private boolean hasSubscribers() {
        Set set = this.subscribers;
        synchronized (set) {
            int size = this.subscribers.size();
            if (disabled) return (size & 1) != 0;
            size = size > 0 ? 1 : 0;
            return (size & 1) != 0;
        }
    }

    /**
     * The listener is created under the hub's monitor, so two concurrent activations cannot both
     * create one; start is called after leaving the monitor.
     */
    private void activate() {
        boolean flag = disabled;
        boolean shouldStart = false;
        synchronized (this) {
            boolean hasSubscribers = this.hasSubscribers();
            if (!flag) {
                if (hasSubscribers) {
                    if (this.listener == null) {
                        this.listener = new ContractListener(this);
                    }
                }
                shouldStart = hasSubscribers;
            } else {
                shouldStart = hasSubscribers;
            }
        }
        if (shouldStart) {
            this.listener.start();
        }
    }

    /**
     * Stops only when the set is empty again and a listener exists; the listener reference is kept
     * for reuse.
     */
    private void deactivate() {
        boolean flag = disabled;
        if (!flag) {
            if (this.hasSubscribers()) return;
        }
        ContractListener current = this.listener;
        if (!flag) {
            if (current == null) return;
        }
        current.stop();
    }

    /**
     * Only a move from an empty set triggers activate: the first subscriber starts the listener,
     * and a second one returns inside the lock. A null subscriber is ignored.
     */
    public void subscribe(SubscriptionListener _subscriber) {
        if (!this.hasClient()) return;
        if (_subscriber == null) return;
        Set set = this.subscribers;
        synchronized (set) {
            int previousSize = this.subscribers.size();
            this.subscribers.add(_subscriber);
            if (previousSize != 0) return;
        }
        this.activate();
    }

    /**
     * Deactivates only when this call emptied the set. Removing the last subscriber (1 then 0)
     * stops the listener. Removing from an already empty set (0 then 0), or leaving others behind,
     * returns early.
     */
    public void unsubscribe(SubscriptionListener _subscriber) {
        if (!this.hasClient()) return;
        if (_subscriber == null) return;
        int previousSize;
        int remaining;
        Set set = this.subscribers;
        synchronized (set) {
            previousSize = this.subscribers.size();
            this.subscribers.remove(_subscriber);
            remaining = this.subscribers.size();
        }
        if (!disabled) {
            if (remaining != 0) return;
        }
        if (remaining == previousSize) return;
        this.deactivate();
    }

    private void dispatchUpdates() {
        List snapshot;
        Set set = this.subscribers;
        synchronized (set) {
            // Subscribers are called on a copy, outside the lock, so a callback may subscribe or
            // unsubscribe without disturbing the iteration.
            snapshot = new ArrayList(this.subscribers);
        }
        for (Object subscriber : snapshot) {
            ((SubscriptionListener) subscriber).onSelectionChanged(this);
            if (disabled) break;
        }
    }

    /**
     * These static accessors let ContractListener read the client, write lastData and trigger
     * dispatch.
     */
    static ContractHandle getClient(SubscriptionHub _subscriptionHub) {
        return _subscriptionHub.client;
    }

    static MarketData setLastData(SubscriptionHub _subscriptionHub, MarketData _lastData) {
        _subscriptionHub.lastData = _lastData;
        return _subscriptionHub.lastData;
    }

    static void dispatch(SubscriptionHub _subscriptionHub) {
        _subscriptionHub.dispatchUpdates();
    }

    static {
        DEFAULT = new SubscriptionHub(ContractHandle.DEFAULT);
    }
}
