package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

/**
 * A RiskPortfolio contains a collection of {@link jalvatra.api.RiskPositionITF}.
 * <p>
 */
public interface RiskPortfolioITF extends AttributeExtendableITF {
	
	/**
	 * gets the portfolio name
	 * @return String
	 */		
	public String getPortfolioName();
	
	/**
	 * gets the number of riskposition in the portfolio
	 * @return int
	 */	
	public int getNumRiskPositions();
	
	
	/**
	 * Returns a list of RiskPositionITF in the portfolio
	 * @return List
	 */
	public List getAllRiskPositions();
	
	
	/**
	 * Gets the RiskPosition in the portfolio for the given contractID cId
	 * @param cId the contract id
	 * @return RiskPositionITF
	 */
	public RiskPositionITF getRiskPositionByConid(ContractID cId);
	
	/**
	 * Returns an instance of the account to which this portfolio is related.
	 * @return AccountITF
	 */
	public AccountITF getParentAccount();
}
