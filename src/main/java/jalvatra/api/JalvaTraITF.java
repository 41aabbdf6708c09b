package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Set;

/**
 * Interface for JalvaTra.
 * <br><br>
 * Provides an entry and exit point to the JalvaTra system. Also, it allows users to
 * suspend/resume portfolios and subscribe to price scans, risk measures and 
 * risk scenarios.
 * <p> 
 */
public interface JalvaTraITF {

	/**
	 * checks if jalvatra have been started successfully
	 * @return boolean
	 */
	public boolean isStarted();
	
	/**
	 * starts the JalvaTra
	 */
	
	public void start();
	
	/**
	 * adds RiskPosition Observer
	 * @param rpo Observer to add
	 */
	
	public void addRiskPositionObserver(RiskPositionObserverITF rpo);
	
	/**
	 * removes a RiskPosition Observer
	 * @param rpo Observer to remove
	 */
	public void removeRiskPositionObserver(RiskPositionObserverITF rpo);
	
	/**
	 * Given ContractID cId, it returns a list of RiskPositions corresponding to the contractID cId
	 * @param cId the contract id
	 * @return List of RiskPositions for contractID cId
	 */	
	public List getRiskPosition(ContractID cId);
	/**
	 * Stops the JalvaTra system.
	 * <p>
	 */
	public void stop();
	
	/**
	 * Suspends a RiskPortfolio from computation loop. 
	 * <p>
	 * @param psID the name of the RiskPortfolio to suspend
	 */
	public void suspendPortfolio(String psID);
	
	/**
	 * Resumes the computation loop for a RiskPortfolio that was previously
	 * suspended. 
	 * <p>
	 * @param psID the name of the RiskPortfolio to resume
	 */
	public void resumePortfolio(String psID);
	
	/**
	 * Subscribes to the price scan of a given portfolio.
	 * <p>
	 * @param pfName the name of the RiskPortfolio for which the price scan
	 * information is to be made available
	 * @param cLegID the contractID of the leg used for the price scan
	 */
	public void subscribePriceScan(String pfName, ContractID cLegID);
	
	/**
	 * Removes the PriceScan subscription for a given portfolio.
	 * <p>
	 * @param pfName the name of the RiskPortfolio to unsubscribe
	 */
	public void unsubscribePriceScan(String pfName);
	
	/**
	 * Subscribes to the global RiskMeasures of the given portfolio.
	 * <p>
	 * @param pfName the name of the RiskPortfolio to which global RiskMeasures
	 * must be subscribed.
	 */
	public void subscribeGlobalRiskMeasures(String pfName);
	
	/**
	 * Removes global RiskMeasures subscriptions for a given portfolio.
	 * <p>
	 * @param pfName the name of the RiskPortfolio to unsubscribe
	 */
	public void unsubscribeGlobalRiskMeasures(String pfName);
	
	/**
	 * Subscribes to the VaR summary of a certain RiskPortfolio.
	 * <p>
	 * @param pfName the name of the portfolio for which the VaR summary will be computed 
	 */
	public void subscribeVarSummary(String pfName);
	
	/**
	 * Removes the VaR summary subscription.
	 * <p>
	 * @param pfName the name of the portfolio
	 */
	public void unsubscribeVarSummary(String pfName);
	
	/**
	 * Sets the expiry slicer.
	 */
	public void setExpirySlicer(String[] expiryDate, List queries);
	
	/**
	 * Enables the capability to compute risk-scenarios (what-if).
	 * <p>
	 * @param pfName the name of the portfolio on which the risk-scenarios are computed
	 * @param scenario the custom scenario supplied by the client
	 * @param whatIfAxis the set of what-if scenarios to be added to the computation
	 * @throws IllegalScenarioException if the scenario setup is not permitted
	 */
	public void subscribeOSA(String pfName, CustomScenarioITF scenario,
		Set whatIfAxis) throws IllegalScenarioException;
	
	/**
	 * Disables the capability to compute risk-scenarios.
	 * <p>
	 * @param pfName the name of the portfolio
	 */
	public void unsubscribeOSA(String pfName);
	
	/**
	 * Fetches the conversion rate between system reference currency and a given
	 * currency as stored in JalvaTra.
	 * <p>
	 * @param cId the contractID of the currency to look for
	 * @return FormattedDouble an object containing the conversion rate
	 * as well as its formatted representation
	 */
	public FormattedDouble getJalvaTraCurrencyCoversionRate(ContractID cId);
	
	/**
	 * Returns confidences in the same Double[] form as PriceScanHandlerITF.getConfidence.
	 */
	public Double[] getBaseRefConfidence();
}
