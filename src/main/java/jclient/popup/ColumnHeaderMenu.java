package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ji18n.Language;

import jcolumn.Column;

import trader.action.TaggedAction;

/**
 * The right-click menu of one column of a table's header: customize the layout, or show the table
 * compressed by the column.
 */
public class ColumnHeaderMenu extends JPopupMenu {
    private final JTable table;
    private final Column column;

    public ColumnHeaderMenu(JTable table, Column column, TaggedAction customizeAction) {
        this.table = table;
        this.column = column;
        if (customizeAction != null) {
            add(customizeAction.createMenuItem());
        }
        if (column != null) {
            JMenuItem compressed = new JMenuItem(Language.get("Compressed_View"));
            compressed.addActionListener(new CompressedViewListener(this));
            add(compressed);
        }
    }

    static JTable getTable(ColumnHeaderMenu menu) {
        return menu.table;
    }

    static Column getColumn(ColumnHeaderMenu menu) {
        return menu.column;
    }
}
