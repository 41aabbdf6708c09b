/*
 * Dialog listener for scale orders that passes each action to the outer OrderEntry's handleAction,
 * with its ScaleOrderHandler's row.
 */
package trader.order;

import jclient.FixOrder;

import trader.order.entry.OrderDialog;

class ScaleActionAdapter extends OrderActionAdapter {

    final ScaleOrderHandler owner;

    ScaleActionAdapter(ScaleOrderHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(FixOrder order, OrderDialog.Action action) {
        owner.owner.handleAction(order, action, owner.order);
    }
}
