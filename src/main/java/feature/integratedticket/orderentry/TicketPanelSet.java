package feature.integratedticket.orderentry;

import jclient.FixOrder;
import trader.order.entry.OrderTicketPanels;

/**
 * The ticket fields of the integrated ticket's order-entry form. The form sets their contract
 * (OrderEntryFormPanel.setContract) and applies their values to the controller's order.
 */
class TicketPanelSet extends OrderTicketPanels {
	final OrderEntryController controller;

	TicketPanelSet(final OrderEntryController controller) {
		this.controller = controller;
		// the fields start with the terms of the controller's order
		FixOrder order = controller.order();
		if (order != null) {
			if (order.getPrice() != Double.MAX_VALUE)
				priceField().setText(String.valueOf(order.getPrice()));
			if (order.getStopPrice() != Double.MAX_VALUE)
				triggerField().setText(String.valueOf(order.getStopPrice()));
			quantityField().setIntValue(order.getQuantity());
			outsideField().refreshSelected(order);
		}
	}
}
