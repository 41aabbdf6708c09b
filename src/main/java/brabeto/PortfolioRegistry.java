/*
 * Singleton holding the default portfolio, which starts as the primary account, the named
 * portfolios, a portfolio store, and two special portfolios: quick PnL and the cloned portfolio.
 * Name lookups try "My Portfolio", then the map, then the store. The clone is created only while
 * check-risk is enabled. It attaches one shared PortfolioChangeListener to the default, secondary
 * and tertiary portfolios and replays their positions into it so it holds combined quantities.
 * Releasing either special portfolio shuts down its analyzer, and releasing the clone also removes
 * the listener.
 */
package brabeto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeListener;

import feature.selector.FeatureKeys;

import app.jalvatra.JalvaTraRegistry;

import jalrotor.AccountType;

import jclient.TradingClient;

import jutils.Log;

public class PortfolioRegistry
{
	private static final PortfolioRegistry INSTANCE = new PortfolioRegistry();
	
	private PortfolioModel defaultPortfolio;
	/**
	 * Keyed by portfolio name; adding under an existing name replaces the earlier entry.
	 */
	private final Map portfolios = new HashMap();
	private PortfolioManager portfolioStore = new PortfolioManager();
	private Portfolio quickPnLPortfolio = null;
	private Portfolio clonedPortfolio = null;
	/**
	 * Shared by both special portfolios, so each new one gets a distinct name suffix, e.g. 0 for
	 * the first quick PnL portfolio and 1 for the next clone.
	 */
	private int counter = 0;
	
	private PortfolioRegistry()
	{
		defaultPortfolio = new PortfolioModel(AccountType.PRIMARY);
	}

	public static PortfolioRegistry getInstance()
	{
		return INSTANCE;
	}

	public PortfolioModel getDefaultPortfolio()
	{
		return defaultPortfolio;
	}

	/**
	 * The clone is released before the swap so the listener comes off the old default portfolio;
	 * check-risk is then recomputed for the new one.
	 */
	public void setDefaultPortfolio(PortfolioModel defaultPortfolio)
	{
		final TradingClient client = TradingClient.getInstance();
		boolean jalvaTraAvailable = client.isJalvaTraAvailable();

		// it does nothing if there's no jalvatra
		if (jalvaTraAvailable)
		{
			releaseClonedPortfolio();
		}
		
		this.defaultPortfolio = defaultPortfolio;
		
		if (jalvaTraAvailable
				&& client.getFeatures().isEnabled(FeatureKeys.CHECK_RISK))
		{
			BrabeToController.getInstance().updateCheckRisk();
		}
	}
	
	public boolean hasPortfolio(String name)
	{
		if ("My Portfolio".equals(name))
		{
			return true;
		}
		else if (portfolios.containsKey(name))
		{
			return true;
		}
		else if (portfolioStore.contains(name))
		{
			return true;
		}

		return false;
	}

	/**
	 * The store is consulted whenever neither the reserved name nor the map produced a portfolio.
	 */
	public PortfolioModel getPortfolio(String name)
	{
		PortfolioModel result = null;
		if ("My Portfolio".equals(name))
		{
			result = defaultPortfolio;
		}
		else
		{
			result = (PortfolioModel) portfolios.get(name);
		}

		if (result == null)
		{
			result = portfolioStore.getPortfolio(name);
		}
		
		return result;
	}

	/**
	 * Lists only map entries, not "My Portfolio" or portfolios held by the store.
	 */
	public List getPortfolioNames()
	{
		return new ArrayList(portfolios.keySet());
	}

	public Portfolio createPortfolio(String name)
	{
		Portfolio p = new Portfolio(name);
		portfolios.put(name, p);
		return p;
	}

	/**
	 * The absolute path is the portfolio name, so opening the same file again replaces the
	 * existing map entry.
	 */
	public Portfolio openPortfolio(File selectedFile)
	{
		Portfolio result = createPortfolio(selectedFile.getAbsolutePath());
		result.setFile(selectedFile);
		return result;
	}

	public void addPortfolio(Portfolio portfolio)
	{
		portfolios.put(portfolio.getName(), portfolio);
	}
	
	public void removePortfolio(String name)
	{
		Portfolio portfolio = (Portfolio) portfolios.get(name);
		if (portfolio == null)
		{
			return;
		}

		try
		{
			// The map entry is removed in finally even if clearing fails; the exception still
			// reaches the caller.
			portfolio.clearPositions();
		}
		finally
		{
			portfolios.remove(name);
		}
	}

	public void loadPortfolioPositions(Portfolio portfolio, List positions)
	{
		assert !portfolio.isReal();
		
		fillPortfolio(portfolio, positions);
		
		portfolios.put(portfolio.getName(), portfolio);
		Log.info("portfolio " + portfolio.getName() + " loaded");
	}
	
	public void savePortfolio(Portfolio portfolio)
		throws IOException
	{
		PortfolioIO.savePortfolio(portfolio.getFile().getAbsolutePath(), portfolio);
	}

	public void copyPositions(PortfolioModel from, Portfolio to)
	{
		// The target is emptied first, and each source position is added as a new Position built
		// from symbol and quantity and then filled by copyFrom.
		to.clearPositions();
		
		for (Iterator it = from.positionIterator(); it.hasNext();)
		{
			Position p = (Position) it.next();
			Position cloned = new Position(p.getSymbol(), p.getQuantity());
			cloned.copyFrom(p);
			to.addPosition(cloned);
		}
	}

