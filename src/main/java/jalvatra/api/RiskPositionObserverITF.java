package jalvatra.api;

import java.util.List;
import java.util.Map;

/**
 * The interface for an Observer of a stream of RiskPosition events.
 *
 */
public interface RiskPositionObserverITF
{
  /**
   * Invoked when new positions are being resolved.
   * 
   * @param newRiskPositions - the positions being resolved
   * @param baseCCy          - the 'home' CCY of the Portfolio
   */
  public void onPositionsResolving(Map newRiskPositions, String baseCCy);
  
  
  /**
   * Invoked when some positions could not be resolved.
   *
   * @param conidsNotResolved - the conids that failed to resolve
   * @param reason            - why resolving failed
   */
  public void onPositionsResolveFailed(Map conidsNotResolved,String reason);

  
  /**
   * Informs observers that resolving the positions has been completed.
   * @param rpData - List (of RiskPositions) that were resolved
   */
  public void onPositionsResolved(List rpData);
  
  /**
   * The sizes of the associated RiskPositions have changed.
   * @param rspos - List (of RiskPositions)
   */
  public void onPositionSizesChanged(List rspos);
  
  /**
   * Some Position ExtendedAttributes have changed.
   * 
   * @param  changedRiskPositions  - List (of RiskPositions associated with the change)
   * @param  newExtendedAttributes - EADSeqSet containing all the EADs which are changed or affected
   */
  public void onPositionExtendedAttributesChanged(List changedRiskPositions,EADSeqSet newExtendedAttributes);
  
  /**
   * Some ContractRisks have changed their ContractRisk values.
   *  
   * @param  changedRCs  - the ContractRisks associated with the change
   */
  public void onContractRiskChanged(Map changedRCs);
  
  /**
   * Some ContractRisks have changed their ContractParameter-derived EADs.
   *  
   * @param  changedContractRisks  - List (of ContractRisks associated with the change)
   * @param  newExtendedAttributes - EADSeqSet containing all the EADs which are changed or affected
   */
  public void onContractParameterExtendedAttributesChanged(List changedContractRisks, EADSeqSet newExtendedAttributes);
  
  /**
   * Broadcast on a change to the name of an existing RiskPortfolio
   *  
   * @param  o_p_name  - the name it used to be called
   * @param  n_p_Name  - the new value of its name
   */  
  public void onPortfolioRenamed(String o_p_name,String n_p_Name);
  
  /**
   * Broadcast when portfolios have been reset.
   * 
   * @param  portfolios  - the portfolios that were reset
   */
  public void onPortfolioReset(List portfolios);
  
  /**
   * Broadcast when portfolios have been resumed.
   * 
   * @param  riskPositionsData  - the resumed portfolio data
   */
  public void onPortfolioResumed(List riskPositionsData);
  
  /**
   * Broadcast when portfolios have been suspended.
   * 
   * @param  riskProfileData  - the suspended portfolio data
   */
  public void onPortfolioSuspended(List riskProfileData);
  
 


  /**
   * Extended attributes for the RiskPortfolio itself have changed.
   * All changed extended attributes are passed here.
   * @param  changedPortfolio  - the RiskPortfolio associated with the change
   * @param  EADs              - EADSeqSet containing all the EADs which are changed or affected
   */  
  public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF changedPortfolio,EADSeqSet EADs);


  /**
   * Signals the beginning of a data refresh cycle.
   *
   */
 public void startRefreshSession();
  
  /**
   * Signals the end of a data refresh cycle.
   * 
   */
  public void endRefreshSession();
  
  /**
   * Broadcast when a quick portfolio is available.
   * 
   * @param  portfolioName  - the name of the available portfolio
   */
  public void onQuickPortfolioAvailable(String portfolioName);
  
}
