package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for the chart trader.
 */
public class ChartTraderAction extends HotkeyAction {

	public static final ChartTraderAction INSTANCE = new ChartTraderAction();

	public ChartTraderAction() {
		super("ChartTrader");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
