/*
 * Waits as a portfolio listener, then walks the selected rows and sends one sell order per row
 * whose account holds a long position, marked as an SLB loan and sized to the long quantity.
 */
package trader.common.hotkey;

import jclient.FixOrder;
import jclient.OrderCreator;
import jexec.PositionQuantities;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import pelbetec.LoanSharesAction;
import pelbetec.selection.AccountInfo;
import trader.order.OrderEventHandler;
import trader.workspace.ClientWorkspace;

/**
 * Once the portfolio can be read, makes a lending (SLB) order for each selected contract in which
 * the account holds a long position, of the size held.
 */
class LoanSharesTask implements ClientWorkspace.PortfolioListener {
	private final HotkeyHandler handler;
	private final LoanSharesAction action;
	private final AccountInfo[] selection;

	LoanSharesTask(HotkeyHandler handler, LoanSharesAction action, AccountInfo[] selection) {
		this.handler = handler;
		this.action = action;
		this.selection = selection;
	}

	public void onPortfolioData(ClientWorkspace.PortfolioData data) {
		for (int i = 0; i < selection.length; i++) {
			AccountInfo info = selection[i];
			// Rows with no contract context have no position to look up and are skipped.
			if (info.getContext() == null)
				continue;
			// The row's own account wins; the handler's account name is used only when the row has
			// none.
			String account = info.getAccount() != null ? info.getAccount() : handler.getAccountName();
			double held = new PositionQuantities(account, info.getContext()).getLong();
			// A zero long position means nothing to lend, so no order is made for that row.
			if (held == 0)
				continue;
			OrderCreator creator = new OrderCreator(handler.getOrderOrigin());
			creator.setAccount(account);
			creator.setSide(FixOrder.SELL);
			// The cast drops any fraction, so a holding of 150.7 lends 150.
			creator.setQuantity((int) held);
			creator.setConfirm(action.needsConfirmation());
			creator.getAttributes().setSlbOrderType(SLBOrderTypeEnum.LOAN);
			// Each row's order is sent on its own through the handler with the default callback.
			handler.sendOrder(creator, info.getContext(), OrderEventHandler.DEFAULT_HANDLER);
		}
	}
}
