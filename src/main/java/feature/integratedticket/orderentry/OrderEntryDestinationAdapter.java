/*
 * Non-exclusive destination listener that forwards every destination change to the controller's
 * static handleDestinationChange, passing the controller it was built with.
 */
package feature.integratedticket.orderentry;

import feature.destination.DestinationEvent;

class OrderEntryDestinationAdapter extends feature.destination.DestinationListener {

	final OrderEntryController orderEntry;

	OrderEntryDestinationAdapter(final OrderEntryController controller) {
		orderEntry = controller;
	}

	@Override
	public boolean isExclusive() {
		return false;
	}

	@Override
	public void destinationChanged(final DestinationEvent d) {
		OrderEntryController.handleDestinationChange(orderEntry);
	}
}
