package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table header whose tooltip is the tooltip of the column under the mouse.
 */
public class BasicTableHeader extends JTableHeader {
	private static final long serialVersionUID = 1L;

	/** Made without columns: the header shows those of the table it is put on. */
	private boolean columnsOfTable;

	public BasicTableHeader() {
		super();
		columnsOfTable = true;
	}

	@Override public void setTable( javax.swing.JTable table) {
		super.setTable( table);
		if( columnsOfTable && table != null)
			setColumnModel( table.getColumnModel());
	}

	public BasicTableHeader( TableColumnModel model) {
		super( model);
	}

	@Override public String getToolTipText( MouseEvent event) {
		if( !ColumnTooltips.showTips)
			return null;
		int index = columnAtPoint( event.getPoint());
		if( index < 0 || getTable() == null)
			return super.getToolTipText( event);
		TableColumn tc = getColumnModel().getColumn( index);
		int modelIndex = tc.getModelIndex();
		if( getTable().getModel() instanceof BasicTableModel) {
			IColumn c = ((BasicTableModel)getTable().getModel()).getColumn( modelIndex);
			if( c != null && c.getToolTip() != null)
				return c.getToolTip();
		}
		return super.getToolTipText( event);
	}
}
