package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

/**
 * Orders made or changed together: an order and its related (attached) orders, in order.
 */
public class OrderList {
	private final List<FixOrder> orders = new ArrayList<FixOrder>();

	public void add(FixOrder order) {
		orders.add(order);
	}

	public int size() {
		return orders.size();
	}

	public FixOrder getOrder(int i) {
		return orders.get(i);
	}
}
