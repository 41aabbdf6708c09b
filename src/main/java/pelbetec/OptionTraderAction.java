package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for the option trader.
 */
public class OptionTraderAction extends HotkeyAction {

	public static final OptionTraderAction INSTANCE = new OptionTraderAction();

	public OptionTraderAction() {
		super("OptionTrader");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
