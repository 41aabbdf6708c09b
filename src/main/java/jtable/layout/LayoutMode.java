package jtable.layout;

import java.awt.event.MouseEvent;

import jcolumn.Column;
import jcolumn.OrderColumn;
import jcolumn.TickerColumn;

/**
 * How a page shows its rows: live orders, completed orders, or compressed to one row per ticker.
 */
public enum LayoutMode {
	LIVE, COMPLETED, COMPRESSED;

	/** The ticker column under the mouse, or null. */
	public Column findTickerColumn( MouseEvent event, LayoutTable table) {
		Column c = table.columnAt( event.getPoint());
		return c instanceof TickerColumn ? c : null;
	}

	/** The order column under the mouse, or null. In compressed mode there are no order rows. */
	public Column findOrderColumn( MouseEvent event, LayoutTable table) {
		if( this == COMPRESSED)
			return null;
		Column c = table.columnAt( event.getPoint());
		return c instanceof OrderColumn ? c : null;
	}
}
