/*
 * Hint column showing "N" for orders that report native penny; applies delegates to the static
 * test, which returns false for a null order.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Native penny order: marks orders for which isNativePenny holds.
 */
public class NativePennyHintColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final NativePennyHintColumn INSTANCE = new NativePennyHintColumn();

	public NativePennyHintColumn() {
		super( "N", "Native penny order");
	}

	public NativePennyHintColumn( RowOrderSource model) {
		super( "N", "Native penny order", model);
	}

	public static boolean isNativePenny( FixOrder order) {
		return order != null && order.isNativePenny();
	}

	@Override protected boolean applies( FixOrder order) {
		return isNativePenny( order);
	}
}
