/*
 * Gates the combo-leg action label. In mode 0 only untransmitted combo orders qualify: combo
 * status 5 shows it, otherwise the order needs pending legs that OrderMessageSink allows acting
 * on. Other modes just test isCombo.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jfix.FixOrderState;

import jtable.basic.BasicTableModel;

import trader.order.OrderMessageSink;

class OrderStatusFilter implements ColumnFilter {
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row) {
		final int mode = CompositeColumns.mode;
		if (mode == 0 && i_order.getState() != FixOrderState.UNTRANSMITTED)
			return false;
		boolean result = i_order.isCombo();
		if (mode != 0)
			return result;
		if (!result)
			return false;
		int orderMsgState = OrderMessageSink.getComboStatus(i_order);
		if (orderMsgState == 5)
			return true;
		if (!OrderMessageSink.hasPendingLegs(i_order))
			return false;
		return OrderMessageSink.canActOnLegs(i_order);
	}
}
