package trader.common.order;

import java.util.ArrayList;

/**
 * The orders of some accounts, in the order they were added.
 */
public class OrderList extends ArrayList {
	private static final long serialVersionUID = 1L;
	private final long[] accounts;

	/** @param accounts the account numbers whose orders the list keeps */
	public OrderList(long[] accounts) {
		this.accounts = accounts;
	}
}
