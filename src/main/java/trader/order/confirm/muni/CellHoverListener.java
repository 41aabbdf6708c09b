/*
 * Mouse-motion listener that cancels a pending cell press on a ComparableBondsTable when the
 * pointer drifts away, by resetting the stored press row and column to -1.
 */
package trader.order.confirm.muni;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class CellHoverListener extends MouseMotionAdapter {

    final ComparableBondsTable table;
    CellHoverListener(ComparableBondsTable table) {
        this.table = table;
    }


    // Clears the pressed cell once the pointer is on another row and another column
    @Override
    public void mouseMoved(MouseEvent e) {
        boolean guard = MuniOrderConfirm.guardFlag;
        // The row is a view row, and the column is converted to a model index so it matches the
        // model column stored on press.
        int x = table.rowAtPoint(e.getPoint());
        int y = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
        int pressed = ComparableBondsTable.getPressX(table);
        int current = x;
        if(!guard) {
            if(pressed == current)
                return;
            pressed = ComparableBondsTable.getPressY(table);
            current = y;
        }
        // For example, a press at row 2, column 3 survives a move to row 4, column 3, but a move
        // to row 4, column 5 clears it.
        if(pressed != current) {
            ComparableBondsTable.setPressX(table, -1);
            ComparableBondsTable.setPressY(table, -1);
        }
    }
}
