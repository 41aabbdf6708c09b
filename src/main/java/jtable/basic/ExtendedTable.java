package jtable.basic;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * BasicTable that keeps its column widths when the model's structure changes.
 */
public class ExtendedTable extends BasicTable {
	private static final long serialVersionUID = 1L;

	public ExtendedTable() {
		super();
	}

	public ExtendedTable( TableModel model) {
		super( model);
	}

	public ExtendedTable( TableModel model, TableColumnModel columnModel) {
		super( model, columnModel);
	}
}
