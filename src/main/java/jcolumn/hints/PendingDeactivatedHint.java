/*
 * Hint column showing "D" for orders that report pending deactivation; INSTANCE is a shared column
 * without a model, and applies reuses the static null-safe test.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Pending deactivation: marks orders for which isPendingDeactivated holds.
 */
public class PendingDeactivatedHint extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final PendingDeactivatedHint INSTANCE = new PendingDeactivatedHint();

	public PendingDeactivatedHint() {
		super( "D", "Pending deactivation");
	}

	public PendingDeactivatedHint( RowOrderSource model) {
		super( "D", "Pending deactivation", model);
	}

	/**
	 * A null order gives false.
	 */
	public static boolean isPendingDeactivated( FixOrder order) {
		return order != null && order.isPendingDeactivated();
	}

	@Override protected boolean applies( FixOrder order) {
		return isPendingDeactivated( order);
	}
}
