/*
 * Reacts to the roll dialog's action by sending two orders: one closing the row's position in its
 * current contract, and one opening the same signed size in a contract that matches it except for
 * the expiry, which the dialog picks. Both legs share the dialog's auto-transmit setting.
 */
package trader.common.hotkey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.contract.RollContractDialog;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;
import jexec.PositionQuantities;
import pelbetec.selection.AccountInfo;
import trader.order.OrderEventHandler;

/**
 * Rolls the position of a selected row once the user accepts the roll: the position is closed in
 * the contract and opened with the same size in the contract of the next expiry.
 */
class RollPositionListener implements ActionListener {
	private final HotkeyHandler handler;
	private final AccountInfo info;

	RollPositionListener(HotkeyHandler handler, AccountInfo info) {
		this.handler = handler;
		this.info = info;
	}

	public void actionPerformed(ActionEvent e) {
		// Only events from the roll dialog count, because the expiry, price offset and
		// auto-transmit setting are read from it.
		if (!(e.getSource() instanceof RollContractDialog))
			return;
		RollContractDialog dialog = (RollContractDialog) e.getSource();
		OrderContext context = info.getContext();
		String account = info.getAccount() != null ? info.getAccount() : handler.getAccountName();
		// The held size is signed; it sizes the close and decides the side of the new leg.
		double held = new PositionQuantities(account, context).getSize();
		OrderCreator close = OrderCreator.createClose(context, account, held, 100, handler.getOrderOrigin(),
				jclient.ClosePosition.CLOSE_SINGLE_POSITION);
		// When no close order can be built, neither leg is sent.
		if (close == null)
			return;
		// The new contract keeps the symbol, position type, exchange and currency, with id 0 and
		// the dialog's expiry.
		OrderContext next = new OrderContext(0, context.getSymbol(), context.getPositionType(), context.getExchange(),
				context.getCurrency());
		next.setExpiry(String.valueOf(dialog.getNextExpiry()));
		OrderCreator open = new OrderCreator(handler.getOrderOrigin());
		open.setAccount(account);
		// A positive holding reopens as BUY and anything else as SELL: held -300 gives SELL 300.
		open.setSide(held > 0 ? FixOrder.BUY : FixOrder.SELL);
		open.setQuantity((int) Math.abs(held));
		// A price is set only when the offset is non-zero and a market price exists: 50.25 plus an
		// offset of 0.10 gives an absolute 50.35. Otherwise the open leg keeps its creator's
		// default pricing.
		if (dialog.getOffset() != 0 && context.hasMarketPrice()) {
			open.setPriceType(jclient.PriceType.ABSOLUTE);
			open.setPrice(context.getMarketPrice() + dialog.getOffset());
		}
		close.setTransmit(dialog.isAutoTransmit());
		open.setTransmit(dialog.isAutoTransmit());
		// The close is sent before the open, and both use the default callback.
		handler.sendOrder(close, context, OrderEventHandler.DEFAULT_HANDLER);
		handler.sendOrder(open, next, OrderEventHandler.DEFAULT_HANDLER);
	}
}
