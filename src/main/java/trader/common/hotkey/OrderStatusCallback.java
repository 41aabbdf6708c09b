package trader.common.hotkey;

/**
 * Redraws the hotkey handler's view once the order status screen was closed.
 */
class OrderStatusCallback implements Runnable {
	private final HotkeyHandler handler;

	OrderStatusCallback(HotkeyHandler handler) {
		this.handler = handler;
	}

	public void run() {
		handler.refreshView();
	}
}
