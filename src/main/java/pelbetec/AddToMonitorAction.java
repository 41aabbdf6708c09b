package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that adds the selected contracts to the monitor; with nothing selected the monitor opens.
 */
public class AddToMonitorAction extends HotkeyAction {

	public static final AddToMonitorAction INSTANCE = new AddToMonitorAction();

	public AddToMonitorAction() {
		super("Add_To_Monitor");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).addToMonitor(pelbetec.selection.SelectionUtil.selectedRows(c, pelbetec.selection.SelectionFilter.CONTRACTS));
	}
}
