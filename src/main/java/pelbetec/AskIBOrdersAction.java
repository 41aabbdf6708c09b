package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the orders asked for the selected contracts.
 */
public class AskIBOrdersAction extends HotkeyAction {

	public static final AskIBOrdersAction INSTANCE = new AskIBOrdersAction();

	public AskIBOrdersAction() {
		super("Ask_Orders");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).showSelection(selectionOf(c));
	}
}
