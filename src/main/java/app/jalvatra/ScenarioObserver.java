package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jalvatra.api.RiskScenarioITF;

import riskrtp.RiskTransporterObserverITF;

/**
 * Keeps the risk scenarios the risk server sent (the base scenario first) and hands the metrics
 * that arrive to the metrics factory.
 */
public class ScenarioObserver implements RiskTransporterObserverITF {

	private final RiskMetricsFactory owner;
	private final List scenarios = new ArrayList(); // RiskScenarioITF

	public ScenarioObserver(RiskMetricsFactory owner) {
		this.owner = owner;
	}

	public void onRiskScenarios(List newScenarios) {
		synchronized (this) {
			scenarios.clear();
			scenarios.addAll(newScenarios);
		}
	}

	public void onRiskMetrics(Map metrics) {
		owner.onMetricsDownloaded(metrics);
	}

	public void onRiskMetricsFailed(ContractID[] contracts, String reason) {
		for (int i = 0; i < contracts.length; i++) {
			owner.onFailure(contracts[i], reason);
		}
	}

	public synchronized int getScenarioCount() {
		return scenarios.size();
	}

	/**
	 * The scenario ids in the server's order, or null while none arrived.
	 */
	public synchronized int[] getScenarioIds() {
		if (scenarios.isEmpty()) {
			return null;
		}
		int[] ids = new int[scenarios.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((RiskScenarioITF) scenarios.get(i)).getScenarioId();
		}
		return ids;
	}

	public synchronized int getScenarioId(int index) {
		return ((RiskScenarioITF) scenarios.get(index)).getScenarioId();
	}

	public synchronized RiskScenarioITF getScenario(int scenarioId) {
		for (int i = 0; i < scenarios.size(); i++) {
			RiskScenarioITF s = (RiskScenarioITF) scenarios.get(i);
			if (s.getScenarioId() == scenarioId) {
				return s;
			}
		}
		return null;
	}

	/**
	 * The id of the base (unchanged market) scenario: the first one.
	 */
	public synchronized int getBaseScenarioId() {
		return scenarios.isEmpty() ? -1 : ((RiskScenarioITF) scenarios.get(0)).getScenarioId();
	}

	public synchronized void clear() {
		scenarios.clear();
	}
}
