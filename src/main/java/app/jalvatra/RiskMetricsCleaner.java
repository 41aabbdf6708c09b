/*
 * Cancels risk-metric subscriptions for contracts the owning factory no longer requires. With the
 * registry flag off, run collects each unrequired id from the given set and drops it from the
 * factory's pending keys. It then strips those ids from every inner map of the factory's
 * pending-by-contract map and removes entries left empty. Finally it passes the collected ids to
 * RiskTransporter in one unsubscribe call.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import riskrtp.RiskTransporter;

class RiskMetricsCleaner implements Runnable {

	final Set contracts;
	final RiskMetricsFactory owner;

	RiskMetricsCleaner(RiskMetricsFactory owner, Set contracts) {
		this.owner = owner;
		this.contracts = contracts;
	}

	@Override
	public void run() {
		boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
		Set obsoleteSubscriptions = new HashSet(contracts.size());

		Iterator contractIterator = contracts.iterator();
		boolean flag = false;
		boolean pendingIterator = false;
		while (contractIterator.hasNext()) {
			ContractID contract_id = (ContractID) contractIterator.next();
			flag = owner.isRequired(contract_id);
			if (jalvaTraEnabled) {
				pendingIterator = true;
				break;
			}
			if (!flag) {
				obsoleteSubscriptions.add(contract_id);
				owner.getPendingKeys().remove(contract_id);
			}
		}

		if (!pendingIterator) {
			contractIterator = RiskMetricsFactory.getPendingByContract(owner).entrySet().iterator();
		}

		// The loop alternates: with pendingIterator false it records whether another pending entry
		// exists; with it true it prunes that entry, or, once entries run out, sends the
		// unsubscribe unless nothing was obsolete.
		while (true) {
			if (pendingIterator) {
				if (flag) {
					Map risk_map = ((HashMap) ((Map.Entry) contractIterator.next()).getValue());
					if (jalvaTraEnabled) {
						return;
					}
					for (Iterator i = risk_map.keySet().iterator(); i.hasNext(); ) {
						ContractID risk_contract_id = (ContractID) i.next();
						if (obsoleteSubscriptions.contains(risk_contract_id)) {
							i.remove();
						}
					}
					if (risk_map.isEmpty()) {
						contractIterator.remove();
					}
					pendingIterator = false;
					continue;
				}

				if (!jalvaTraEnabled && obsoleteSubscriptions.size() <= 0) {
					return;
				}
				ContractID[] contractToUnsubscribe = (ContractID[]) obsoleteSubscriptions.toArray(new ContractID[obsoleteSubscriptions.size()]);
				RiskTransporter.getInstance().notRequiredRiskMetrics(contractToUnsubscribe);
				return;
			}
			flag = contractIterator.hasNext();
			pendingIterator = true;
		}
	}
}
