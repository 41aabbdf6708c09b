/*
 * Builds an order from a combo's legs and, with mode 0, attaches it to the table row found at a
 * stored location, then refreshes the client. The row is looked up in the client's table registry,
 * its table fetched by the row's table key, and the order added unless that table already holds
 * it. A missing location, row or table ends the call, with a warning only for a missing row or a
 * null order.
 */
package jalrorio.data;

import jclient.LocatedRow;
import jclient.OrderContext;
import jclient.TableLocation;
import jclient.TablePageModel;
import jclient.TradingClient;

import jalrorio.ComboCallback;
import jalrorio.ComboLegDefinition;

import elrelin.SecDef;

import jutils.Log;

/**
 * callback for order built from combo leg definition
 * 
 * 
 */
public class LocatedComboCallback implements ComboCallback {

    public LocatedComboCallback(TableLocation loc, TradingClient client) {
        this.location = loc;
        this.client = client;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jalrorio.ComboCallback#onLegs(elrelin.SecDef,
     *      jalrorio.ComboLegDefinition)
     */
    public void onLegs(SecDef secDef, ComboLegDefinition c) {
        int mode = ComboManager.mode;
        OrderContext order = client.orderBuilder.buildOrder(secDef, c);
        if (mode == 0) {
            if (order != null) {
                LocatedRow lr;
                if (mode == 0) {
                    // A null location yields no row without consulting the registry, and so ends
                    // in the missing-loc warning.
                    lr = location == null ? null : client.tableRegistry.findLocated(location);
                }
                else {
                    // find row
                    lr = client.tableRegistry.findLocated(location);
                }
                if (mode == 0) {
                    // found results in row, add
                    if (lr != null) {
                        TablePageModel model = client.tableRegistry.getTable(lr.tableKey);
                        if (mode == 0) {
                            if (model == null) {
                                // no table for the row
                                return;
                            }
                        }
                        if (mode == 0) {
                            // An order the table already contains is not added again and triggers
                            // no refresh.
                            if (model.containsOrder(order)) {
                                // don't add duplicate order per row loc
                                return;
                            }
                        }
                        // Refresh follows only a successful add, so every skipped case leaves the
                        // view untouched.
                        model.addOrder(lr.getRow(), order);

                        // indicate model changed
                        client.refresh();
                        return;
                    }
                    Log.warn("can't construct best combo ec due to missing loc");
                }
                return;
            }
            Log.warn("can't construct best combo ec");
        }
    }

    private final TableLocation location;

    private final TradingClient client;

}
