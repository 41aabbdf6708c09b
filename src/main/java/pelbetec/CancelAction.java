/*
 * Binds the "Cancel" hotkey to cancelling the orders selected in the component, through that
 * component's hotkey handlers.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that cancels the selected orders.
 */
public class CancelAction extends HotkeyAction {

	public static final CancelAction INSTANCE = new CancelAction();

	public CancelAction() {
		super("Cancel");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).cancelOrders(ordersOf(c));
	}
}
