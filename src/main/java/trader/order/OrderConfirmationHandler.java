/*
 * Turns the user's answer to an order confirmation prompt into action for one order: confirming
 * hands the captured context and creator to the owning controller for processing.
 */
package trader.order;

import jclient.OrderContext;
import jclient.OrderCreator;

import ixnorel.OrderStatus;
import ixnorel.OrderTracker;

import jutils.Log;

class OrderConfirmationHandler implements ConfirmationHandler {

  final OrderContext context;
  final OrderCreator creator;
  final OrderController owner;

  OrderConfirmationHandler(OrderController owner, OrderContext context, OrderCreator creator) {
    this.owner = owner;
    this.context = context;
    this.creator = creator;
  }

  @Override
  public void onConfirm() {
    owner.confirmOrder(context, creator);
  }

  /**
   * Declining marks the order REJECTED in its account's tracker, removes it from that tracker and
   * logs the rejection.
   */
  @Override
  public void onDecline() {
    // getTracker makes an empty tracker for an account that has none yet, so this lookup never
    // yields null.
    OrderTracker tlm = OrderController.getSession().getTrackers().getTracker(creator.getAccountId());
    tlm.setStatus(creator.getOrderId(), OrderStatus.REJECTED);
    tlm.remove(creator.getOrderId());
    Log.error(OrderStatus.REJECTED.getText());
  }
}
