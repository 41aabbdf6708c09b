package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table pages of the session by key (their page number), so that a row location handed
 * around with a request can be found again in its table when the reply comes.
 */
public class TableRegistry {
    private final TradingClient client;
    private final Map<Object, TablePageModel> tables = new ConcurrentHashMap<Object, TablePageModel>();

    public TableRegistry(TradingClient client) {
        this.client = client;
    }

    public void register(TablePageModel model) {
        tables.put(keyOf(model), model);
    }

    public void unregister(TablePageModel model) {
        tables.remove(keyOf(model));
    }

    public TablePageModel getTable(Object key) {
        return key == null ? null : tables.get(key);
    }

    /** The row of a location on the page in front, or null when no page is shown. */
    public LocatedRow findLocated(TableLocation location) {
        TablePageModel page = client.getActivePage();
        if (page == null || location == null || location.getRow() < 0) {
            return null;
        }
        register(page);
        return new LocatedRow(keyOf(page), location.getRow());
    }

    public LocatedRow find(TableLocation location) {
        return findLocated(location);
    }

    private static Object keyOf(TablePageModel model) {
        return Integer.valueOf(model.getPageNumber());
    }
}
