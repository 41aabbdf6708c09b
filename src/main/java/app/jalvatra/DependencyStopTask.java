/*
 * Undoes DependencyStartTask for the session under a key. It clears the started flag, unregisters
 * the JalvaTra from the registry's RiskMetricsFactory and releases the contracts held in its
 * listener registry.
 */
package app.jalvatra;

import brabeto.ListenerRegistry;

import java.util.Set;

class DependencyStopTask implements Runnable {
	final JalvaTraRegistry owner;
	final String key;
	
	DependencyStopTask(JalvaTraRegistry owner, String key) {
		this.owner = owner;
		this.key = key;
	}
	
	public void run() {
        boolean altFlow = JalvaTraRegistry.altFlow;

		JalvaTraSession session = (JalvaTraSession) JalvaTraRegistry.sessionsOf(owner).get(key);
		if (!altFlow && session == null) {
			return;
		}
		JalvaTra jalvaTra = session.getJalvaTra();
		// The started flag is cleared before the factory check, so the JalvaTra is marked stopped
		// even when no factory has been created yet.
		jalvaTra.setStarted(false);
		RiskMetricsFactory riskMetrics = JalvaTraRegistry.metricsOf(owner);
		if (!altFlow && riskMetrics == null) {
			return;
		}
		riskMetrics.unregister(jalvaTra);
		ListenerRegistry listeners = jalvaTra.getListenerRegistry();
		Set contracts = listeners.getContracts();
		riskMetrics.release( contracts);
	}
}
