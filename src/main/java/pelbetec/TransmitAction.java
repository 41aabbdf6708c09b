package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import jclient.FixOrder;

/**
 * A hotkey that transmits the selected orders; two or more go as one list, with one prompt, and
 * a single order is first shown in the order confirmation when the hotkey asks for it.
 */
public class TransmitAction extends HotkeyAction {

	public static final TransmitAction INSTANCE = new TransmitAction();

	public TransmitAction() {
		super("Transmit");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		FixOrder[] orders = ordersOf(c);
		if (orders.length > 1) {
			HotkeyHandlers.of(c).transmitOrderList(java.util.Arrays.asList(orders));
			return;
		}
		if (needsConfirmation()) {
			HotkeyHandlers.of(c).confirmAndTransmit(c, orders[0]);
		} else {
			HotkeyHandlers.of(c).transmitOrder(orders[0]);
		}
	}
}
