package pelbetec;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.TradingClient;

/**
 * A hotkey that creates an order ticket of the given side code ('1' buy, '2' sell) for the selection.
 */
public class CreateTicketAction extends HotkeyAction {

	private final char m_code;

	public CreateTicketAction(char code) {
		super(code == CreateOrderAction.SELL ? "Create_Sell_Ticket" : "Create_Buy_Ticket");
		m_code = code;
	}

	/** A menu item that creates a ticket of the given side code. */
	public static JMenuItem createMenuItem(HotkeyMgr mgr, char code) {
		return new CreateTicketAction(code).createMenuItem(mgr);
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		HotkeyHandlers.of(c).createOrderWithCode(selectionOf(c), m_code);
	}
}
