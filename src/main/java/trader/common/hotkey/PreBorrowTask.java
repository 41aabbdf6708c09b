/*
 * Waits as a portfolio listener, then sends a buy order marked as an SLB borrow for each selected
 * row that has a contract context. The size is taken from the account's short position, or from
 * the row's position when no short is held.
 */
package trader.common.hotkey;

import jclient.FixOrder;
import jclient.OrderCreator;
import jexec.PositionQuantities;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import pelbetec.PreBorrowSharesAction;
import pelbetec.selection.AccountInfo;
import trader.order.OrderEventHandler;
import trader.workspace.ClientWorkspace;

/**
 * Once the portfolio can be read, makes a borrow (SLB) order for each selected contract: the size
 * of the short position held, or of the row when none is held.
 */
class PreBorrowTask implements ClientWorkspace.PortfolioListener {
	private final HotkeyHandler handler;
	private final PreBorrowSharesAction action;
	private final AccountInfo[] selection;

	PreBorrowTask(HotkeyHandler handler, PreBorrowSharesAction action, AccountInfo[] selection) {
		this.handler = handler;
		this.action = action;
		this.selection = selection;
	}

	public void onPortfolioData(ClientWorkspace.PortfolioData data) {
		for (int i = 0; i < selection.length; i++) {
			AccountInfo info = selection[i];
			if (info.getContext() == null)
				continue;
			String account = info.getAccount() != null ? info.getAccount() : handler.getAccountName();
			// Math.abs makes the size positive whatever sign the short quantity carries.
			double size = Math.abs(new PositionQuantities(account, info.getContext()).getShort());
			if (size == 0)
				size = Math.abs(info.getPosition());
			// When both are zero there is nothing to borrow, and the row is skipped.
			if (size == 0)
				continue;
			OrderCreator creator = new OrderCreator(handler.getOrderOrigin());
			creator.setAccount(account);
			creator.setSide(FixOrder.BUY);
			// The cast drops any fraction of the size.
			creator.setQuantity((int) size);
			creator.setConfirm(action.needsConfirmation());
			creator.getAttributes().setSlbOrderType(SLBOrderTypeEnum.BORROW);
			handler.sendOrder(creator, info.getContext(), OrderEventHandler.DEFAULT_HANDLER);
		}
	}
}
