/*
 * Hint column with mark "U" for orders whose routing reports automatic; INSTANCE is a shared
 * column without a model, while the second constructor binds a RowOrderSource.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Automatically routed: marks orders for which isAutoRouted holds.
 */
public class AutoRoutedColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final AutoRoutedColumn INSTANCE = new AutoRoutedColumn();

	public AutoRoutedColumn() {
		super( "U", "Automatically routed");
	}

	public AutoRoutedColumn( RowOrderSource model) {
		super( "U", "Automatically routed", model);
	}

	/**
	 * The null check returns false before getRouting is reached.
	 */
	public static boolean isAutoRouted( FixOrder order) {
		return order != null && order.getRouting().isAutomatic();
	}

	@Override protected boolean applies( FixOrder order) {
		return isAutoRouted( order);
	}
}
