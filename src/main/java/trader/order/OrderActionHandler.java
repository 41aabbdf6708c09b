/*
 * Adapter that forwards each order dialog action to OrderController.handleAction. It passes along
 * the order, the action, its owning controller and the row the request came from.
 */
package trader.order;

import jclient.FixOrder;
import jclient.LocatedRow;

import trader.order.entry.OrderDialog;

class OrderActionHandler extends OrderActionAdapter {

  final LocatedRow orderRequest;
  final OrderController owner;

  OrderActionHandler(OrderController owner, LocatedRow orderRequest) {
    this.owner = owner;
    this.orderRequest = orderRequest;
  }

  @Override
  public void onAction(FixOrder order, OrderDialog.Action action) {
    OrderController.handleAction(owner, order, action, orderRequest);
  }
}
