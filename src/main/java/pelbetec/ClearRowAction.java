package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected rows for clearing.
 */
public class ClearRowAction extends HotkeyAction {

	public static final ClearRowAction INSTANCE = new ClearRowAction();

	public ClearRowAction() {
		super("Clear_Row");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
