/*
 * Runnable that selects one table row, moves keyboard focus into the editor component of a given
 * cell and then repaints that cell.
 */
package feature.blotter;

import java.awt.Rectangle;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * for gaining focus on selected cell
 */
class CellFocuser implements Runnable {

  final int row;
  final int column;
  final BlotterTable table;

  CellFocuser(BlotterTable table, int row, int column) {
    this.table = table;
    this.row = row;
    this.column = column;
  }

  @Override
  public void run() {
    // In mode 0 a row or column of -1 stops the run; in other modes only a row of -1 does.
    int mode = TicketsPanel.mode;
    if (mode == 0 && row == -1)
      return;
    if (mode == 0 ? column == -1 : row == -1)
      return;

    Rectangle rectangle = table.getCellRect(row, column, false);
    table.getSelectionModel().setSelectionInterval(row, row);
    // In mode 0 the cell must start editing and its editor must be a DefaultCellEditor, because
    // the focus call below casts the editor to that type.
    if (mode == 0) {
      if (!table.editCellAt(row, column))
        return;
      TableCellEditor editor = table.getCellEditor();
      if (editor == null || !(table.getCellEditor() instanceof DefaultCellEditor))
        return;
    }
    ((DefaultCellEditor)table.getCellEditor()).getComponent().requestFocus();
    table.repaint(rectangle);
  }
}
