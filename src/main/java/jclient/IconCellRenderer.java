package jclient;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import jcolumn.Column;

import jtable.basic.BasicCellRenderer;
import jtable.layout.LayoutTable;

/** Table renderer that displays icon in the cell */
public class IconCellRenderer extends BasicCellRenderer {

    /** Current icon associated with column */
    private ImageIcon icon;

    /**
     * @return the icon for current cell. Can be null if the current cell isn't associated with an icon
     */
    public ImageIcon getIcon() {
        return icon;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected,
            boolean isFocused, int rowIndex, int columnIndex) {

        super.getTableCellRendererComponent(table, value, isSelected, isFocused, rowIndex, columnIndex);
        // Cleared on every call because one renderer serves all cells; otherwise a previous cell's
        // icon would remain.
        icon = null;
        if (table instanceof LayoutTable) {
            // Only a LayoutTable supplies column icons; other tables leave icon null.
            Column column = ((LayoutTable) table).layoutModel().columnAt(columnIndex, 0);
            if (column != null) {
                // set current icon associated with column here
                icon = column.getIcon();
            }
        }

        return this;
    }
}
