package elrelin;

import javax.swing.JTable;

/**
 * The column table model of a bond list, attached to the table that shows it.
 */
public class SecurityTableModel extends ColumnTableModel {
	private static final long serialVersionUID = 1L;

	private JTable table;

	public SecurityTableModel(ColumnSet columns, Object data) {
		super(columns, data, false);
	}

	public void attachTable(JTable table) {
		this.table = table;
		table.setModel(this);
	}

	public JTable getTable() {
		return table;
	}
}
