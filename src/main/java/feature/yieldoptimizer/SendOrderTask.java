package feature.yieldoptimizer;

import jclient.Contract2;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;

/**
 * Sends (transmits) an optimizer order, deferred to the event thread, through the window's hotkey handler
 * (its orders are tagged OrderSource.MAXIMIZER). A plain contract is sent in a trading context
 * of its own terms.
 */
class SendOrderTask implements Runnable {
	final YieldOptimizerTab tab;
	final Contract2 context;
	final OrderCreator creator;

	SendOrderTask(final YieldOptimizerTab tab, final Contract2 context, final OrderCreator creator) {
		this.tab = tab;
		this.context = context;
		this.creator = creator;
	}

	public void run() {
		OrderContext orderContext = context instanceof OrderContext ? (OrderContext) context
				: new OrderContext(context.getConid(), context.getSymbol(), context.getPositionType(),
						context.getExchange(), context.getCurrency());
		creator.setTransmit(true);
		tab.getHotkeyHandler().sendOrder(creator, orderContext, null);
		// the next send is a new order, with an id of its own, on the same terms (type, account)
		creator.setOrder(new FixOrder(creator.getOrder()));
	}
}
