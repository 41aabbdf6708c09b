/*
 * Header cell renderer that reuses one DefaultTableCellRenderer for every header cell: each call
 * copies the header's font and colours, centres the text with the icon leading, and asks the
 * subclass for the icon of the cell's model column.
 */
package jcolumn.sort;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the header cells of a table, each with the icon of its sort state (null for none).
 */
public abstract class SortIconProvider implements TableCellRenderer {
	/**
	 * One shared label: every call overwrites its settings, so a component returned earlier
	 * changes on the next call, as Swing renderers are painted one cell at a time.
	 */
	private final DefaultTableCellRenderer label = new DefaultTableCellRenderer();

	public abstract Icon getIcon( JTable table, int row, int modelColumn, int viewColumn);

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setHorizontalTextPosition(SwingConstants.LEADING);
		// A null table or header skips the styling, leaving the colours from the previous call.
		JTableHeader header = table == null ? null : table.getTableHeader();
		if (header != null) {
			label.setFont(header.getFont());
			label.setForeground(header.getForeground());
			label.setBackground(header.getBackground());
		}
		label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		label.setText(value == null ? "" : value.toString());
		// The view index is converted to a model index so a reordered header still finds the right
		// sort state; view column 0 showing model column 3 passes 3 and 0.
		label.setIcon(table == null ? null : getIcon(table, row, table.convertColumnIndexToModel(column), column));
		return label;
	}
}
