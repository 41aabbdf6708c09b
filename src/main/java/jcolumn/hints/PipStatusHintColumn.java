/*
 * Hint column showing "S" for orders that report a price improvement status; applies delegates to
 * the static test, which returns false for a null order.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Price improvement status: marks orders for which hasPipStatus holds.
 */
public class PipStatusHintColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final PipStatusHintColumn INSTANCE = new PipStatusHintColumn();

	public PipStatusHintColumn() {
		super( "S", "Price improvement status");
	}

	public PipStatusHintColumn( RowOrderSource model) {
		super( "S", "Price improvement status", model);
	}

	public static boolean hasPipStatus( FixOrder order) {
		return order != null && order.hasPipStatus();
	}

	@Override protected boolean applies( FixOrder order) {
		return hasPipStatus( order);
	}
}
