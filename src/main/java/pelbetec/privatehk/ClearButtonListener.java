/*
 * Empties the simulation dialog's output text area when Clear is pressed. The stored manager
 * reference is not used by the handler.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearButtonListener implements ActionListener {
	final SimulationMgr manager;
	final SimulationDialog dialog;
	
	ClearButtonListener(SimulationDialog dialog,
			SimulationMgr mgr) {
		this.dialog = dialog;
		this.manager = mgr;
	}
	
	public void actionPerformed(ActionEvent ae) {
		SimulationDialog.getOutputArea(dialog).setText("");
	}
	
};
