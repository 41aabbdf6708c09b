package elrelin;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of column-id tables.
 */
public class ColumnCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
}
