package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * A column list that also gives its column model.
 */
public class ColumnSet extends ColumnList {
	private static final long serialVersionUID = 1L;

	public TableColumnModel getColumnModel() {
		return createColumnModel();
	}
}
