/*
 * Hint column showing "R" when the order reports auto reset disabled; HintColumn.getValue calls
 * applies only for a non-null order, and the static test repeats that null check.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Auto reset disabled: marks orders for which isAutoResetDisabled holds.
 */
public class DisableAutoResetColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final DisableAutoResetColumn INSTANCE = new DisableAutoResetColumn();

	public DisableAutoResetColumn() {
		super( "R", "Auto reset disabled");
	}

	public DisableAutoResetColumn( RowOrderSource model) {
		super( "R", "Auto reset disabled", model);
	}

	/**
	 * Null-safe, so it can be called directly for a row that has no order.
	 */
	public static boolean isAutoResetDisabled( FixOrder order) {
		return order != null && order.isAutoResetDisabled();
	}

	@Override protected boolean applies( FixOrder order) {
		return isAutoResetDisabled( order);
	}
}
