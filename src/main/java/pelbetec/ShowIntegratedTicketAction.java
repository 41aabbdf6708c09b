package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts in the integrated ticket.
 */
public class ShowIntegratedTicketAction extends HotkeyAction {

	public static final ShowIntegratedTicketAction INSTANCE = new ShowIntegratedTicketAction();

	public ShowIntegratedTicketAction() {
		super("Integrated_Ticket");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		OrderTicketAction.INSTANCE.perform(client, c);
	}
}
