package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import jmarketrules.MarketRules;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioRiskMeasureITF;

/**
 * The risk measures of one contract under each risk scenario, as the risk server sends them:
 * the i-th measure belongs to the i-th scenario id of the metrics factory.
 */
public class ScenarioRiskMeasure implements ScenarioRiskMeasureITF {

	private final ContractID contractId;
	private final Map measures = new LinkedHashMap(); // Integer scenario id -> RiskMeasureITF
	private final Map scenarios = new LinkedHashMap(); // Integer scenario id -> RiskScenarioITF

	/**
	 * Measures without scenario ids take the metrics factory's scenario ids in order (numbered
	 * from 0 while the factory has none).
	 */
	public ScenarioRiskMeasure(ContractID contractId, RiskMeasureITF[] metrics) {
		this.contractId = contractId;
		int[] ids = JalvaTraRegistry.getInstance().getRiskMetricsFactory().getScenarioIds();
		for (int i = 0; i < metrics.length; i++) {
			measures.put(Integer.valueOf(ids != null && i < ids.length ? ids[i] : i), metrics[i]);
		}
	}

	public ScenarioRiskMeasure(ContractID contractId, Map measuresById, Map scenariosById) {
		this.contractId = contractId;
		measures.putAll(measuresById);
		if (scenariosById != null) {
			scenarios.putAll(scenariosById);
		}
	}

	public ContractID getContractId() {
		return contractId;
	}

	public synchronized int[] getAllScenarioIDs() {
		int[] ids = new int[measures.size()];
		int i = 0;
		for (Object key : measures.keySet()) {
			ids[i++] = ((Integer) key).intValue();
		}
		return ids;
	}

	public synchronized RiskMeasureITF getRiskMetrics(int scenarioId) {
		return (RiskMeasureITF) measures.get(Integer.valueOf(scenarioId));
	}

	public synchronized RiskScenarioITF getRiskScenario(int scenarioId) {
		RiskScenarioITF scenario = (RiskScenarioITF) scenarios.get(Integer.valueOf(scenarioId));
		if (scenario == null) {
			RiskMetricsFactory factory = JalvaTraRegistry.getInstance().getRiskMetricsFactory();
			scenario = factory.getScenario(scenarioId);
		}
		return scenario;
	}

	/**
	 * A copy with every measure scaled to a position of the given size (in the given currency).
	 */
	public synchronized ScenarioRiskMeasureITF scaled(BigDecimal size, String currency) {
		Map scaledMeasures = new LinkedHashMap();
		for (Object o : measures.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			RiskMeasureITF rm = (RiskMeasureITF) e.getValue();
			scaledMeasures.put(e.getKey(), rm == null ? null : RiskMeasure.scaledCopyOf(rm, size, MarketRules.DEFAULT));
		}
		return new ScenarioRiskMeasure(contractId, scaledMeasures, scenarios);
	}

	public synchronized String describe() {
		StringBuilder sb = new StringBuilder("ScenarioRiskMeasure " + contractId + ":");
		for (Object o : measures.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			RiskMeasureITF rm = (RiskMeasureITF) e.getValue();
			sb.append(" [").append(e.getKey()).append("]=").append(rm == null ? "null" : String.valueOf(rm.getValue()));
		}
		return sb.toString();
	}
}
