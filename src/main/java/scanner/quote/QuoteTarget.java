package scanner.quote;

import jclient.OrderContext;

import scanner.Contract;

/**
 * A contract of a scan result that quotes are kept for, with the trading context the client
 * resolved for it (null until the scan row is resolved).
 */
public class QuoteTarget
{
	private final Contract contract;
	private OrderContext context;
	private boolean open;

	public QuoteTarget(Contract contract)
	{
		this.contract = contract;
	}

	public Contract getContract()
	{
		return contract;
	}

	public OrderContext getContext()
	{
		return context;
	}

	public void setContext(OrderContext context)
	{
		this.context = context;
	}

	boolean isOpen()
	{
		return open;
	}

	void setOpen(boolean open)
	{
		this.open = open;
	}

	/**
	 * Targets of the same scan contract id are the same target.
	 */
	public boolean sameContract(QuoteTarget other)
	{
		return other != null && contract != null && other.contract != null
				&& contract.getContractId() == other.contract.getContractId();
	}
}
