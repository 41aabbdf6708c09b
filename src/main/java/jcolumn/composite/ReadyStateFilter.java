package jcolumn.composite;

import jclient.FixOrder;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TradingClient;

import jtable.basic.BasicTableModel;
import jtable.layout.LayoutModel;

/** this is shared between the cancel column of the order tables and
 *  the one in the scanner window.
 */
class ReadyStateFilter
	implements ColumnFilter
{
	/**
	 * In mode 0 the order must be in a layout table whose column 3296 is not hidden, and page
	 * tables also need trade permission. The order must also be cancellable and not automatically
	 * routed. Other modes only check for a layout table.
	 */
	public boolean test( BasicTableModel i_table, FixOrder i_order, TableRow i_row )
	{
		boolean result = i_table instanceof LayoutModel;
		if (CompositeColumns.mode == 0)
		{
			if (!result)
				return false;
			LayoutModel lm = (LayoutModel)i_table;
			result = lm instanceof TablePageModel;
			if (result)
			{
				// page tables also need trading to be enabled
				if (!TradingClient.getInstance().getSession().getPermissions().canTrade())
					return false;
			}
			result = lm.getLayout().getColumnSettings().isHidden(3296);
			if (result)
				return false;
			result = i_order.getState().isCancellable();
			if (!result)
				return false;
			// In mode 0, automatically routed orders never get the cancel action, even when
			// cancellable.
			result = i_order.getRouting().isAutomatic();
			return !result;
		}
		return result;
	}
}
