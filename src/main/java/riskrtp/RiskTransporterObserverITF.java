package riskrtp;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * Told of the risk server's answers.
 */
public interface RiskTransporterObserverITF {

	/**
	 * The risk scenarios (RiskScenarioITF), the base scenario first.
	 */
	public void onRiskScenarios(List scenarios);

	/**
	 * Risk metrics arrived: ContractID to RiskMeasureITF[] (one per scenario).
	 */
	public void onRiskMetrics(Map metrics);

	public void onRiskMetricsFailed(ContractID[] contracts, String reason);
}
