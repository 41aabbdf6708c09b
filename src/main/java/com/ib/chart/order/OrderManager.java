package com.ib.chart.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The orders drawn on one chart, grouped by price, and the group and order the mouse is over.
 */
public class OrderManager {
	private final List groups = new ArrayList();
	private OrderGroup activeGroup;
	private ChartOrder activeOrder;

	/** Adds the order to the group at its price, or to a new group. */
	public synchronized void addOrder(ChartOrder order) {
		for (Iterator it = groups.iterator(); it.hasNext();) {
			OrderGroup g = (OrderGroup) it.next();
			if (g.getPrice() == order.getPrice()) {
				g.add(order);
				return;
			}
		}
		groups.add(new OrderGroup(order));
	}

	public synchronized void removeOrder(ChartOrder order) {
		for (Iterator it = groups.iterator(); it.hasNext();) {
			if (((OrderGroup) it.next()).remove(order)) {
				it.remove();
			}
		}
		if (activeOrder == order) {
			activeOrder = null;
		}
	}

	public synchronized List getGroups() {
		return new ArrayList(groups);
	}

	public synchronized List getOrders() {
		List all = new ArrayList();
		for (Iterator it = groups.iterator(); it.hasNext();) {
			all.addAll(((OrderGroup) it.next()).getOrders());
		}
		return all;
	}

	public OrderGroup getActiveGroup() {
		return activeGroup;
	}

	public void setActiveGroup(OrderGroup activeGroup) {
		this.activeGroup = activeGroup;
	}

	public ChartOrder getActiveOrder() {
		return activeOrder;
	}

	public void setActiveOrder(ChartOrder activeOrder) {
		this.activeOrder = activeOrder;
	}
}
