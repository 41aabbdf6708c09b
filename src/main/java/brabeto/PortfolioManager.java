package brabeto;

import java.util.HashMap;
import java.util.Map;

/**
 * The store of the named what-if portfolios, and the risk context that keeps the default
 * portfolio in line with the account's positions.
 */
public class PortfolioManager {

	private final Map portfolios = new HashMap(); // name -> PortfolioModel
	private boolean enabled = true;

	private final RiskContext riskContext = new RiskContext() {
		public void riskChanged(PositionEntry position) {
			PortfolioRegistry.getInstance().getDefaultPortfolio().setPosition(
					new Position(position.getConid(), position.getSize()));
		}
	};

	public synchronized boolean isEnabled() {
		return enabled;
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public RiskContext getRiskContext() {
		return riskContext;
	}

	public synchronized boolean contains(String name) {
		return portfolios.containsKey(name);
	}

	public synchronized PortfolioModel getPortfolio(String name) {
		return (PortfolioModel) portfolios.get(name);
	}

	public synchronized void putPortfolio(PortfolioModel portfolio) {
		portfolios.put(portfolio.getName(), portfolio);
	}

	public synchronized void removePortfolio(String name) {
		portfolios.remove(name);
	}
}
