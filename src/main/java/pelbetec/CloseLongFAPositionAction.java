package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that closes the selected positions of the allocation accounts (long side).
 */
public class CloseLongFAPositionAction extends HotkeyAction {

	public static final CloseLongFAPositionAction INSTANCE = new CloseLongFAPositionAction();

	public CloseLongFAPositionAction() {
		super("Close_Long_FA_Position");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).handleAction(this, selectionOf(c));
	}
}
