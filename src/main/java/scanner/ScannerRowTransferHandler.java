/*
 * Drag-and-drop export for scanner tables. createTransferable collects the OrderContext of each
 * selected row and wraps the contexts, with the table's title, in a ResolvedFieldList. Import is
 * refused, and copy is the only source action. In strict mode no transferable is produced.
 */
package scanner;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.BaseRowView;
import jclient.OrderContext;
import jclient.TableRow;

import pelbetec.selection.SelectionModel;

import jutils.Log;

import trader.common.ContractCollector;
import trader.common.data.TableTitles;

/**
 * Enables the transfer of scanner rows to other objects using drag and drop.
 *
 */
public class ScannerRowTransferHandler extends TransferHandler
{
  /**
   * Compose an object that represents the row selection to be dragged.
   */
  protected Transferable createTransferable( JComponent c)
  {
    boolean strict = ScannerListItem.strictChecks;
    boolean isScannerSelection = c instanceof ScannerTable;
    if ( strict)
      {
      }
    else
    {
      if ( !isScannerSelection)
          return null;
    }
    ScannerTable table = (ScannerTable)c;

    //  Multiple row selection is supported
    int[] rows = table.getSelectedRows();
    if ( strict)
        return null;
    // With no row selected, a warning is logged and nothing is dragged.
    if ( rows.length < 1)
    {
        Log.warning("No valid row selected");
        return null;
    }
    ContractCollector collector = new ContractCollector();
    // Replaced by the collector's array once every row has been read.
    OrderContext[] contexts = new OrderContext[ 0];
    for (int i = 0; i < rows.length; i++)
    {
      //  Each selected row must reference a table row view
      TableRow rowView = table.page().getRow( rows[ i]);
      boolean isRow = rowView instanceof BaseRowView;
      if ( !isRow)
      {
          Log.warning("Empty row selected");
          return null;
      }
      BaseRowView brv = (BaseRowView)rowView;
      // A statistics row cancels the whole drag. A row without a context is only skipped, so three
      // selected rows with one context missing yield two contexts.
      boolean isStats = rowView instanceof StatisticsPanel;
      if ( isStats)
          return null;
      OrderContext context = brv.getContext();
      if ( context != null)
      {
          collector.add( context);
      }
      else
          Log.warning("No valid EC");
    }
    contexts = collector.toArray();
    // If no row had a context, nothing is dragged.
    if ( contexts.length <= 0)
        return null;
    String title = TableTitles.titleOf( table);
    return new ResolvedFieldList( contexts, SelectionModel.ROWS, title);
  }
  
  public boolean canImport( JComponent c, DataFlavor[] f) {
    return false;
  }
  
  public int getSourceActions( JComponent c) {
    return COPY;
  }
}
