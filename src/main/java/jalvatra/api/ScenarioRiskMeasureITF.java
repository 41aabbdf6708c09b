package jalvatra.api;

/**
 * Risk measures of one contract or position under each scenario, by scenario id.
 */
public interface ScenarioRiskMeasureITF {

	public int[] getAllScenarioIDs();

	public RiskMeasureITF getRiskMetrics(int scenarioId);

	public RiskScenarioITF getRiskScenario(int scenarioId);
}
