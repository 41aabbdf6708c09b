package trader.common.hotkey;

/**
 * Redraws the hotkey handler's view once a contract's market data was subscribed.
 */
class SubscriptionCallback implements Runnable {
	private final HotkeyHandler handler;

	SubscriptionCallback(HotkeyHandler handler) {
		this.handler = handler;
	}

	public void run() {
		handler.refreshView();
	}
}
