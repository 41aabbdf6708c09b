package feature.integratedticket.orderentry;

import trader.order.entry.OrderTicketPanels;

/**
 * The ticket fields of the integrated ticket's order-entry form. The form sets their contract
 * (OrderEntryFormPanel.setContract) and applies their values to the controller's order.
 */
class TicketPanelSet extends OrderTicketPanels {
	final OrderEntryController controller;

	TicketPanelSet(final OrderEntryController controller) {
		this.controller = controller;
	}
}
