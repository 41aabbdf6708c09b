package veldaren;

import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * A row of a table found by a search: the table, the view row and whether the table's groups
 * had to be expanded to show it. {@link #show()} selects the row and scrolls to it.
 */
public class TableRowLocation {

    private final JTable m_table;
    private final int m_row;
    private boolean m_expanded;

    protected TableRowLocation(JTable table, int row) {
        m_table = table;
        m_row = row;
    }

    public static TableRowLocation create(JTable table, int row) {
        return new TableRowLocation(table, row);
    }

    public JTable getTable() {
        return m_table;
    }

    public int getRow() {
        return m_row;
    }

    public boolean isExpanded() {
        return m_expanded;
    }

    public void setExpanded(boolean expanded) {
        m_expanded = expanded;
    }

    public boolean isValid() {
        return m_table != null && m_row >= 0 && m_row < m_table.getRowCount();
    }

    /** Selects the row and scrolls it into view; false when the row is gone. */
    public boolean show() {
        if (!isValid()) {
            return false;
        }
        m_table.getSelectionModel().setSelectionInterval(m_row, m_row);
        Rectangle r = m_table.getCellRect(m_row, 0, true);
        m_table.scrollRectToVisible(r);
        return true;
    }

    @Override
    public String toString() {
        return "row " + m_row + (m_expanded ? " (expanded)" : "");
    }
}
