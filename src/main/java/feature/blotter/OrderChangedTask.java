/*
 * Runnable that, when run, shows one changed order on the history page of the listener's owner,
 * typically queued for the event thread.
 */
package feature.blotter;

import jclient.FixOrder;

/** Shows a changed order on the history page. */
class OrderChangedTask implements Runnable {
  final BlotterHistoryListener listener;
  final FixOrder order;
  final boolean ignoreChained;

  OrderChangedTask(BlotterHistoryListener listener, FixOrder order, boolean ignoreChained) {
    this.listener = listener;
    this.order = order;
    this.ignoreChained = ignoreChained;
  }

  public void run() {
    listener.owner.showOrder(order);
  }
}
