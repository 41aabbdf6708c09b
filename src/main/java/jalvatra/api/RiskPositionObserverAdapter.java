package jalvatra.api;

import java.util.List;
import java.util.Map;

/**
 * Supplies no-op stubs for the observer methods, to be used as a default observer.
 *  Use this class to avoid always having to add stubs for all methods in an
 *  implementation.
 *
 */
public abstract class RiskPositionObserverAdapter
  implements RiskPositionObserverITF
{
  
  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolving(java.util.Map, java.lang.String)
   */
  public void onPositionsResolving(Map newRiskPositions, String baseCCy) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolveFailed(java.util.Map, java.lang.String)
   */
  public void onPositionsResolveFailed(Map failedConids, String reason) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolved(java.util.List)
   */
  public void onPositionsResolved(List resolvedRiskPositions) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPositionSizesChanged(java.util.List)
   */
  public void onPositionSizesChanged(List changedRiskPositions) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPositionExtendedAttributesChanged(java.util.List, jalvatra.api.EADSeqSet)
   */
  public void onPositionExtendedAttributesChanged(List changedRiskPositions, EADSeqSet EADs) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onContractRiskChanged(java.util.Map)
   */
  public void onContractRiskChanged(Map changed) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onContractParameterExtendedAttributesChanged(java.util.List, jalvatra.api.EADSeqSet)
   */
  public void onContractParameterExtendedAttributesChanged(List changedContractRisks, EADSeqSet EADs) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPortfolioRenamed(java.lang.String, java.lang.String)
   */
  public void onPortfolioRenamed(String oldName, String newName) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPortfolioExtendedAttributesChanged(jalvatra.api.RiskPortfolioITF, jalvatra.api.EADSeqSet)
   */
  public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolioChanged, EADSeqSet EADs) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#startRefreshSession()
   */
  public void startRefreshSession() {}


 /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#endRefreshSession()
   */
  public void endRefreshSession() {}



  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPortfolioResumed(java.util.List)
   */
  public void onPortfolioResumed(List portfolios) {}

  /* (non-Javadoc)
   * @see jalvatra.api.RiskPositionObserverITF#onPortfolioSuspended(java.util.List)
   */
  public void onPortfolioSuspended(List portfolios) {}

 

}