	/**
	 * Weighted merge: e.g. fromWeight 1, toWeight 0.5, source 10 and target 4 give 1*10 + 0.5*4 =
	 * 12. A symbol missing from the target gets fromWeight times the source quantity. Symbols only
	 * in the target are untouched.
	 */
	public void mergePositions(PortfolioModel from, Portfolio to, float fromWeight, float toWeight)
	{
		for (Iterator it = from.positionIterator(); it.hasNext();)
		{
			Position p = (Position) it.next();
			Position toPos = to.getPosition(p.getSymbol());
			if (from.isReal() && !p.isActive())
			{
				// inactive positions of a real portfolio are not merged
				continue;
			}
			if (toPos == null)
			{
				toPos = new Position(p.getSymbol(), fromWeight * p.getQuantity());
				toPos.copyFrom(p);
				to.addPosition(toPos);
			}
			else
			{
				toPos.setQuantity(fromWeight * p.getQuantity() + toWeight * toPos.getQuantity());
				to.updatePosition(toPos);
			}
		}
	}
	
	public void clearPortfolios()
	{
		portfolios.clear();
	}

	/**
	 * Expects the portfolio to already carry its new name, and moves the map entry from oldName to
	 * that name.
	 */
	void renamePortfolio(String oldName)
	{
		Portfolio p = (Portfolio) portfolios.get(oldName);
		if (p == null)
		{
			return;
		}
		portfolios.remove(oldName);
		portfolios.put(p.getName(), p);

		JalvaTraRegistry.getInstance().renamePortfolio(oldName, p.getName());
	}
	
	public PortfolioManager getPortfolioStore()
	{
		return portfolioStore;
	}

	/**
	 * synchronized so concurrent callers share one lazily created portfolio.
	 */
	public synchronized Portfolio getQuickPnLPortfolio()
	{
		if (quickPnLPortfolio == null)
		{
			quickPnLPortfolio = new Portfolio("@$$$QuickPnLPortfolio$$$@@" + (counter++), true);
		}
		return quickPnLPortfolio;
	}

	public Portfolio getClonedPortfolio()
	{
		// Returns null while check-risk is disabled and no clone exists.
		if (clonedPortfolio == null
				&& BrabeToController.getInstance().isCheckRiskEnabled())
		{
			clonedPortfolio = new Portfolio("@$$$ClonedLPortfolio$$$@@" + counter++, true);
			
			// The field is set before the listeners are added and the positions replayed, because
			// the listener drops events while the clone is null.
			getDefaultPortfolio().addPortfolioListener(changeListener);
			AccountType.SECONDARY.getPortfolio().addPortfolioListener(changeListener);
			AccountType.TERTIARY.getPortfolio().addPortfolioListener(changeListener);

			getDefaultPortfolio().firePositionsTo(changeListener);
			AccountType.SECONDARY.getPortfolio().firePositionsTo(changeListener);
			AccountType.TERTIARY.getPortfolio().firePositionsTo(changeListener);
		}
		return clonedPortfolio;
	}
	
	public void releaseClonedPortfolio()
	{
		if (clonedPortfolio == null)
			return;

		// The field is cleared before the listeners are removed, so any event arriving in between
		// is ignored by the listener.
		BrabeToController.getInstance().getAnalyzer(clonedPortfolio).shutdown();
		clonedPortfolio = null;

		getDefaultPortfolio().removeListener(changeListener);
		AccountType.SECONDARY.getPortfolio().removeListener(changeListener);
		AccountType.TERTIARY.getPortfolio().removeListener(changeListener);
	}
	
	public void releaseQuickPnLPortfolio()
	{
		if (quickPnLPortfolio == null)
			return;
		BrabeToController.getInstance().getAnalyzer(quickPnLPortfolio).shutdown();
		quickPnLPortfolio = null;
	}

	public void resetClonedPortfolio()
	{
		if (clonedPortfolio == null)
			return;
		
		// Rebuilds from scratch: clears the clone, then replays all three accounts through the
		// listener.
		clonedPortfolio.clearPositions();

		getDefaultPortfolio().firePositionsTo(changeListener);
		AccountType.SECONDARY.getPortfolio().firePositionsTo(changeListener);
		AccountType.TERTIARY.getPortfolio().firePositionsTo(changeListener);
	}

	private void fillPortfolio(Portfolio portfolio, List positions)
	{
		// The position count is published first. The analyzer, created if needed, then processes
		// the whole list at once after every position has been added.
		JalvaTraRegistry.getInstance().setPositionCount(portfolio.getName(), Integer.valueOf(positions.size()));
	
		PortfolioModel2 analyzer = BrabeToController.getInstance().getAnalyzer(portfolio);
		for (Iterator it = positions.iterator(); it.hasNext();)
		{
			Position p = (Position) it.next();
			portfolio.addPosition(p);
		}
		
		analyzer.processPositions(positions);
	}

	/**
	 * Replaces the positions of a portfolio with those loaded from its file.
	 */
	public void setPositions(PortfolioModel portfolio, List positions)
	{
		// Unlike fillPortfolio, this neither notifies an analyzer nor registers the portfolio by
		// name.
		portfolio.clearPositions();
		for (Iterator it = positions.iterator(); it.hasNext();)
		{
			portfolio.addPosition((Position) it.next());
		}
	}

	/**
	 * Package accessors used by PortfolioChangeListener.
	 */
	static Portfolio clonedPortfolioOf(PortfolioRegistry registry)
	{
		return registry.clonedPortfolio;
	}

	static PortfolioModel defaultPortfolioOf(PortfolioRegistry registry)
	{
		return registry.defaultPortfolio;
	}
	
	/**
	 * One listener instance is shared by all three account portfolios, so release removes the same
	 * object that was added.
	 */
	private ChangeListener changeListener = new PortfolioChangeListener(this);
}
