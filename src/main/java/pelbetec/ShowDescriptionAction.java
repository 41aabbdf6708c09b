package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the description of the selected contracts.
 */
public class ShowDescriptionAction extends HotkeyAction {

	public static final ShowDescriptionAction INSTANCE = new ShowDescriptionAction();

	public ShowDescriptionAction() {
		super("Description");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
