package com.ib.chart.order;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of a chart drawn at one price. Several orders there are shown collapsed as one line
 * until the group is expanded; the first order stands for the group.
 */
public class OrderGroup {
	private final List orders = new ArrayList();
	private boolean expanded;
	private boolean submitted;

	public OrderGroup(ChartOrder order) {
		orders.add(order);
	}

	public void add(ChartOrder order) {
		if (!orders.contains(order)) {
			orders.add(order);
		}
	}

	public boolean remove(ChartOrder order) {
		orders.remove(order);
		return orders.isEmpty();
	}

	public List getOrders() {
		return orders;
	}

	public ChartOrder getOrder() {
		return orders.isEmpty() ? null : (ChartOrder) orders.get(0);
	}

	public double getPrice() {
		ChartOrder order = getOrder();
		return order == null ? Double.NaN : order.getPrice();
	}

	/** A group of one order is always shown expanded. */
	public boolean isExpanded() {
		return expanded || orders.size() <= 1;
	}

	public void expand() {
		expanded = true;
	}

	/** True once the group's orders were sent to the server. */
	public boolean isSubmitted() {
		return submitted;
	}

	public void setSubmitted(boolean submitted) {
		this.submitted = submitted;
	}
}
