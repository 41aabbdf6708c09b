/*
 * Builds an order from a combo's secdef and leg definition through the client's order builder and
 * forwards either the order or an error to a DataCallback.
 */
package jalrorio.data;

import jclient.OrderContext;
import jclient.TradingClient;

import jalrorio.ComboCallback;
import jalrorio.ComboLegDefinition;

import elrelin.SecDef;

import trader.common.data.DataCallback;

/**
 * callback to construct order and pass it to the client callback
 * 
 * 
 */
public class ComboOrderCallback implements ComboCallback {
    /**
     * @param callback
     */
    public ComboOrderCallback(DataCallback callback) {
        super();
        this.callback = callback;
    }

    /*
     * (non-Javadoc)
     * 
     * @see jalrorio.ComboCallback#onLegs(elrelin.SecDef,
     *      jalrorio.ComboLegDefinition)
     */
    public void onLegs(SecDef secDef, ComboLegDefinition c) {
        int mode = ComboManager.mode;
        // With mode 0 and a non-null order, only onOrder is called; a null order falls through to
        // the fixed error message.
        OrderContext order = TradingClient.getInstance().getOrderBuilder().buildOrder(secDef, c);
        if (mode == 0) {
            if (order != null) {
                callback.onOrder(order);
                if (mode == 0) {
                    return;
                }
            }
        }
        callback.onError("can't construct best combo ec");
    }

    public void onError(String message) {
        // A null callback drops the error instead of throwing.
        if (callback != null) {
            callback.onError(message);
        }
    }

    /**
     * client callback
     */
    private final DataCallback callback;
}
