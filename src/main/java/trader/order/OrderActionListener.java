/*
 * Callbacks for an order dialog's frame updates and actions; DEFAULT_LISTENER is one shared
 * OrderSubmitAction.
 */
package trader.order;

import jclient.FixOrder;
import jclient.OrderContext;

import trader.order.entry.OrderDialog;

public interface OrderActionListener {
    OrderActionListener DEFAULT_LISTENER = new OrderSubmitAction();

    void onFrameUpdate(OrderContext orderContext);

    void onAction(FixOrder order, OrderDialog.Action action);
}
