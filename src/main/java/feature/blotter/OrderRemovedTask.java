package feature.blotter;

import jclient.FixOrder;

/** Takes a removed order's row off the history page. */
class OrderRemovedTask implements Runnable {
  final BlotterHistoryListener listener;
  final FixOrder order;

  OrderRemovedTask(BlotterHistoryListener listener, FixOrder order) {
    this.listener = listener;
    this.order = order;
  }

  public void run() {
    listener.owner.page.removeContract(order.getContract());
  }
}
