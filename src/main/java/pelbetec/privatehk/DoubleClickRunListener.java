/*
 * Runs the dialog's selected action in response to mouse clicks on the action table.
 */
package pelbetec.privatehk;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickRunListener extends MouseAdapter {
	
	final private SimulationMgr manager;
	final private SimulationDialog dialog;
	
	DoubleClickRunListener(SimulationDialog dialog,
			SimulationMgr mgr ) {
		this.dialog = dialog;
		this.manager = mgr;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int clickCount = e.getClickCount();
		// Outside debug mode, only a double click that is not a popup trigger runs the action. In
		// debug mode, only a click whose count is zero does.
		if ( false == PrivateHotkeyAction.debugMode ) {
			if ( clickCount != 2) {
				return;
			}
			if( e.isPopupTrigger() )
				return;
		} else if ( clickCount != 0 ) {
			return;
		}
		SimulationDialog.invokeRunSelected(dialog);
	}
	
};
