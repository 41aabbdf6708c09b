package feature.blotter;

import jclient.FixOrder;

import trader.order.OrderEventHandler;
import trader.order.OrderSink;

/**
 * The submit callback of an order created from a ticket: the new order becomes a child of the
 * ticket, an auto-routed one keeps the ticket's destination, and the caller's handler gets it.
 */
class TicketSubmitCallback implements OrderEventHandler {
  final TicketsPanel panel;
  final FixOrder ticket;
  final boolean autoRoute;
  final boolean ignoreConfirmation;
  final OrderEventHandler handler;

  TicketSubmitCallback(TicketsPanel panel, FixOrder ticket, boolean autoRoute, boolean ignoreConfirmation, OrderEventHandler handler) {
    this.panel = panel;
    this.ticket = ticket;
    this.autoRoute = autoRoute;
    this.ignoreConfirmation = ignoreConfirmation;
    this.handler = handler;
  }

  public void handle(FixOrder order, OrderSink sink) {
    if (order == null)
      return;
    order.setParent(ticket);
    if (autoRoute)
      order.setDestination(ticket.getDestinationName());
    if (handler != null)
      handler.handle(order, sink);
  }
}
