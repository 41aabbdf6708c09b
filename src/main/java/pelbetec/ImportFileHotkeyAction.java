package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that adds the selected contracts to the page's list of contracts.
 */
public class ImportFileHotkeyAction extends HotkeyAction {

	public ImportFileHotkeyAction() {
		super("Import_Contracts");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).addContractsToList(selectionOf(c));
	}
}
