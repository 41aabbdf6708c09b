/*
 * Table that shows one side of the market depth book; a side of '1' is buy and any other value is
 * sell. The side picks the table tag and decides whether a column move is mirrored. A mouse
 * listener records the clicked row through the static hooks and hands clicks to the hotkey manager
 * as events tagged with this table's column id. getSelections turns the selected row into a single
 * DepthRowSelection, with the price taken from the depth row and the quantity chosen by the order
 * defaults for the context's symbol.
 */
package lannovio;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import feature.integratedticket.marketdepth.MarketDepthRow;

import jclient.OrderContext;
import jclient.TableRow;

import jcolumn.Layout;
import jcolumn.TickerColumns;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.AccountInfo;

import belvalio.IContentProvider;
import belvalio.OrderDefault;

import jtable.basic.TableUtils;
import jtable.row.RowModel;

import trader.common.data.table.DataTable;
import trader.common.ContextSupplier;

public class OneSideBookTable extends DataTable
{
  private static final String QUOTA_TABLE = "Quota Table";
  private final HotkeyMgr m_hotkeyMgr;
  private final ContextSupplier m_ecHolder;
  /**
   * Compared with '1' (char code 49) for buy; every other value is treated as sell.
   */
  private char m_side;
  private int m_colId;
  /**
   * Stays -1 until the mouse listener stores a row through setClickedRow.
   */
  private int m_selectedRow = -1;

  public ContextSupplier ecHolder() { return this.m_ecHolder; }

  public OneSideBookTable(HotkeyMgr hotkeyMgr, ContextSupplier ecHolder, IContentProvider cp, Layout fieldLayout, RowModel rowModel, TableColumnModel tcm, int[] modelColumnToRowId, char side, int colId)
  {
    // The tag is always built with the level 2 flag set, so side '1' yields "Quota Table Buy level
    // 2".
    super(cp, fieldLayout, constructTableTag(true, side), rowModel, tcm, modelColumnToRowId);

    this.m_hotkeyMgr = hotkeyMgr;
    this.m_ecHolder = ecHolder;
    this.m_side = side;
    this.m_colId = colId;
    
    setForeground(Color.yellow);
    setBackground(BookColors.BACKGROUND);
    // Single selection, so getSelections reads one row.
    getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    addMouseListener(new BookMouseListener(this));
    TableUtils.setupTable(this, false);
  }

  protected void setupCellRenderers() {
    // Every column gets the same shared book cell renderer.
    for (int i = 0; i < getColumnCount(); i++)
    	getColumnModel().getColumn(i).setCellRenderer(BookRenderers.CELL_RENDERER);
  }

  private void handleMouseClickEvent(MouseEvent e) {
    // The event carries this table's column id, letting the hotkey manager tell the tables apart.
    HotkeyMouseEvent hme = new HotkeyMouseEvent(e, this.m_colId, 2);
    this.m_hotkeyMgr.processMouseEvent(hme);
  }

  private static String constructTableTag(boolean isLevel2, char side) {
    String tag = "Quota Table";
    tag = tag + (side == '1' ? " Buy" : " Sell");
    tag = tag + (isLevel2 ? " level 2" : "");

    return tag;
  }

  @Override
  public AccountInfo[] getSelections(SelectionFilter filter) {
    int row = getSelectedRow();
    // With nothing selected an empty array is returned, never null.
    if (row == -1)
    {
      return new AccountInfo[0];
    }

    OrderContext oc = this.m_ecHolder.getContext();

    OrderDefault od = this.m_ecHolder.getContext().getSettings().getOrderDefaults()
      .find(this.m_ecHolder.getContext().getSymbol(),
      this.m_ecHolder.getContext().getSecType());

    double price = 0.0D;
    int quantity = 0;
    RowModel model = (RowModel)getModel();
    TableRow tableRow = model.getRow(row);
    // Only a MarketDepthRow supplies price and size; any other row leaves the price at 0 and the
    // quantity at 0.
    boolean bookRow = tableRow instanceof MarketDepthRow;

    if (bookRow) {
      price = ((MarketDepthRow)tableRow).getPrice();
      quantity = ((MarketDepthRow)tableRow).getSize();
    }

    boolean useBookSize = od.useBookSize();

    // Book size means the depth size scaled by the lot: size 5 with a lot size of 100 gives 500.
    if (useBookSize) {
      quantity *= oc.getLotSize();
    }
    else {
      // case numbers come from the size mode's ordinal lookup
      switch (SizeModeCases.SIZE_MODE[od.getSizeMode().ordinal()]) {
      case 1:
        quantity = od.getDefaultSize();
        break;
      case 2:
        quantity = oc.calculateSize(this.m_side, od.getAmount());
        break;
      case 3:
        quantity = this.m_side == 49 ? oc.getQuote().getAskSize() : oc.getQuote().getBidSize();

        quantity *= oc.getLotSize();
      }

    }

    // Exactly one selection is returned, wrapping the order context and this table.
    DepthRowSelection rowSelection = new DepthRowSelection(oc, this);
    rowSelection.setQuantity(quantity);
    rowSelection.setPrice(price);

    AccountInfo[] selections = { rowSelection };
    return selections;
  }

  @Override
  public boolean onColumnMove(int fromIndex, TableColumn column, MouseEvent e) {
    if (column == null)
    {
      return false;
    }

    // A move is applied only when the column's model index differs from the position it is moving
    // from.
    int model = column.getModelIndex();

    if (model != fromIndex)
    {
      if (this.m_side == '1') {
        // mirrored layout: convert to the opposite end
        if (columnLayout().isMirrored()) {
          // With 6 columns, model index 1 becomes 4 and fromIndex 3 becomes 2; the sell side moves
          // the indices unchanged.
          model = getColumnCount() - 1 - model;
          fromIndex = getColumnCount() - 1 - fromIndex;
        }

        columnLayout().moveColumn(model, fromIndex);
      }
      else {
        columnLayout().moveColumn(model, fromIndex);
      }
    }

    // Clears the header's drag state, then repaints and notifies layout listeners; true is
    // returned for any non-null column.
    getTableHeader().setDraggedColumn(null);
    getTableHeader().setDraggedDistance(0);

    getTableHeader().repaint();
    repaint();

    columnLayout().fireLayoutChanged();
    return true;
  }

  public void setSlbMode(boolean slbMode)
  {
    TickerColumns columns = columnLayout().getTickerColumns();
    // Column 530 is shown only in SLB mode and hidden otherwise.
    columns.setHidden(530, !slbMode);
    getTableHeader().repaint();
    repaint();
    columnLayout().fireLayoutChanged();
  }

  // Entry points of the mouse listener
  static void setClickedRow(OneSideBookTable table, int row) {
    table.m_selectedRow = row;
  }

  static int getClickedRow(OneSideBookTable table) {
    // Returns -1 if the listener has not yet recorded a click.
    return table.m_selectedRow;
  }

  static void handleRowClick(OneSideBookTable table, MouseEvent e) {
    table.handleMouseClickEvent(e);
  }
}
