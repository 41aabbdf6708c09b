package feature.blotter;

import jclient.FixOrder;

/**
 * Adds an order that became shown to its panel on the event thread; adding it subscribes its
 * cross symbols.
 */
class ShownOrderAdder implements Runnable {
  final TicketsPanel panel;
  final FixOrder order;

  ShownOrderAdder(TicketsPanel panel, FixOrder order) {
    this.panel = panel;
    this.order = order;
  }

  public void run() {
    panel.addOrder(order);
  }
}
