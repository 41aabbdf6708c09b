package syvivio;

import jfix.PositionType2;

/**
 * Tells what an exchange is for an order: the order's own route is supported as it is; any
 * other exchange but smart routing (which runs the client's algos itself) takes the exchange's
 * algos.
 */
public class ExchangeService {
	public static final String SMART = "SMART";

	public ExchangeInfo lookup(Object account, String exchange, PositionType2 secType, String localSymbol, String route, Object listener) {
		if (exchange == null)
			return new ExchangeInfo(false, false);
		boolean supported = exchange.equalsIgnoreCase(route);
		return new ExchangeInfo(supported, !SMART.equalsIgnoreCase(exchange));
	}
}
