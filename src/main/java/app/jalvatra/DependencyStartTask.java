/*
 * Starts dependency tracking for the session stored under a key. It takes the session's JalvaTra,
 * makes sure the registry holds a RiskMetricsFactory, registers the JalvaTra for the contracts in
 * its listener registry, and then marks it started.
 */
package app.jalvatra;

import brabeto.ListenerRegistry;

import java.util.Set;

class DependencyStartTask implements Runnable {
	final JalvaTraRegistry owner;
	final String key;
	
	DependencyStartTask(JalvaTraRegistry owner, String key) {
		this.owner = owner;
		this.key = key;
	}
	
	public void run() {
	    boolean altFlow = JalvaTraRegistry.altFlow;

		JalvaTraSession session = (JalvaTraSession) JalvaTraRegistry.sessionsOf(owner).get(key);
		// With altFlow clear, a key that has no session ends the task with nothing changed.
		if (!altFlow && session == null) {
			return;
		}
		JalvaTra jalvaTra = session.getJalvaTra();
		ListenerRegistry listeners = jalvaTra.getListenerRegistry();
		RiskMetricsFactory riskMetrics = JalvaTraRegistry.metricsOf(owner);
		// The factory is created on the first start and stored on the registry, so later starts
		// and DependencyStopTask use the same instance.
		if (!altFlow && riskMetrics == null) {
			riskMetrics = new RiskMetricsFactory();
			JalvaTraRegistry.setMetrics(owner, riskMetrics);
		}
		Set contracts = listeners.getContracts();
		riskMetrics.register( contracts, jalvaTra);
		jalvaTra.setStarted(true);
	}
}
