package jclient;

import trader.common.data.DataCallback;

/**
 * Hears whether the ratio order rebuilt from a rejection went out.
 */
class RatioOrderCallback implements DataCallback {
    final RatioSecDefHandler owner;

    RatioOrderCallback(RatioSecDefHandler owner) {
        this.owner = owner;
    }

    public void onReceived(OrderContext order) {
        jutils.Log.info("ratio order sent again for " + order.getSymbol());
    }

    public void onRejected(String message) {
        jutils.Log.error("ratio order not sent: " + message);
    }
}
