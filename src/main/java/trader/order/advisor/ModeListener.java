package trader.order.advisor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A mode button was pressed: profile mode falls back to no profile when the advisor has none.
 */
class ModeListener implements ActionListener {
	private final AdvisorPanel panel;

	ModeListener(final AdvisorPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(final ActionEvent e) {
		panel.applyDefaultProfile();
	}
}
