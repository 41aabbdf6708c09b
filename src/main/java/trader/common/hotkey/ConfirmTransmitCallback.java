package trader.common.hotkey;

import feature.selector.menu.DialogCallback;
import jclient.FixOrder;

/**
 * Transmits the order once the user accepts its confirmation; a refusal sends nothing.
 */
class ConfirmTransmitCallback implements DialogCallback {
	final HotkeyHandler handler;
	final FixOrder order;

	ConfirmTransmitCallback(HotkeyHandler handler, FixOrder order) {
		this.handler = handler;
		this.order = order;
	}

	public void onOK() {
		handler.transmitOrder(order);
	}

	public void onCancel() {
	}
}
