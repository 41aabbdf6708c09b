package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that opens the order ticket for the selection.
 */
public class OrderTicketAction extends HotkeyAction {

	public static final OrderTicketAction INSTANCE = new OrderTicketAction();

	public OrderTicketAction() {
		super("Order_Ticket");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).onOrderTicket();
	}
}
