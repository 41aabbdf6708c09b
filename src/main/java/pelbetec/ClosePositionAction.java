package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import pelbetec.selection.AccountInfo;

/**
 * A hotkey that closes the selected non-empty positions with an order each.
 */
public class ClosePositionAction extends HotkeyAction {

	public static final ClosePositionAction INSTANCE = new ClosePositionAction();

	public ClosePositionAction() {
		super("Close_Position");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// an empty selection goes to the handler too, which shows its error
		AccountInfo[] selection = pelbetec.selection.SelectionUtil.selectedRows(c, pelbetec.selection.SelectionFilter.CONTRACTS);
		HotkeyHandlers.of(c).handleAction(this, selection);
	}
}
