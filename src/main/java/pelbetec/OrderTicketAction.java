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

	/** The ticket of the selected order, else of a new buy order for the selected contract. */
	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		jclient.FixOrder order = null;
		pelbetec.selection.AccountInfo[] rows = pelbetec.selection.SelectionUtil.selectedRows(c, pelbetec.selection.SelectionFilter.ORDERS);
		if (rows.length > 0 && rows[0].getOrder() != null) {
			order = rows[0].getOrder();
		} else if ((rows = pelbetec.selection.SelectionUtil.selectedRows(c, pelbetec.selection.SelectionFilter.CONTRACTS)).length > 0
				&& rows[0].getContext() != null) {
			order = new jclient.FixOrder(rows[0].getContext());
			order.setAccount(client.getAccount());
			order.setSide(jclient.FixOrder.BUY);
			order.setOrderType("LMT");
			order.setQuantity(100);
			// the order being entered in the ticket (the sections edit NEW orders only)
			order.setStatusCode(jfix.FixOrderState.NEW.getCode());
		}
		if (order == null) {
			HotkeyHandlers.of(c).onOrderTicket();
		} else {
			HotkeyHandlers.of(c).openOrderEditor(order);
		}
	}
}
