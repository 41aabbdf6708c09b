/*
 * Holds one shared cell renderer for the depth book tables that right-aligns every cell and paints
 * unselected cells with the BookColors background and foreground.
 */
package lannovio;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer of the depth book tables: right-aligned, yellow on black.
 */
final class BookRenderers {
    static final TableCellRenderer CELL_RENDERER = new DefaultTableCellRenderer() {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass call sets the text and the selection colours first. Only unselected
            // cells are then recoloured, so selected rows keep the table's highlight.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setHorizontalAlignment(SwingConstants.RIGHT);
            if (!isSelected) {
                setBackground(BookColors.BACKGROUND);
                setForeground(BookColors.FOREGROUND);
            }
            // The same renderer instance is returned for every cell and table using it.
            return this;
        }
    };

    private BookRenderers() {
    }
}
