package jcolumn;

import jclient.FixOrder;

import jfix.TrailingKey;

/**
 * The key the blotter filters an order's trail by: the order's account and symbol.
 */
public final class TrailingKeyColumn {
	private TrailingKeyColumn() {
	}

	public static TrailingKey resolveKey( FixOrder order) {
		if( order == null)
			return new TrailingKey();
		return new TrailingKey( order.getAccount(), order.getSymbol());
	}
}
