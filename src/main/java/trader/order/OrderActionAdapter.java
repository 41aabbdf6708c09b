/*
 * No-op base for OrderActionListener, so subclasses override only the callbacks they need.
 */
package trader.order;

import jclient.FixOrder;
import jclient.OrderContext;

import trader.order.entry.OrderDialog;

public class OrderActionAdapter implements OrderActionListener {
    @Override
    public void onFrameUpdate(OrderContext orderContext) {
    }

    @Override
    public void onAction(FixOrder order, OrderDialog.Action action) {
    }
}
