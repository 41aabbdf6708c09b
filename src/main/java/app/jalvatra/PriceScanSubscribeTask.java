/*
 * Points the session under a key at a price scan contract, marks it not up to date and refreshes
 * the owner. With altFlow clear, a null contract id turns on scan-all.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jutils.Log;

class PriceScanSubscribeTask implements Runnable {
	final JalvaTraRegistry owner;
	final ContractID contractId;
	final String key;
	
	PriceScanSubscribeTask(JalvaTraRegistry owner, ContractID contractId, String key) {
		this.owner = owner;
		this.contractId = contractId;
		this.key = key;
	}
	
	public void run() {
	    boolean altFlow = JalvaTraRegistry.altFlow;

		Log.debug("subscribe pricescan " + contractId + key);
		JalvaTraSession session = (JalvaTraSession) JalvaTraRegistry.sessionsOf(owner).get(key);
		// After logging, a key with no session is ignored.
		if (session == null) {
			return;
		}
		if (!altFlow) {
			session.setPriceScanContract(contractId);
			if (contractId == null) {
				session.setScanAll(true);
			}
			else {
				session.setScanAll(false);
			}
		}
		else {
			session.setScanAll(false);
		}
		session.setUpToDate(false);
		owner.refresh();
	}
}
