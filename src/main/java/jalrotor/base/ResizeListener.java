package jalrotor.base;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTable;

/**
 * The header of an account table sits in its own row above the table (see
 * BasePanel.wrapTable); when the table is resized the header is laid out again to match it.
 */
class ResizeListener extends ComponentAdapter {
    final BasePanel owner;
    final JTable table;

    ResizeListener(BasePanel owner, JTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (table.getTableHeader() != null) {
            table.getTableHeader().revalidate();
            table.getTableHeader().repaint();
        }
    }
}
