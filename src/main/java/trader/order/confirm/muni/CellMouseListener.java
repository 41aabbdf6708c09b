/*
 * Tracks a press and release on one cell of a ComparableBondsTable. The press stores the view row
 * and model column in the table and repaints that cell. The release repaints the cell again,
 * schedules a CellUpdateTask on the event thread when it lands on the same cell, then resets the
 * stored press to -1. CellHoverListener clears the same stored values when the pointer moves away.
 */
package trader.order.confirm.muni;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CellMouseListener extends MouseAdapter {
    final ComparableBondsTable table;
    CellMouseListener(ComparableBondsTable table) {
        this.table = table;
    }


    @Override
    public void mousePressed(MouseEvent e) {
        // Presses with other buttons leave any stored press untouched.
        if(!SwingUtilities.isLeftMouseButton(e))
            return;
        ComparableBondsTable.setPressX(table, table.rowAtPoint(e.getPoint()));
        ComparableBondsTable.setPressY(table, table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())));
        // The stored model column is mapped back to a view index because getCellRect takes view
        // coordinates.
        Rectangle cellRect = table.getCellRect(ComparableBondsTable.getPressX(table), table.convertColumnIndexToView(ComparableBondsTable.getPressY(table)), true);
        table.repaint(cellRect);
    }


    @Override
    public void mouseReleased(MouseEvent e) {
        boolean guard = MuniOrderConfirm.guardFlag;
        int x = table.rowAtPoint(e.getPoint());
        int y = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
        // Repaints the cell where the press happened, not where the release happened, so that cell
        // is redrawn once the press ends.
        Rectangle cellRect = table.getCellRect(ComparableBondsTable.getPressX(table), table.convertColumnIndexToView(ComparableBondsTable.getPressY(table)), true);
        table.repaint(cellRect);
        int newX = ComparableBondsTable.getPressX(table);
        if(!guard) {
            // Released on the pressed cell: handle it as a click on that cell
            if(newX == x) {
                int newY = ComparableBondsTable.getPressY(table);
                if(newY == y)
                    SwingUtilities.invokeLater(new CellUpdateTask(this, x, y));
            }
            // Reset after every release, click or not, so a later release cannot match an old
            // press.
            ComparableBondsTable.setPressX(table, -1);
            ComparableBondsTable.setPressY(table, -1);
        }
    }
}
