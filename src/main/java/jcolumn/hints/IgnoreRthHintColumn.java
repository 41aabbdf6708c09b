/*
 * Hint column showing "T" for orders allowed to fill outside regular trading hours, read from
 * isOutsideRth through a static null-safe test that applies reuses.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Fills outside regular trading hours: marks orders for which isIgnoringRth holds.
 */
public class IgnoreRthHintColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final IgnoreRthHintColumn INSTANCE = new IgnoreRthHintColumn();

	public IgnoreRthHintColumn() {
		super( "T", "Fills outside regular trading hours");
	}

	public IgnoreRthHintColumn( RowOrderSource model) {
		super( "T", "Fills outside regular trading hours", model);
	}

	/**
	 * A null order gives false instead of calling isOutsideRth.
	 */
	public static boolean isIgnoringRth( FixOrder order) {
		return order != null && order.isOutsideRth();
	}

	@Override protected boolean applies( FixOrder order) {
		return isIgnoringRth( order);
	}
}
