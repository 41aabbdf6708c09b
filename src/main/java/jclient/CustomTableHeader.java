package jclient;

import javax.swing.table.TableCellRenderer;

import jtable.basic.BasicTableHeader;

/**
 * The header of a page table: on the table's column model, drawn by the given renderer (the
 * default header renderer for null).
 */
class CustomTableHeader extends BasicTableHeader {
    CustomTableHeader(CustomTable table, TableCellRenderer renderer) {
        super(table.getColumnModel());
        setTable(table);
        if (renderer != null) {
            setDefaultRenderer(renderer);
        }
    }
}
