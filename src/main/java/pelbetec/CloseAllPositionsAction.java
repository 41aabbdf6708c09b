package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that closes every non-empty position among the selected rows.
 */
public class CloseAllPositionsAction extends HotkeyAction {

	public static final CloseAllPositionsAction INSTANCE = new CloseAllPositionsAction();

	public CloseAllPositionsAction() {
		super("Close_All_Positions");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).handleAction(this, selectionOf(c));
	}
}
