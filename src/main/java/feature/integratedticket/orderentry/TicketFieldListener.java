package feature.integratedticket.orderentry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A new contract in the ticket changes the fields shown, so the form shows the labels of the
 * visible fields again.
 */
class TicketFieldListener implements ChangeListener {
	final OrderEntryFormPanel panel;

	TicketFieldListener(final OrderEntryFormPanel panel) {
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent e) {
		panel.updateLabelVisibility(false);
		panel.revalidate();
		panel.repaint();
	}
}
