package feature.blotter;

import java.awt.event.MouseEvent;

import jclient.FixOrder;
import jclient.OrderCreator;
import jclient.TableRow;
import jclient.TradingClient;

/**
 * The tool bar actions of a blotter: refresh its tables, re-apply its filters and show the status
 * of the selected ticket; as the tickets table's click handler, a double-click on a ticket makes a
 * child order of it and the cancel column cancels the selected ticket.
 */
class BlotterActions implements TicketConfig.ActionHandler {

  final TicketsPanel view;

  BlotterActions(TicketsPanel view) {
    this.view = view;
  }

  /** Reloads the summary and filters the orders again. */
  static void refresh(BlotterActions actions) {
    actions.view.getSummaryTable().reload();
    applyFilter(actions, true, true, null);
  }

  /** Re-applies the filter bar to the executions and/or the orders; the source is the field that changed, if any. */
  static void applyFilter(BlotterActions actions, boolean executions, boolean orders, Object source) {
    if (executions) {
      actions.view.getExecutionsTable().refilter();
    }
    if (orders) {
      actions.view.getOrdersTable().applyFilters();
    }
  }

  /** Shows the status of the first selected ticket. */
  static void showDetails(BlotterActions actions) {
    TableRow[] rows = actions.view.getCustomTable().getSelectedRowObjects();
    FixOrder order = rows.length > 0 ? rows[0].getOrder() : null;
    if (order != null) {
      TradingClient.getInstance().getOrderManager().showStatus(order, null);
    }
  }

  /** A double-click on a ticket creates an order of it (see TicketsPanel.createOrderCreator) and submits it as its child. */
  public void onMouseClicked(TicketsPanel panel, MouseEvent e) {
    int row = panel.getCustomTable().rowAtPoint(e.getPoint());
    if (e.getClickCount() != 2 || !javax.swing.SwingUtilities.isLeftMouseButton(e) || row < 0)
      return;
    FixOrder ticket = panel.getModel().getRow(panel.getCustomTable().convertRowIndexToModel(row)).getOrder();
    if (panel.getCustomTable().isEditing())
      panel.getCustomTable().getCellEditor().cancelCellEditing();
    OrderCreator creator = panel.createOrderCreator(ticket, null);
    if (creator != null)
      panel.submitOrder(ticket, creator, false, false, null);
  }

  /** The selected ticket is cancelled, when it can be. */
  public void onCancelClicked(TicketsPanel panel) {
    TableRow[] rows = panel.getCustomTable().getSelectedRowObjects();
    FixOrder ticket = rows.length > 0 ? rows[0].getOrder() : null;
    if (TicketsPanel.checkOrderState(panel, ticket, true))
      TradingClient.getInstance().getOrderManager().cancelOrder(ticket);
  }
}
