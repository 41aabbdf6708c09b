package jcolumn;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * A column showing market data of the row's contract.
 */
public class TickerColumn extends Column {
	private static final long serialVersionUID = 1L;

	protected TickerColumn() {
		super( 0, 0, ChartEntity.TICKER);
	}

	public TickerColumn( int id, int dbIndex, ChartEntity entity) {
		super( id, dbIndex, entity);
	}

	public TickerColumn( int id, ChartEntity entity) {
		super( id, entity);
	}

	/** Order context of the row, or null. */
	protected static OrderContext contextOf( TableRow tr) {
		return tr == null ? null : tr.getOrderContext();
	}
}
