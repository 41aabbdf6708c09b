package feature.blotter;

import jclient.CustomTable;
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
  }

  /** Remembers what the column configuration popup of this table names and selects. */
  public void addColumnConfigurePopup(String title, String tabName, SelectionModel selection) {
    this.configureTitle = title;
    this.configureTab = tabName;
    this.selectionModel = selection;
  }

  public void applyFilters() {
    TicketsPanel.refreshOf(panel);
  }

  public void refilter() {
    TicketsPanel.refreshOf(panel);
  }
}
