package trader.common.ui;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table with editable cells; destroy() ends a running edit and stops listening to the model.
 */
public class JtsEditableTable extends JTable {
	private static final long serialVersionUID = 1L;

	public JtsEditableTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}

	public void destroy() {
		if (isEditing() && getCellEditor() != null)
			getCellEditor().cancelCellEditing();
		getModel().removeTableModelListener(this);
	}
}
