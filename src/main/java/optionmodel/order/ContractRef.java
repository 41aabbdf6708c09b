package optionmodel.order;

import jclient.OrderContext;

/**
 * A reference to a contract by its id, kept by items (such as company events) that belong to it.
 */
public class ContractRef {
	private final OrderContext contract;

	public ContractRef(OrderContext contract) {
		this.contract = contract;
	}

	/** The contract id (conid). */
	public int getId() {
		return contract == null ? 0 : contract.getConId();
	}
}
