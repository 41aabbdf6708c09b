/*
 * Passes mouse drags to the table's static drag handler; ordinary mouse moves fall through to the
 * adapter's empty default.
 */
package jclient;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TableMouseDragListener extends MouseMotionAdapter {
    /** Target table */
    final CustomTable table;

    TableMouseDragListener(CustomTable parentTable) {
        table = parentTable;
    }

    /**
     * Forwards drag events to the table
     * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseDragged(MouseEvent ev) {
        CustomTable.forwardMouseDragged(table, ev);
    }
}
