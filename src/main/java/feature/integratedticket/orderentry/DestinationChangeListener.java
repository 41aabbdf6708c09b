/*
 * Reacts to a destination type being selected by queuing a DestinationRefreshTask through
 * Log.invokeLater, passing this listener so the task can reach the stored controller and callback;
 * deselection does nothing.
 */
package feature.integratedticket.orderentry;

import feature.destination.DestinationType;
import feature.destination.DestinationTypeListener;

import jutils.Log;
import jutils.thread.Callback;

class DestinationChangeListener implements DestinationTypeListener {
	final OrderEntryController orderEntry;
	final Callback callback;
	
	DestinationChangeListener(final OrderEntryController controller, final Callback callback) {
		orderEntry = controller;
		this.callback = callback;
	}
	

	public void onTypeSelected(final DestinationType type) {
		Log.invokeLater(new DestinationRefreshTask(this));
	}

	public void onTypeDeselected(final DestinationType type) {
	}
}
