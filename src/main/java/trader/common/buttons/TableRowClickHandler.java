/*
 * Toggles a table row when a click lands in the toggler's column. The view column under the
 * pointer is converted to a model index, so the match still holds after columns are reordered. A
 * click outside every column gives -1 and is ignored.
 */
package trader.common.buttons;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jtable.expandable.RowToggler;

class TableRowClickHandler extends MouseAdapter {
	/**
	 * @param table
	 * @param toggler
	 */
	TableRowClickHandler(final JTable table, final RowToggler toggler) {
		this.table = table;
		this.toggler = toggler;
	}
	/**
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		int colIdx = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
		
	
		if( colIdx < 0 ) {
			return;
		}
		// For example, with toggle column 0 moved to view position 2, a click at view column 2
		// converts to 0 and toggles the clicked row.
		if( colIdx == toggler.getToggleColumn()) {
			toggler.toggleRow(table.rowAtPoint(e.getPoint()));
		}	
	}
	final RowToggler toggler;
	final JTable table;
}//	class TableRowClickHandler
