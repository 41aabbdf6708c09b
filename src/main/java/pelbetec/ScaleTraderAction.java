package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for the scale trader.
 */
public class ScaleTraderAction extends HotkeyAction {

	public static final ScaleTraderAction INSTANCE = new ScaleTraderAction();

	public ScaleTraderAction() {
		super("ScaleTrader");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
