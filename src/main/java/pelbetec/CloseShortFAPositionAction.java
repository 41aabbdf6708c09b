package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that closes the selected positions of the allocation accounts (short side).
 */
public class CloseShortFAPositionAction extends HotkeyAction {

	public static final CloseShortFAPositionAction INSTANCE = new CloseShortFAPositionAction();

	public CloseShortFAPositionAction() {
		super("Close_Short_FA_Position");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).handleAction(this, selectionOf(c));
	}
}
