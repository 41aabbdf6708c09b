package jalvatra.api;

import java.math.BigDecimal;

/**
 * A position of a risk portfolio: a contract's risk held in a given size.
 */
public interface RiskPositionITF extends AttributeExtendableITF {

	public ContractRiskITF getContractRisk();

	public RiskPortfolioITF getParentPortfolio();

	public RiskMeasureITF getPositionRisk();

	public ScenarioRiskMeasureITF getPositionScenarioRisk();

	public BigDecimal getPositionSize();
}
