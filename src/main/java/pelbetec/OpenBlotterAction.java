package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts in the blotter.
 */
public class OpenBlotterAction extends HotkeyAction {

	public static final OpenBlotterAction INSTANCE = new OpenBlotterAction();

	public OpenBlotterAction() {
		super("Blotter");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showInBlotter(selectionOf(c));
	}
}
