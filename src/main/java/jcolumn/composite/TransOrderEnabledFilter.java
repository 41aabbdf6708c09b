/*
 * Decides whether the transmit action shows. In mode 0 the table must be a LayoutModel, page
 * tables also need trade permission, and the layout must not hide column setting 3294. The order
 * must then be transmittable in the context OrdersModel derives from the table. Other modes check
 * only the table type.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TradingClient;

import jtable.basic.BasicTableModel;
import jtable.layout.LayoutModel;

import trader.alert.table.orders.OrdersModel;

/** filter for the transmit-order action column
 */
class TransOrderEnabledFilter
	implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		boolean result = i_table instanceof LayoutModel;
		if (CompositeColumns.mode == 0)
		{
			if (!result)
				return false;
			final LayoutModel lm = (LayoutModel)i_table;
			result = lm instanceof TablePageModel;
			if (result)
			{
				// page tables also need trading to be enabled
				if (!TradingClient.getInstance().getSession().getPermissions().canTrade())
					return false;
			}
			result = lm.getLayout().getColumnSettings().isHidden(3294);
			if (result)
				return false;
			return i_order.canTransmit(OrdersModel.getContext(i_table));
		}
		return result;
	}
}
