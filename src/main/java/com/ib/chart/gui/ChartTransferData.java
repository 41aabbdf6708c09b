package com.ib.chart.gui;

import jclient.OrderContext;
import solleza.misc.TransferTarget;

/**
 * What is dragged onto a chart: a contract and the chart it goes to.
 */
public class ChartTransferData {
	private final OrderContext context;
	private final TransferTarget target;

	public ChartTransferData(OrderContext context, TransferTarget target) {
		this.context = context;
		this.target = target;
	}

	public OrderContext getContext() {
		return context;
	}

	public TransferTarget getTarget() {
		return target;
	}
}
