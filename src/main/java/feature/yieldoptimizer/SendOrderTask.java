package feature.yieldoptimizer;

import jclient.OrderContext;
import jclient.OrderCreator;

/**
 * Sends an optimizer order, deferred to the event thread, through the window's hotkey handler
 * (its orders are tagged OrderSource.MAXIMIZER).
 */
class SendOrderTask implements Runnable {
	final YieldOptimizerTab tab;
	final OrderContext context;
	final OrderCreator creator;

	SendOrderTask(final YieldOptimizerTab tab, final OrderContext context, final OrderCreator creator) {
		this.tab = tab;
		this.context = context;
		this.creator = creator;
	}

	public void run() {
		tab.getHotkeyHandler().sendOrder(creator, context, null);
	}
}
