/*
 * Hint column showing "Q" with its tooltip when the row's order reports an allowed quantity;
 * applies delegates to the public static test, which also accepts null.
 */
package jcolumn.hints;

import jclient.FixOrder;
import jcolumn.model.RowOrderSource;

/**
 * Allowed order quantity: marks orders for which hasAllowedQuantity holds.
 */
public class AllowedOrderQuantityHintColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public static final AllowedOrderQuantityHintColumn INSTANCE = new AllowedOrderQuantityHintColumn();

	public AllowedOrderQuantityHintColumn() {
		super( "Q", "Allowed order quantity");
	}

	public AllowedOrderQuantityHintColumn( RowOrderSource model) {
		super( "Q", "Allowed order quantity", model);
	}

	/**
	 * A null order gives false, so callers without an order get no exception.
	 */
	public static boolean hasAllowedQuantity( FixOrder order) {
		return order != null && order.hasAllowedQuantity();
	}

	@Override protected boolean applies( FixOrder order) {
		return hasAllowedQuantity( order);
	}
}
