package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ixnorel.DeltaNeutralHandler;

/**
 * The handlers told of validated delta-neutral orders, by the page or panel that makes the orders.
 */
public class DeltaNeutralHandlers {
    private final Map<Object, DeltaNeutralHandler> handlers = new ConcurrentHashMap<Object, DeltaNeutralHandler>();

    public void register(Object owner, DeltaNeutralHandler handler) {
        handlers.put(owner, handler);
    }

    public void unregister(Object owner) {
        handlers.remove(owner);
    }

    /** The handler of the owner; null when it has none. */
    public DeltaNeutralHandler getHandler(Object owner) {
        return owner == null ? null : handlers.get(owner);
    }
}
