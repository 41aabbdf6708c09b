package feature.clearing;

import java.util.BitSet;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The table of clearing and allocation entries: single selection, a focus row (the row under the
 * keyboard or mouse), per-row highlight and bold states, styled cells and the shared text header.
 */
public class ClearingTable extends JTable
{
  private static TableCellRenderer headerRenderer;

  /** The renderer of every clearing table header. */
  static synchronized TableCellRenderer headerRenderer()
  {
    if (headerRenderer == null)
      headerRenderer = new TextCellRenderer();
    return headerRenderer;
  }

  /** Highlighted and bold rows, by row index. */
  public static class RowStates
  {
    private final BitSet highlighted = new BitSet();
    private final BitSet bold = new BitSet();

    public boolean isHighlighted(int row) {return row >= 0 && highlighted.get(row);}

    public boolean isBold(int row) {return row >= 0 && bold.get(row);}

    public void setHighlighted(int row, boolean on) {highlighted.set(row, on);}

    public void setBold(int row, boolean on) {bold.set(row, on);}

    public void clear()
    {
      highlighted.clear();
      bold.clear();
    }
  }

  private final RowStates rowStates = new RowStates();
  private int focusRow = -1;

  public ClearingTable(TableModel model)
  {
    super(model);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setTableHeader(new ClearingTableHeader(this, getColumnModel()));
    setDefaultRenderer(Object.class, new StyledTableCellRenderer());
    setShowGrid(false);
  }

  public RowStates getRowStates() {return rowStates;}

  public int getFocusRow() {return focusRow;}

  public void setFocusRow(int row)
  {
    if (row == focusRow)
      return;
    focusRow = row;
    repaint();
  }
}
