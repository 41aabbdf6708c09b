package jhmds;

import jclient.OrderContext;

/**
 * Receives the contract a lookup found, or hears that the lookup found none.
 */
public interface ContractReceiver {
	void setContract(OrderContext contract);

	void onContractCleared();
}
