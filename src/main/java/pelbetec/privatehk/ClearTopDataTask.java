/*
 * Runnable that, when run, publishes zeroed top-of-book bid and ask sizes for the contract it was
 * built with.
 */
package pelbetec.privatehk;

import jclient.OrderContext;

class ClearTopDataTask implements Runnable {
	final private OrderContext contract;
	final private DelayedClearTopDataAction owner;

	ClearTopDataTask(DelayedClearTopDataAction owner,
			OrderContext contract) {
		this.owner = owner;
		this.contract = contract;
	}

	public void run() {
		SimulationMgr.clearTopQuotes(contract);
	}
};
