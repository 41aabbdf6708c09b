package feature.blotter;

import jclient.FixOrder;
import jclient.TableRow;
import jclient.TradingClient;

/**
 * The tool bar actions of a blotter: refresh its tables, re-apply its filters and show the status
 * of the selected ticket.
 */
class BlotterActions {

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
}
