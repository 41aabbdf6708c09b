package jtable.basic;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The ordered columns of a {@link BasicTableModel}.
 */
public class ColumnList extends ArrayList<IColumn> {
	private static final long serialVersionUID = 1L;

	public IColumn getColumn( int index) {
		return index >= 0 && index < size() ? get( index) : null;
	}

	/** One TableColumn per column, model index i for column i. */
	public TableColumnModel createColumnModel() {
		DefaultTableColumnModel model = new DefaultTableColumnModel();
		for( int i = 0; i < size(); i++) {
			IColumn column = get( i);
			TableColumn tc = new TableColumn( i, column.getWidth());
			tc.setHeaderValue( column.getHeaderText());
			if( column.getCellRenderer() != null)
				tc.setCellRenderer( column.getCellRenderer());
			model.addColumn( tc);
		}
		return model;
	}
}
