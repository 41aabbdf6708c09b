package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import calvarel.ia.PortfolioIf;

import jalvatra.api.CustomScenarioITF;

/**
 * Feeds the contract data of the risk server into a session. The default feeder serves the real
 * portfolios; a scenario feeder serves a what-if scenario of one portfolio: it runs a virtual
 * session over the portfolio's (source) session, prices its contracts with the scenario's own
 * price sets and derives the scenario's contract risks.
 */
public class PriceFeeder implements PortfolioHolder {

	private final JalvaTraRegistry owner;
	private final CustomScenarioITF scenario;
	private final String portfolioName;
	private final Set tags;
	private final JalvaTraSession sourceSession;
	private final JalvaTraSession session;
	private final JalvaTraManager manager;
	private final JalvaTraPriceMgr priceSource = new JalvaTraPriceMgr();
	private final Map pending = new HashMap();  // ContractID -> contract data not yet flushed
	private final Map latest = new HashMap();   // ContractID -> last contract data
	private boolean active;

	/**
	 * A scenario feeder for the named portfolio.
	 */
	public PriceFeeder(JalvaTraRegistry owner, CustomScenarioITF scenario, String portfolioName, Set tags) {
		this.owner = owner;
		this.scenario = scenario;
		this.portfolioName = portfolioName;
		this.tags = tags;
		synchronized (owner) {
			this.sourceSession = (JalvaTraSession) owner.getSessions().get(portfolioName);
		}
		this.manager = new JalvaTraManager(getDescription(), scenario.getScenarioId());
		this.session = sourceSession == null ? null : new JalvaTraSession(owner, scenario.getScenarioId(), this, sourceSession);
		this.active = sourceSession != null;
		priceSource.start();
	}

	/**
	 * The default feeder, serving the given (real) session.
	 */
	public PriceFeeder(JalvaTraRegistry owner, JalvaTraSession session) {
		this.owner = owner;
		this.scenario = null;
		this.portfolioName = session.getName();
		this.tags = null;
		this.sourceSession = session;
		this.session = session;
		this.manager = null;
		this.active = true;
		priceSource.start();
	}

	public synchronized boolean isActive() {
		return active;
	}

	public String getDescription() {
		return scenario == null ? "default feed of " + portfolioName : scenario + " on " + portfolioName;
	}

	public synchronized void close() {
		active = false;
		priceSource.stop();
		if (manager != null) {
			manager.close();
		}
	}

	public JalvaTraSession getSession() {
		return session;
	}

	public JalvaTraSession getSourceSession() {
		return sourceSession;
	}

	public JalvaTra getJalvaTra() {
		return session == null ? null : session.getJalvaTra();
	}

	public CustomScenarioITF getScenario() {
		return scenario;
	}

	public Set getTags() {
		return tags;
	}

	static JalvaTraPriceMgr getPriceSource(PriceFeeder feeder) {
		return feeder.priceSource;
	}

	/**
	 * Takes contract data from the risk server; it is applied on the next flush.
	 */
	public synchronized void update(HashMap data) {
		pending.putAll(data);
	}

	public synchronized void flush() {
		latest.putAll(pending);
		pending.clear();
	}

	/**
	 * The last contract data of every contract.
	 */
	public synchronized Map getTheoreticalPrices() {
		return new HashMap(latest);
	}

	/**
	 * The risk of a contract under this feeder's scenario, built on its base risk.
	 */
	public ContractRisk deriveRisk(ContractRisk base) throws UnsupportedAssetException {
		if (scenario == null) {
			return base;
		}
		ContractParameter cp = (ContractParameter) base.getContractParameter();
		RiskMeasure measure = RiskMeasure.createFor(cp.getAssetType(), null, cp);
		return new CustomScenarioRisk(cp, measure, (ContractRisk) base.getUnderlyingRisk(), scenario, manager);
	}

	/**
	 * The unrealized profit of the source portfolio.
	 */
	public double getUnrealizedPnl() {
		if (sourceSession == null) {
			return 0;
		}
		double total = 0;
		for (Iterator it = sourceSession.getPnls().values().iterator(); it.hasNext();) {
			Object v = it.next();
			if (v instanceof BigDecimal) {
				total += ((BigDecimal) v).doubleValue();
			}
		}
		return total;
	}

	public double getContractUnrealizedPnl(ContractID id) {
		if (sourceSession == null) {
			return 0;
		}
		Object v = sourceSession.getPnls().get(id);
		return v instanceof BigDecimal ? ((BigDecimal) v).doubleValue() : 0;
	}

	//--------------------------------
	// PortfolioHolder: the scenario's what-if portfolio
	//--------------------------------

	public PortfolioIf getPortfolio() {
		final String name = scenario == null ? portfolioName : scenario.getScenarioId();
		final boolean real = scenario == null;
		return new PortfolioIf() {
			public String getName() {
				return name;
			}

			public boolean isReal() {
				return real;
			}

			public boolean isAccountSpecific() {
				return false;
			}
		};
	}

	public RiskPosition[] getPositions() {
		return sourceSession == null ? new RiskPosition[0] : sourceSession.getHolder().getPositions();
	}
}
