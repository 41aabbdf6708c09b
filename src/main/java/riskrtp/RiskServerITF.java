package riskrtp;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * The risk server the transporter asks: its scenarios and the metrics of contracts under them.
 */
public interface RiskServerITF {

	/**
	 * The risk scenarios (RiskScenarioITF), the base scenario first.
	 */
	public List getRiskScenarios();

	/**
	 * ContractID to RiskMeasureITF[] for the contracts it knows, to null for one it can't price.
	 */
	public Map getRiskMetrics(ContractID[] contracts);
}
