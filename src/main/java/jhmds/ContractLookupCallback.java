package jhmds;

import javax.swing.SwingUtilities;

import jclient.OrderContext;
import jclient.TradingClient;

/**
 * Hands the result of a contract lookup to its receiver on the event thread.
 */
public class ContractLookupCallback {
	private final TradingClient client;
	private final ContractReceiver receiver;

	public ContractLookupCallback(TradingClient client, ContractReceiver receiver) {
		this.client = client;
		this.receiver = receiver;
	}

	public TradingClient getClient() {
		return client;
	}

	/** The lookup found a contract (null: none). */
	public void onContract(final OrderContext contract) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (contract == null) {
					receiver.onContractCleared();
				} else {
					receiver.setContract(contract);
				}
			}
		});
	}

	public void onCancel() {
		onContract(null);
	}
}
