package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for the book trader.
 */
public class BookTraderAction extends HotkeyAction {

	public static final BookTraderAction INSTANCE = new BookTraderAction();

	public BookTraderAction() {
		super("BookTrader");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
