package app.jalvatra;

import ia.var.BasePriceFeed;
import ia.var.DataStore;
import ia.var.PortfolioTps;

/**
 * Bundles one JalvaTra with a data store and two tps queries that all work on it.
 */
public class JalvaTraState
{
	private DataStore dataStore;
	private JalvaTra scenarioSet = new JalvaTra();		
	private PortfolioTps primaryQuery;
	private PortfolioTps secondaryQuery;

	/**
	 * @return Returns the scenarioSet.
	 */
	public JalvaTra getScenarioSet()
	{
		return scenarioSet;
	}

	/**
	 * @return Returns the dataStore.
	 */
	public DataStore getDataStore()
	{
		return dataStore;
	}

	/**
	 * @return Returns the primaryQuery.
	 */
	public PortfolioTps getPrimaryQuery()
	{
		return primaryQuery;
	}

	/**
	 * @return Returns the secondaryQuery.
	 */
	public PortfolioTps getSecondaryQuery()
	{
		return secondaryQuery;
	}

	public JalvaTraState( BasePriceFeed pf, BasePriceFeed backupFeed)
	{
		// All three share scenarioSet. The data store and primary query use pf, and the secondary
		// query uses backupFeed.
		dataStore = new DataStore( scenarioSet, pf); 
		primaryQuery = new PortfolioTps( scenarioSet, pf);
		secondaryQuery = new PortfolioTps( scenarioSet, backupFeed);
	}

	// removes the position's contract from the data store
	public void evictPosition( RiskPosition position, boolean leaf)
	{
 		// Entries are evicted by the position's contract id.
 		dataStore.evict( position.getContractId());
	}
}
