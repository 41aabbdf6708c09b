/*
 * Hint column with mark "C" for finished orders that carry a completed reason; applies delegates
 * to the static, null-safe test.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Completed reason: marks orders for which hasCompletedReason holds.
 */
public class CompletedReasonColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final CompletedReasonColumn INSTANCE = new CompletedReasonColumn();

	public CompletedReasonColumn() {
		super( "C", "Completed reason");
	}

	public CompletedReasonColumn( RowOrderSource model) {
		super( "C", "Completed reason", model);
	}

	/**
	 * Both conditions must hold: an unfinished order gives false even when a reason is already
	 * set.
	 */
	public static boolean hasCompletedReason( FixOrder order) {
		return order != null && order.isFinished() && order.getCompletedReason() != null;
	}

	@Override protected boolean applies( FixOrder order) {
		return hasCompletedReason( order);
	}
}
