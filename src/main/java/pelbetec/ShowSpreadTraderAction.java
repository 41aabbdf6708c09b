package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for the spread trader.
 */
public class ShowSpreadTraderAction extends HotkeyAction {

	public static final ShowSpreadTraderAction INSTANCE = new ShowSpreadTraderAction();

	public ShowSpreadTraderAction() {
		super("SpreadTrader");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
