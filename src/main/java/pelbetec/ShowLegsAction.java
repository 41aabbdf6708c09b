package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the legs of the selected combination.
 */
public class ShowLegsAction extends HotkeyAction {

	public static final ShowLegsAction INSTANCE = new ShowLegsAction();

	public ShowLegsAction() {
		super("Show_Legs");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
