package feature.blotter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.FixOrder;
import jclient.TablePageModel;
import jclient.TableRow;
import jcolumn.Layout;
import jtable.jtsrow.JtsRow;
import jtable.layout.LayoutStyle;
import trader.common.data.table.RowKey;

/**
 * The page model of a tickets panel: one row per order, sorted by order id, with the layout
 * frozen while the panel is being changed.
 */
public class TicketsModel extends TablePageModel implements BlotterView.SummaryTable {
  private final TicketsPanel panel;
  private int frozen;

  public TicketsModel(Layout layout, LayoutStyle style, boolean editable, TicketsPanel panel) {
    super(layout, style, editable);
    this.panel = panel;
  }

  /** The row that shows the order of {@code key}, or null. */
  public TableRow find(RowKey key) {
    for (int i = 0; i < getRowCount(); i++) {
      TableRow row = getRow(i);
      if (row != null && row.getOrder() != null && key.equals(new RowKey(row.getOrder())))
        return row;
    }
    return null;
  }

  public void addRow(Object row) {
    addRow((TableRow)row);
  }

  /** Removes the row and hands back the index it had, or -1. */
  public int removeRow(JtsRow row) {
    for (int i = 0; i < getRowCount(); i++) {
      if (getRow(i) == (Object)row) {
        removeRow((TableRow)(Object)row, i);
        return i;
      }
    }
    return -1;
  }

  /** Sorts the rows by ticket, each ticket's child orders under it, and by order id. */
  public void sort() {
    List<TableRow> rows = new ArrayList<TableRow>();
    for (int i = 0; i < getRowCount(); i++)
      rows.add(getRow(i));
    Collections.sort(rows, Comparator.comparingInt((TableRow r) -> ticketOf(r.getOrder())).thenComparingInt(r -> r.getOrder() == null ? 0 : r.getOrder().getOrderId()));
    for (int i = 0; i < rows.size(); i++) {
      if (getRow(i) != rows.get(i)) {
        removeRow(getRow(i), i);
        insertRow(i, rows.get(i));
      }
    }
  }

  /** The id of the ticket the order belongs to: its first parent, or itself. */
  private static int ticketOf(FixOrder order) {
    while (order != null && order.getParent() != null)
      order = order.getParent();
    return order == null ? 0 : order.getOrderId();
  }

  /** Bit 1 set when the row is shown on this page. */
  public int getRowState(Object row) {
    for (int i = 0; i < getRowCount(); i++)
      if (getRow(i) == row)
        return 1;
    return 0;
  }

  public void reload() {
    if (frozen == 0)
      fireTableDataChanged();
  }

  public void freezeLayout() {
    frozen++;
  }

  public void unfreezeLayout() {
    if (frozen > 0)
      frozen--;
    reload();
  }

  /** A click in the cancel column cancels through the panel's config. */
  public void onCancelColumnClicked() {
    TicketConfig config = TicketsPanel.getFilterOf(panel);
    if (config.getActionHandler() != null)
      config.getActionHandler().onCancelClicked(panel);
  }
}
