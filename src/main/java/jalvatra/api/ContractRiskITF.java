package jalvatra.api;

import calvarel.ia.PriceVarianceRelation;

/**
  Contains price scan and other relevant data for this contract.
*/
public interface ContractRiskITF extends PriceScanHandlerITF {
  public ContractParameterITF getContractParameter();

  public PriceVarianceRelation getPrimaryInfo();
  /**
    Handle to primary underlying.
  */
  public ContractRiskITF getPrimaryUnderlying();
  
  /**
    Risk Measure for this contract (which itself may be null).
  */
  public RiskMeasureITF getRiskMeasure();

  /**
   * The scenario measure is serialized in its own token alongside the plain risk measure.
   */
  public ScenarioRiskMeasureITF getScenarioRiskMeasure();
  
  /**
    Risk of the underlying, or null if there is none.
  */
  public ContractRiskITF getUnderlyingRisk();
  /**
    Risk of the generic ultimate underlying; may point to this.
  */
  public ContractRiskITF getGenericUltimateUnderlyingRisk();
  /**
   * Objects rebuilt by ContractRiskSerializer always return null here.
   */
  public String getScenarioID();
}
