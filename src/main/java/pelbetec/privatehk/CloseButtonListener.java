/*
 * Closes the simulation dialog on Cancel; disposing it also clears the manager's reference to the
 * dialog.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {

	final SimulationDialog dialog;

	CloseButtonListener(SimulationDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ae) {
		dialog.dispose();
	}
};
