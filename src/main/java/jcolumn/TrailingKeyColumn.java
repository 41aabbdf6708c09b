package jcolumn;

import jclient.FixOrder;

import jfix.TrailingKey;

/**
 * The key shown in an order's trailing key column: its own key, else the nearest parent's.
 */
public final class TrailingKeyColumn {
	private TrailingKeyColumn() {
	}

	public static TrailingKey resolveKey( FixOrder order) {
		for( FixOrder o = order; o != null; o = o.getParent()) {
			if( o.getTrailingKey() != null)
				return o.getTrailingKey();
		}
		return null;
	}
}
