package feature.blotter;

import jclient.CustomTable;
import jclient.FixOrder;
import jclient.TableRow;
import jclient.TablePageModel;
import pelbetec.selection.SelectionModel;

/**
 * The table of a tickets panel: the orders with their child orders and executions.
 */
public class TicketsTable extends CustomTable implements BlotterView.OrdersTable, BlotterView.ExecutionsTable {
  private final TicketsPanel panel;
  private String configureTitle;
  private String configureTab;
  private SelectionModel selectionModel;

  public TicketsTable(TablePageModel model, TicketsPanel panel) {
    super(model);
    this.panel = panel;
    // clicks on the tickets go to the panel's click handler (on the press: a double-click's
    // release goes to the cell editor it opens)
    addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent e) {
        panel.handleMouse(e);
      }
    });
  }

  /** Remembers what the column configuration popup of this table names and selects. */
  public void addColumnConfigurePopup(String title, String tabName, SelectionModel selection) {
    this.configureTitle = title;
    this.configureTab = tabName;
    this.selectionModel = selection;
  }

  /** Drops the tickets the filters now refuse and shows the orders they accept (finished ones: old orders). */
  public void applyFilters() {
    TicketsModel model = TicketsPanel.getModelOf(panel);
    TicketConfig config = TicketsPanel.getFilterOf(panel);
    for (int i = model.getRowCount() - 1; i >= 0; i--)
      if (!config.accepts(model.getRow(i).getOrder()))
        model.removeRow((TableRow)model.getRow(i), i);
    for (FixOrder order : jclient.TradingClient.getInstance().getOrderManager().getAllOrders())
      if (config.accepts(order) && (order.isActive() || config.keepsTickets() && (order.hasFills() || order.isFinished())))
        panel.addOrder(order);
    TicketsPanel.refreshOf(panel);
  }

  public void refilter() {
    TicketsPanel.refreshOf(panel);
  }
}
