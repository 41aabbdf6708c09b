package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for editing their dividends.
 */
public class EditDividendsAction extends HotkeyAction {

	public static final EditDividendsAction INSTANCE = new EditDividendsAction();

	public EditDividendsAction() {
		super("Edit_Dividends");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
