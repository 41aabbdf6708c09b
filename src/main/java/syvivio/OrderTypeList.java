package syvivio;

import java.util.Vector;

/**
 * An ordered list of order types (the choices of an order-type combo).
 */
public class OrderTypeList extends Vector<OrderType> {
	public OrderTypeList() {
	}
}
