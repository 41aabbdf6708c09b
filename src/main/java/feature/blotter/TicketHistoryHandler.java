package feature.blotter;

import jclient.FixOrder;

import jexec.history.HistoryHandler;

/**
 * The history listener of a tickets panel: active orders get a ticket, inactive ones lose it,
 * and their parents follow; a cleared or completed history reloads the table.
 */
class TicketHistoryHandler extends HistoryHandler {
  final TicketsPanel panel;

  TicketHistoryHandler(TicketsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void orderChanged(FixOrder order, boolean ignoreChained) {
    if (order.isActive()) {
      panel.addTicket(order, !ignoreChained);
      if (!ignoreChained)
        panel.openParent(order);
    } else {
      panel.removeTicket(order);
      if (!ignoreChained)
        panel.checkParentOrder(order);
    }
  }

  @Override
  public void orderRemoved(FixOrder order) {
    panel.removeOrder(order);
  }

  @Override
  public void ordersCleared() {
    TicketsPanel.refreshOf(panel);
  }

  @Override
  public void loadCompleted() {
    TicketsPanel.refreshOf(panel);
  }
}
