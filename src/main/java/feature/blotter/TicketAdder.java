package feature.blotter;

import jclient.FixOrder;

/**
 * Adds the ticket of an order to its panel on the event thread.
 */
class TicketAdder implements Runnable {
  final TicketsPanel panel;
  final FixOrder order;

  TicketAdder(TicketsPanel panel, FixOrder order) {
    this.panel = panel;
    this.order = order;
  }

  public void run() {
    panel.addOrder(order);
  }
}
