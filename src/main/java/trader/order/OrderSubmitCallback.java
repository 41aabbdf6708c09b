/*
 * Completion callback that holds every argument of a submit in progress. When the awaited step
 * finishes, it hands them back to OrderController.resumeSubmit. The success flag is not consulted,
 * so submission resumes the same way whether the step succeeded or failed.
 */
package trader.order;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.TablePageModel;

class OrderSubmitCallback implements CompletionCallback {

  final boolean forceSubmit;
  final FixOrder order;
  final OrderContext context;
  final OrderCreator creator;
  final boolean checked;
  final OrderCallback callback;
  final TablePageModel listener;
  final OrderController owner;

  OrderSubmitCallback(OrderController owner, boolean forceSubmit, FixOrder order, OrderContext context,
      OrderCreator creator, boolean checked, OrderCallback callback, TablePageModel listener) {
    this.owner = owner;
    this.forceSubmit = forceSubmit;
    this.order = order;
    this.context = context;
    this.creator = creator;
    this.checked = checked;
    this.callback = callback;
    this.listener = listener;
  }

  @Override
  public void onComplete(boolean success) {
    OrderController.resumeSubmit(owner, forceSubmit, order, context, creator, checked, callback,
        listener);
  }
}
