/*
 * Dialog listener that passes each order action, with the LocatedRow given at construction, to its
 * OrderEntry's handleAction.
 */
package trader.order;

import jclient.LocatedRow;
import jclient.FixOrder;

import trader.order.entry.OrderDialog;

class OrderDialogAdapter extends OrderActionAdapter {

    final OrderEntry owner;
    /**
     * Holds the row; the onAction parameter named order shadows this field.
     */
    final LocatedRow order;

    OrderDialogAdapter(OrderEntry owner, LocatedRow order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onAction(FixOrder order, OrderDialog.Action action) {
        owner.handleAction(order, action, this.order);
    }
}
