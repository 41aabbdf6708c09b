package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that closes a portion of the selected positions.
 */
public class ClosePortionPositionsAction extends HotkeyAction {

	public static final ClosePortionPositionsAction INSTANCE = new ClosePortionPositionsAction();

	public ClosePortionPositionsAction() {
		super("Close_Portion_Positions");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).handleAction(this, selectionOf(c));
	}
}
