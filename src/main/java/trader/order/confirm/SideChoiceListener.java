package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Enables the side dialog's OK button once one of the two sides is chosen.
 */
class SideChoiceListener implements ActionListener {
	final SideRadioPanel panel;

	SideChoiceListener(SideRadioPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean chosen = SideRadioPanel.firstRadioOf(panel).isSelected() || SideRadioPanel.secondRadioOf(panel).isSelected();
		JButton ok = OrderActionDialog.okButtonOf(panel.owner);
		if (ok != null)
			ok.setEnabled(chosen);
	}
}
