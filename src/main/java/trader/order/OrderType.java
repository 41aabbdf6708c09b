package trader.order;

/**
 * The kind of tool an order is made by: its origin, and the FIX order type its orders are sent
 * with.
 */
public class OrderType extends OrderOriginID {
	/** Orders of the yield optimizer: market orders of the optimizer's origin. */
	public static final OrderType OPTIMIZER = new OrderType(OrderSource.MAXIMIZER.getName(), "MKT");

	private final String code;

	public OrderType(String name, String code) {
		super(name);
		this.code = code;
	}

	/** The order type the orders carry (FixOrder.setOrderType). */
	public String getCode() {
		return code;
	}
}
