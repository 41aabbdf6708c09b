package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a bond quote request: the orders (quotes) received.
 */
public class SecurityResponse {
	private final List orders = new ArrayList();

	public List getOrders() {
		return orders;
	}

	public void addOrder(Object order) {
		orders.add(order);
	}
}
