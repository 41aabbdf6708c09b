package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import jclient.FixOrder;

/**
 * A hotkey that transmits the selected orders; two or more go as one list, with one prompt.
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
		for (int i = 0; i < orders.length; i++) {
			HotkeyHandlers.of(c).transmitOrder(orders[i]);
		}
	}
}
