/*
 * Dialog callback for order confirmation. OK looks up the owner's session processor and confirms
 * the owner's order. Cancel does nothing, so the order is left unconfirmed.
 */
package trader.order;

import feature.selector.menu.DialogCallback;

class OrderConfirmListener implements DialogCallback {

  final ConfirmOrderRunnable parent;

  OrderConfirmListener(ConfirmOrderRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void onOK() {
    OrderErrorHandler.sessionOf(parent.owner)
        .getProcessor()
        .confirm(OrderErrorHandler.getOrder(parent.owner));
  }

  @Override
  public void onCancel() {
  }
}
