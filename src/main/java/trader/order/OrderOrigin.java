package trader.order;

/**
 * The origins of orders made in the trading windows.
 */
public class OrderOrigin {
	public static final OrderOriginID DEEP_BOOK = new OrderOriginID("DeepBook");
	public static final OrderOriginID MARKET_SCANNER = new OrderOriginID("MarketScanner");
	public static final OrderOriginID PENNY = new OrderOriginID("PennyOptions");
	public static final OrderOriginID RAPID_ORDER = new OrderOriginID("RapidOrder");

	private OrderOrigin() {
	}
}
