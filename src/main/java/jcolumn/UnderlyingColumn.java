/*
 * Gives each row the getIbUnderlying value of its order context, or null when the row or its
 * context is absent.
 */
package jcolumn;

import jclient.TableRow;

/**
 * Shows the symbol of the row's underlying.
 */
public class UnderlyingColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public UnderlyingColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.TICKER);
	}

	@Override public Object getValue( TableRow tr) {
		return contextOf( tr) == null ? null : contextOf( tr).getIbUnderlying();
	}
}
