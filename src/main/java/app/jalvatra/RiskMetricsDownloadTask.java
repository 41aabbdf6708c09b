/*
 * Turns a batch of downloaded risk measures keyed by contract id into results for the owning
 * factory. With the registry flag off, each non-null array is wrapped in a ScenarioRiskMeasure and
 * each null one is logged and reported through onFailure. The wrapped measures are indexed by
 * buildScenarioMap and passed to onResults.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jutils.Log;

import jalvatra.api.RiskMeasureITF;

class RiskMetricsDownloadTask implements Runnable {

	final Map riskMetricsByContract;
	final RiskMetricsFactory owner;

	RiskMetricsDownloadTask(RiskMetricsFactory owner, Map riskMetricsByContract) {
		this.owner = owner;
		this.riskMetricsByContract = riskMetricsByContract;
	}

	public void run() {
		boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
		ArrayList downloadedRiskMetrics = new ArrayList(riskMetricsByContract.size());

		for (Map.Entry metrics_entry : (Set<Map.Entry>) riskMetricsByContract.entrySet()) {
			ContractID contract_id = (ContractID) metrics_entry.getKey();
			RiskMeasureITF[] metrics = (RiskMeasureITF[]) metrics_entry.getValue();
			if (!jalvaTraEnabled) {
				if (metrics == null) {
					Log.info("RiskMetricsDownloaded Fail:" + contract_id);
					owner.onFailure(contract_id, "RiskMetricsDownloaded null");
					continue;
				}
				Log.info("RiskMetricsDownloaded " + contract_id + " riskMetrics " + metrics.length);

				downloadedRiskMetrics.add(new ScenarioRiskMeasure(contract_id, metrics));
			}

			if (jalvaTraEnabled) {
				break;
			}
		}
		// onResults runs even when every download failed, receiving a map built from an empty
		// list.
		HashMap indexedRiskMetrics = RiskMetricsFactory.buildScenarioMap(owner, downloadedRiskMetrics);
		owner.onResults(indexedRiskMetrics);
	}
}
