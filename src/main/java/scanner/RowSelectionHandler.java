/*
 * On a selection change, hides the scanner table's shared help popup via hideAfter(100), but only
 * when the table manager's active table is not this handler's row table.
 */
package scanner;

import jclient.RowTable;

import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionListener;

import jtable.row.TableContext;

class RowSelectionHandler implements SelectionListener {
  final ScannerTable2 table;
  
  final RowTable rowTable;
  
  RowSelectionHandler(ScannerTable2 table, RowTable rowTable) {
    this.table = table;
    this.rowTable = rowTable;
  }
  
  public void selectionChanged(SelectionEvent e) {
    RowTable tgt = TableContext.getInstance().getTableManager().getActiveTable();
    // Reference comparison: only this exact row table instance counts as active.
    if (this.rowTable != tgt)
      ScannerTable2.getHelpPopup().hideAfter(100); 
  }
}
