/*
 * Shows the manager's registered actions in a JTable as one column titled "Action". Each row is
 * one action, in list order, and each cell shows that action's description.
 */
package pelbetec.privatehk;

import javax.swing.table.AbstractTableModel;

class ActionTableModel extends AbstractTableModel {
    final SimulationMgr manager;
	
	ActionTableModel(SimulationMgr mgr) {
		manager = mgr;
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// The row index goes straight into the manager's action list, so table rows follow
		// registration order.
		return ((PrivateHotkeyAction)SimulationMgr.getActions(manager).get(rowIndex)).getDescription();
	}

	public int getRowCount() {
		return SimulationMgr.getActions(manager).size();
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
			case 0:
				return "Action";
			default:
				return "Unknown";
		}
	}
};
