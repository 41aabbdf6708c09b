package jcolumn;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * The TIF of the row's order (editable in place).
 */
public class TIFColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	public TIFColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.ORDER);
		m_headerText = "TIF";
	}

	@Override public Object getValue( TableRow tr) {
		FixOrder order = getOrder( tr);
		return order == null ? null : order.getTif();
	}
}
