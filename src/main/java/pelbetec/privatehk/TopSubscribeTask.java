/*
 * Runnable that, when run, publishes the fixed top-of-book quote snapshot from subscribeTop for
 * the contract it was built with.
 */
package pelbetec.privatehk;

import jclient.OrderContext;

class TopSubscribeTask implements Runnable {
	final private OrderContext contract;
	final private DelayedTopDataQuotesAction owner;

	TopSubscribeTask(DelayedTopDataQuotesAction owner,
			OrderContext contract) {
		this.owner = owner;
		this.contract = contract;
	}

	public void run() {
		SimulationMgr.subscribeTop(contract);
	}
};
