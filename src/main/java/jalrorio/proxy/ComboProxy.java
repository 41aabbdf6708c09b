package jalrorio.proxy;

import jalrorio.ComboOrder;
import jalrorio.data.ComboResultHandler;

/**
 * Receives a combo order once it is complete (its legs known and the order built). The plain proxy
 * hands it to a result handler, when one was given.
 */
public class ComboProxy {
    private final ComboResultHandler handler;

    public ComboProxy(ComboResultHandler handler) {
        this.handler = handler;
    }

    /** Called with the finished combo. */
    public void onComplete(ComboOrder combo) {
        if (handler != null) {
            handler.onResult(combo);
        }
    }

    /** True when the order was asked for with its prices recalculated. */
    public boolean isFlagged() {
        return false;
    }
}
