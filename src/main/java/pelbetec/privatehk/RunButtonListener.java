/*
 * Runs the action selected in the simulation dialog's table when OK is pressed.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunButtonListener implements ActionListener {

	final SimulationDialog dialog;

	RunButtonListener(SimulationDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ae) {
		SimulationDialog.invokeRunSelected(dialog);
	}
};
