package trader.common.hotkey;

import jclient.OrderContext;
import jclient.OrderCreator;
import pelbetec.CreateOrderAction;
import pelbetec.selection.AccountInfo;
import trader.workspace.ClientWorkspace;

/**
 * Makes the order of a create-order hotkey on a lending (SLB) contract of the portfolio once the
 * portfolio data can be read, with the named defaults of the selected row.
 */
class SlbOrderListener implements ClientWorkspace.PortfolioListener {
	private final HotkeyHandler handler;
	private final OrderContext context;
	private final OrderCreator creator;
	private final AccountInfo selection;
	private final CreateOrderAction action;

	SlbOrderListener(HotkeyHandler handler, OrderContext context, OrderCreator creator, AccountInfo selection,
			CreateOrderAction action) {
		this.handler = handler;
		this.context = context;
		this.creator = creator;
		this.selection = selection;
		this.action = action;
	}

	public void onPortfolioData(ClientWorkspace.PortfolioData data) {
		handler.sendOrderWithDefaults(creator, selection.getDefaultKey(), context, new CreateOrderCallback(handler, action));
	}
}
