/*
 * Cell text is the state of the row's order, found through the inherited getOrder lookup; the
 * second constructor also binds the column to a RowOrderSource model.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.OrderColumn;
import jcolumn.model.RowOrderSource;

/**
 * The status text of the row's order.
 */
public class PlainStatusColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	public PlainStatusColumn() {
		super( 0, ChartEntity.ORDER);
		m_headerText = "Status";
	}

	public PlainStatusColumn( RowOrderSource model) {
		this();
		setModel( model);
	}

	@Override public Object getValue( TableRow tr) {
		FixOrder order = getOrder( tr);
		// A row with no order gives null rather than calling getState.
		return order == null ? null : order.getState();
	}
}
