/*
 * Registers itself on the table's header when constructed and builds a new ColumnHeaderMenu on
 * each popup trigger, for the column under the mouse; dispose removes the registration, so call it
 * before the table is dropped.
 */
package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import trader.action.TaggedAction;

/**
 * The right-click menu of a page table's header: it offers the table's customize-layout action.
 * dispose() takes it off the header again.
 */
public class ConfigurePopupAdapter extends MouseAdapter {
    private final JTable table;
    private final TaggedAction customizeAction;
    private final JTableHeader header;

    public ConfigurePopupAdapter(JTable table, TaggedAction customizeAction) {
        this.table = table;
        this.customizeAction = customizeAction;
        // A table without a header leaves header null; then no listener is added and dispose does
        // nothing.
        this.header = table.getTableHeader();
        if (header != null) {
            header.addMouseListener(this);
        }
    }

    /**
     * Press and release are both checked because which of them is the popup trigger differs by
     * platform.
     */
    public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
    }

    public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
    }

    private void showIfTrigger(MouseEvent e) {
        // Without a customize action no menu opens at all.
        if (!e.isPopupTrigger() || customizeAction == null) {
            return;
        }
        // Only a LayoutTable can name the clicked column; otherwise column is null and the menu
        // leaves out the compressed-view item.
        jcolumn.Column column = table instanceof jtable.layout.LayoutTable
                ? ((jtable.layout.LayoutTable) table).columnAt(e.getPoint()) : null;
        JPopupMenu menu = new ColumnHeaderMenu(table, column, customizeAction);
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    public JTable getTable() {
        return table;
    }

    public void dispose() {
        if (header != null) {
            header.removeMouseListener(this);
        }
    }
}
