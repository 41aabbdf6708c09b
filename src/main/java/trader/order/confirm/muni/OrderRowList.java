package trader.order.confirm.muni;

import java.util.ArrayList;
import java.util.Collection;

import jclient.OrderContext;

/**
 * The bond rows of a municipal-bond confirmation: the bonds of the last quote response, always
 * including the order's own bond.
 */
public class OrderRowList extends BondRowSource {
	final MuniOrderConfirm owner;

	public OrderRowList(MuniOrderConfirm owner) {
		this.owner = owner;
	}
	public OrderContext getOrder(int index) {
		return getBond(index);
	}
	public boolean containsOrder(OrderContext order) {
		return contains(order);
	}
	public void addOrders(Collection<? extends OrderContext> orders) {
		if (orders != null)
			addBonds(orders);
	}
	public void clearOrders() {
		clearBonds();
	}
	/** Forgets the table order; the rows stay. */
	public void resetState() {
		clearSortOrder();
	}

	static void addOrder(OrderRowList list, OrderContext order) {
		list.addBond(order);
	}
	static ArrayList<OrderContext> ordersOf(OrderRowList list) {
		return new ArrayList<>(list.getBonds());
	}
}
