package jcolumn;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * The Type of the row's order (editable in place).
 */
public class OrderTypeColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	public OrderTypeColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.ORDER);
		m_headerText = "Type";
	}

	@Override public Object getValue( TableRow tr) {
		FixOrder order = getOrder( tr);
		return order == null ? null : order.getOrderType();
	}
}
