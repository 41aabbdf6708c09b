package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

/**
 * How a page takes the orders handed to it: each mode collects the orders it accepted, in order.
 */
public abstract class PageMode implements OrderSink {
	private final List<FixOrder> orders = new ArrayList<>();

	public synchronized void accept(FixOrder order) {
		orders.add(order);
	}
	public synchronized List<FixOrder> getOrders() {
		return new ArrayList<>(orders);
	}
}
