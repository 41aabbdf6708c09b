/*
 * Clears the price scan contract and the scan-all flag of the session under a key, marks it not up
 * to date and refreshes the owner. Keys with no session are ignored.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jutils.Log;

class PriceScanUnsubscribeTask implements Runnable {
	final JalvaTraRegistry owner;
	final String key;

	PriceScanUnsubscribeTask(JalvaTraRegistry owner, String key) {
		this.owner = owner;
		this.key = key;
	}
	
	public void run() {
		Log.debug("unsubscribe pricescan " + key);
		JalvaTraSession session = (JalvaTraSession) JalvaTraRegistry.sessionsOf(owner).get(key);
		if (session == null) {
			return;
		}
		if (!JalvaTraRegistry.altFlow) {
			session.setPriceScanContract((ContractID)null);
			session.setScanAll(false);
		}
		session.setUpToDate(false);
		owner.refresh();
	}
}
