/*
 * Workflow callback that reports one order's workflow outcome back to OrderController. Success
 * continues through completeWorkflow with the captured context, listener, checked flag and
 * handler. Error calls finishWorkflow with status FAILED, and abort calls it with a null status.
 */
package trader.order;

import feature.blotter.WorkflowCallback;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.TablePageModel;

import ixnorel.OrderStatus;

class OrderWorkflowCallback implements WorkflowCallback {

  final OrderCreator creator;
  final OrderContext context;
  final TablePageModel listener;
  final FixOrder order;
  final boolean checked;
  final OrderEventHandler handler;
  final OrderController owner;

  OrderWorkflowCallback(OrderController owner, OrderCreator creator, OrderContext context,
      TablePageModel listener, FixOrder order, boolean checked, OrderEventHandler handler) {
    this.owner = owner;
    this.creator = creator;
    this.context = context;
    this.listener = listener;
    this.order = order;
    this.checked = checked;
    this.handler = handler;
  }

  @Override
  public boolean isInactive() {
    // The workflow counts as inactive exactly when the creator is not active; the two steps amount
    // to !creator.isActive().
    boolean flag1 = creator.isActive();
    flag1 = !flag1;
    return flag1;
  }

  @Override
  public void onSuccess() {
    OrderController.completeWorkflow(owner, context, creator, listener, order, checked,
        handler);
  }

  @Override
  public void onError() {
    OrderController.finishWorkflow(owner, creator, order, OrderStatus.FAILED);
  }

  @Override
  public void onAbort() {
    OrderController.finishWorkflow(owner, creator, order, null);
  }
}
