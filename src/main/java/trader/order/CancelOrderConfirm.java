/*
 * Dialog callback that asks the current trading client's transmitter to cancel the order when the
 * user confirms. Declining does nothing.
 */
package trader.order;

import feature.selector.menu.DialogCallback;

import jclient.TradingClient;
import jclient.FixOrder;

class CancelOrderConfirm implements DialogCallback {

    final OrderEntry owner;
    final FixOrder order;

    CancelOrderConfirm(OrderEntry owner, FixOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onOK() {
        TradingClient.current().getTransmitter().cancel(order);
    }

    @Override
    public void onCancel() {
    }
}
