package trader.order.advisor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A mode button of the advisor panel was pressed: the panel shows the module of the chosen mode.
 */
class ModeSelectionListener implements ActionListener {
	final AdvisorPanel panel;

	ModeSelectionListener(final AdvisorPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent e) {
		panel.onHeaderChanged();
	}
}
