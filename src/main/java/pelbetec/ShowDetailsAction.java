package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that opens the details of the selected contract.
 */
public class ShowDetailsAction extends HotkeyAction {

	public static final ShowDetailsAction INSTANCE = new ShowDetailsAction();

	public ShowDetailsAction() {
		super("Contract_Details");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).openContractDetails(selectionOf(c)[0].getContext());
	}
}
