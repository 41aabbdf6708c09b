package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected positions for setting their opening position.
 */
public class SetOpeningPositionAction extends HotkeyAction {

	public static final SetOpeningPositionAction INSTANCE = new SetOpeningPositionAction();

	public SetOpeningPositionAction() {
		super("Set_Opening_Position");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
