package elrelin;

/**
 * Details of one contract found by a lookup: the definition and whether orders for it can be
 * routed.
 */
public class ContractDetails {
	private final SecurityDefinition contract;
	private final boolean routable;

	public ContractDetails(SecurityDefinition contract, boolean routable) {
		this.contract = contract;
		this.routable = routable;
	}

	public SecurityDefinition getContract() {
		return contract;
	}

	public String getExchange() {
		return contract == null ? null : contract.getExchange();
	}

	public boolean isRoutable() {
		return routable;
	}
}
