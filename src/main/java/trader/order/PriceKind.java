package trader.order;

/**
 * Whether an order carries a limit price (LIMIT) or trades at the market (MARKET).
 */
public enum PriceKind {
	MARKET,
	LIMIT
}
