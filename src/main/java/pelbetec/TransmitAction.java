package pelbetec;

import java.awt.Component;

import jclient.TradingClient;
import jclient.FixOrder;

/**
 * A hotkey that transmits the selected orders.
 */
public class TransmitAction extends HotkeyAction {

	public static final TransmitAction INSTANCE = new TransmitAction();

	public TransmitAction() {
		super("Transmit");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		FixOrder[] orders = ordersOf(c);
		for (int i = 0; i < orders.length; i++) {
			HotkeyHandlers.of(c).transmitOrder(orders[i]);
		}
	}
}
