package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the arbitrage meter of the selected contracts.
 */
public class ShowArbitrageMeterAction extends HotkeyAction {

	public static final ShowArbitrageMeterAction INSTANCE = new ShowArbitrageMeterAction();

	public ShowArbitrageMeterAction() {
		super("Arbitrage_Meter");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
