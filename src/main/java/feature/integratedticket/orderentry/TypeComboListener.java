package feature.integratedticket.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new allocation type in the combo rebuilds the header row beside it.
 */
class TypeComboListener implements ActionListener {
	final OrderEntryFormPanel panel;

	TypeComboListener(final OrderEntryFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.onHeaderChanged();
		panel.revalidate();
		panel.repaint();
	}
}
