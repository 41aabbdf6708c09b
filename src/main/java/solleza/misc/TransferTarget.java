package solleza.misc;

import jclient.OrderContext;

/**
 * A chart a contract can be dropped on: the contract is added as a graph or replaces the main
 * graph's contract.
 */
public interface TransferTarget {
	void add(OrderContext context);

	void replace(OrderContext context);
}
