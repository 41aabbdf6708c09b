package trader.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.OrderContext;

/**
 * Gathers the contracts of a selection, each once (null entries are left out), in the order
 * they were first added.
 */
public class ContractCollector {
	private final List<OrderContext> contexts = new ArrayList<OrderContext>();

	public ContractCollector() {
	}

	public ContractCollector(Collection<?> contexts) {
		for (Object o : contexts)
			add((OrderContext) o);
	}

	public void add(OrderContext context) {
		if (context != null && !contexts.contains(context))
			contexts.add(context);
	}

	public int size() {
		return contexts.size();
	}

	public List<OrderContext> getContracts() {
		return contexts;
	}

	public OrderContext[] toArray() {
		return contexts.toArray(new OrderContext[contexts.size()]);
	}
}
