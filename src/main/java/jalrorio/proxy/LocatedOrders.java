/*
 * Looks up the table and row registered for a location in the trading client's table registry,
 * adds the order there and refreshes the client; the boolean result tells callers whether the
 * order was actually added.
 */
package jalrorio.proxy;

import jclient.LocatedRow;
import jclient.OrderContext;
import jclient.TableLocation;
import jclient.TablePageModel;
import jclient.TradingClient;

import jutils.Log;

/**
 * Adds a finished combo order to the order table at a row location, once per row (the same steps
 * as jalrorio.data.LocatedComboCallback).
 */
final class LocatedOrders {
    private LocatedOrders() {
    }

    static boolean addAt(TableLocation location, OrderContext order) {
        TradingClient client = TradingClient.getInstance();
        if (order == null || location == null) {
            Log.warn("can't add combo order: " + (order == null ? "no order" : "no location"));
            return false;
        }
        // A location with no registered row is logged and refused, so nothing is added.
        LocatedRow lr = client.tableRegistry.findLocated(location);
        if (lr == null) {
            Log.warn("can't add combo order due to missing loc");
            return false;
        }
        TablePageModel model = client.tableRegistry.getTable(lr.tableKey);
        // An order the table already holds is not added again, so a repeated call for one location
        // adds it once and skips the refresh.
        if (model == null || model.containsOrder(order)) {
            return false;
        }
        model.addOrder(lr.getRow(), order);
        client.refresh();
        return true;
    }
}
