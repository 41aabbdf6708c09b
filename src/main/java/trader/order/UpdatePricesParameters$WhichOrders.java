package trader.order;

/**
 * Which orders an "update prices" edit touches.
 */
public enum UpdatePricesParameters$WhichOrders {
	ALL_ORDERS,
	OPEN_ORDERS_ONLY,
	INACTIVE_ORDERS_ONLY
}
