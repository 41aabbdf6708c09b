package pelbetec;

import jclient.MarketDataManager;
import jclient.OrderContext;
import jclient.TradingClient;

/**
 * Switches the market data of the session's contracts off, or back on when it was off (the
 * "disable quotes" private hotkey runs it on its own thread).
 */
class MarketDataToggleTask implements Runnable {
	final PrivateHotkeyAction owner;
	final TradingClient context;

	MarketDataToggleTask(PrivateHotkeyAction owner, TradingClient context) {
		this.owner = owner;
		this.context = context;
	}

	public void run() {
		MarketDataManager data = context.getMarketDataManager();
		boolean on = false;
		for (Object o : context.contractRegistry().all()) {
			on |= data.isSubscribed((OrderContext) o);
		}
		for (Object o : context.contractRegistry().all()) {
			OrderContext c = (OrderContext) o;
			if (on) {
				if (data.isSubscribed(c)) {
					data.unsubscribe(c);
				}
			} else {
				data.subscribe(c);
			}
		}
	}
}
