package feature.blotter;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * The row of one ticket: the order and its contract, in the panel's model.
 */
class TicketRow extends TableRow {
  final TicketsPanel panel;

  TicketRow(TicketsPanel panel, TicketsModel model, FixOrder order) {
    super(model);
    this.panel = panel;
    setContext(order.getContext());
    setOrder(order);
  }
}
