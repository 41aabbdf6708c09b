/*
 * Pairs a simulated contract parameter with its risk measure and, for a derivative, the risk
 * record of its underlying, forming a chain parallel to the contract's own underlying chain.
 * Scenario, price scan and confidence accessors carry no data here and return null or false.
 */
package jalvatra.simufeed;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.ScenarioRiskMeasureITF;

public class SimuContractRisk implements ContractRiskITF {

	private SimuContractParameter contractParameter;
	private SimuRiskMeasure riskMeasure;
	private SimuContractRisk underlyingRisk;

	/**
	 * Keeps the risk chain consistent with the contract: a derivative must get an underlying risk
	 * and a non-derivative must not, otherwise IllegalArgumentException is thrown.
	 */
	public SimuContractRisk(SimuContractParameter cp, SimuRiskMeasure rm, SimuContractRisk ur) {
		if (cp.isDerivative() && null == ur) {
			throw new IllegalArgumentException("Expect underlyingRisk for deriv");
		}
		if (!cp.isDerivative() && null != ur) {
			throw new IllegalArgumentException("Non-deriv has no underlyingRisk");
		}
		contractParameter = cp;
		riskMeasure = rm;
		underlyingRisk = ur;
	}

	public ContractParameterITF getContractParameter() {
		return contractParameter;
	}

	/**
	 * With SimuRiskPortfolio.gateFlag at 0, walks underlyingRisk links to the root, returning this
	 * for a non-derivative, the same way the contract parameter finds its ultimate underlying.
	 */
	public ContractRiskITF getGenericUltimateUnderlyingRisk() {
		ContractRiskITF toRet = underlyingRisk;
		if (SimuRiskPortfolio.gateFlag == 0) {
			toRet = null == toRet ? this : underlyingRisk.getGenericUltimateUnderlyingRisk();
		}
		return toRet;
	}

	public RiskMeasureITF getRiskMeasure() {
		return riskMeasure;
	}

	public ContractRiskITF getUnderlyingRisk() {
		return underlyingRisk;
	}

	/**
	 * This and the getters below always return null or false because no scenario or pricing data
	 * is held.
	 */
	public ScenarioRiskMeasureITF getScenarioRiskMeasure() {
		return null;
	}

	public TheoreticalPriceSet getPriceScanHandle() {
		return null;
	}

	public String getScenarioID() {
		return null;
	}

	public boolean isPriceInvalidCategory() {
		return false;
	}

	public PriceVarianceRelation getPrimaryInfo() {
		return null;
	}

	public ContractRiskITF getPrimaryUnderlying() {
		return null;
	}

	public Double[] getConfidence() {
		return null;
	}
}
