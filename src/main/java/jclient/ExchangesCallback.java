/*
 * Applies loaded algo exchanges to the owning order together with the rejection callback, and
 * fires a change notification on the order when refresh is set.
 */
package jclient;

import norrivio.algo.AlgoExchanges;

import jexec.OrderRejection;

/** * I apply loaded algo exchanges to an order */
class ExchangesCallback implements ExchangesListener {

    final OrderRejection callback;

    final boolean refresh;

    final FixOrder owner;

    ExchangesCallback(FixOrder owner, OrderRejection callback, boolean refresh) {
        this.owner = owner;
        this.callback = callback;
        this.refresh = refresh;
    }

    public void onExchanges(AlgoExchanges value) {
        FixOrder.applyExchanges(owner, value, callback);
        // The notification comes after applyExchanges, so listeners see the order with the
        // exchanges already applied.
        if (this.refresh) {
            owner.fireChanged();
        }
    }
}
