package trader.option;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.OrderContext;

import trader.common.ContractCollector;

/**
 * The option trader page as its saved content reaches it: the contexts of its underlying and the
 * store of the option contracts it lists.
 */
public class OptionFacade {
	private final Controller controller = new Controller();
	private final List<OrderContext> contexts = new ArrayList<OrderContext>();

	/** Sets the underlying's contexts; with append they are added to those already set. */
	public synchronized void setContexts(OrderContext[] contexts, boolean append, boolean unique) {
		if (!append) {
			this.contexts.clear();
		}
		for (OrderContext c : Arrays.asList(contexts)) {
			if (c != null && !(unique && this.contexts.contains(c))) {
				this.contexts.add(c);
			}
		}
	}

	public synchronized OrderContext[] getContexts() {
		return contexts.toArray(new OrderContext[contexts.size()]);
	}

	public Controller getController() {
		return controller;
	}

	/** Keeps the option contracts the page lists. */
	public static class Controller {
		private final List<ContractCollector> contractStore = new CopyOnWriteArrayList<ContractCollector>();

		/** The collected option contracts, one collector per lookup. */
		public List<ContractCollector> getContractStore() {
			return contractStore;
		}
	}
}
