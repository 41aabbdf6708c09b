package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import brabeto.PortfolioModel2;

import calvarel.ia.PortfolioIf;
import calvarel.ia.TheoreticalPriceSetIf;

import ia.var.BasePriceFeed;
import ia.var.DataStore;
import ia.var.LeastSquareVar;
import ia.var.PerfectCorrelationVar;
import ia.var.PortfolioTps;
import ia.var.ScanContext;

import jalvatra.api.AccountITF;

import var.TpsManager;

/**
 * The risk computation of one portfolio in the risk feed: its feed (JalvaTra), the portfolio sent
 * to the observers, the VaR calculators, the horizon and per-expiry price sets, and the state of
 * the refresh cycle (changed, sent, flushed). A virtual session runs a what-if scenario over the
 * session of a real portfolio.
 */
public class JalvaTraSession {

	private final JalvaTraRegistry registry;
	private String name;
	private final PortfolioModel2 model;
	private final PortfolioHolder holder;
	private final JalvaTraSession source;
	private final JalvaTra jalvaTra;
	private final RiskPortfolioImpl portfolio;
	private final JalvaTraPriceMgr controller = new JalvaTraPriceMgr();
	private final BasePriceFeed priceSource;
	private final DataStore dataStore;
	private final PortfolioTps horizonTps;
	private final PerfectCorrelationVar perfectCorrelationVar;
	private final LeastSquareVar leastSquareVar;
	private final Map expiryStates = new TreeMap();        // Expiry -> JalvaTraState
	private final Map underlyingVars = new HashMap();      // ContractID -> UnderlyingVar
	private final Map pnls = new HashMap();                // ContractID -> BigDecimal
	private final Map positions = new HashMap();           // ContractID -> RiskPosition
	private final Set changedContractIds = new HashSet();
	private final Set sentExpiryContractIds = new HashSet();
	private final Set sentUnderlyingContractIds = new HashSet();
	private Integer pendingId = null;
	private ContractID priceScanContract = null;
	private ContractID underlyingId = null;
	private boolean scanAll = false;
	private boolean upToDate = false;
	private boolean needsReset = false;
	private boolean flushed = false;
	private boolean sent = false;
	private boolean changed = true;
	private boolean expiryOnly = false;
	private boolean underlyingVarsDirty = true;

	/**
	 * The session of a real (or what-if) portfolio model.
	 */
	public JalvaTraSession(JalvaTraRegistry registry, String name, PortfolioModel2 model) {
		this(registry, name, model, null, null);
	}

	/**
	 * The session of a scenario over the session of a real portfolio.
	 */
	public JalvaTraSession(JalvaTraRegistry registry, String name, PriceFeeder feeder, JalvaTraSession source) {
		this(registry, name, null, feeder, source);
	}

	private JalvaTraSession(JalvaTraRegistry registry, String name, final PortfolioModel2 model, PortfolioHolder holder, JalvaTraSession source) {
		this.registry = registry;
		this.name = name;
		this.model = model;
		this.source = source;
		this.jalvaTra = source != null ? source.getJalvaTra() : new JalvaTra();
		this.holder = holder != null ? holder : new PortfolioHolder() {
			public PortfolioIf getPortfolio() {
				return model == null ? null : model.getPortfolio();
			}

			public RiskPosition[] getPositions() {
				List resolved = portfolio.getAllRiskPositions();
				return (RiskPosition[]) resolved.toArray(new RiskPosition[resolved.size()]);
			}
		};
		final String accountName = name;
		AccountITF account = new AccountITF() {
			public String account() {
				return accountName;
			}

			public String displayName() {
				return accountName;
			}
		};
		this.portfolio = new RiskPortfolioImpl(RiskPortfolioImpl.DEFAULT_EAD_SEQ, name, account);
		this.priceSource = new BasePriceFeed(TpsManager.getInstance()) {
			public double getPrice(ContractID cid) {
				double p = controller.lookupTps(cid);
				if (Double.isNaN(p)) {
					Double last = JalvaTraSession.this.jalvaTra.getPrice(cid);
					return last == null ? Double.MAX_VALUE : last.doubleValue();
				}
				return p;
			}
		};
		ScanContext weights = new ScanContext(priceSource);
		this.dataStore = new DataStore(jalvaTra, priceSource);
		this.horizonTps = new PortfolioTps(jalvaTra, priceSource);
		this.perfectCorrelationVar = new PerfectCorrelationVar(jalvaTra, weights);
		this.leastSquareVar = new LeastSquareVar(jalvaTra, weights);
		if (source == null) {
			// the feed's contracts price the session while it is not suspended
			jalvaTra.setPriceObserver(new RecordPriceObserver(controller));
			jalvaTra.setPortfolioTpsBuilder(horizonTps);
			controller.start();
		}
	}

	/**
	 * The calculators were made on the feed as it was then: nodes added since join them before
	 * they compute.
	 */
	private ia.var.PriceNodeCalculator withFeedNodes(ia.var.PriceNodeCalculator calculator) {
		for (Iterator it = jalvaTra.getNodes().iterator(); it.hasNext();) {
			calculator.add((ia.var.HierarchyNode) it.next());
		}
		return calculator;
	}

	//--------------------------------
	// parts
	//--------------------------------

	public synchronized String getName() {
		return name;
	}

	public synchronized void setName(String name) {
		this.name = name;
		portfolio.setPortfolioName(name);
	}

	public PortfolioModel2 getModel() {
		return model;
	}

	public String getModelName() {
		return getName();
	}

	public PortfolioHolder getHolder() {
		return holder;
	}

	public JalvaTra getJalvaTra() {
		return jalvaTra;
	}

	public JalvaTra getFeed() {
		return jalvaTra;
	}

	public RiskPortfolioImpl getPortfolio() {
		return portfolio;
	}

	public JalvaTraPriceMgr getController() {
		return controller;
	}

	public BasePriceFeed getPriceSource() {
		return priceSource;
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	public PortfolioTps getHorizonTps() {
		return horizonTps;
	}

	public PerfectCorrelationVar getPerfectCorrelationVar() {
		return (PerfectCorrelationVar) withFeedNodes(perfectCorrelationVar);
	}

	public LeastSquareVar getLeastSquareVar() {
		return (LeastSquareVar) withFeedNodes(leastSquareVar);
	}

	/**
	 * A mock session is a what-if scenario's: its results are not sent as real portfolios.
	 */
	public boolean isMock() {
		return source != null;
	}

	/**
	 * A virtual session is a scenario's: its positions and prices come from its feeder.
	 */
	public boolean isVirtual() {
		return holder instanceof PriceFeeder;
	}

	//--------------------------------
	// positions and expiries
	//--------------------------------

	public synchronized Map getPnls() {
		return pnls;
	}

	public synchronized Map getPositions() {
		return positions;
	}

	public synchronized void addPosition(RiskPosition position) {
		positions.put(position.getContractId(), position);
		changedContractIds.add(position.getContractId());
		changed = true;
	}

	public synchronized Set getChangedContractIds() {
		return changedContractIds;
	}

	public boolean hasContract(ContractID id) {
		return jalvaTra.contains(id);
	}

	public synchronized Map getExpiryStates() {
		return expiryStates;
	}

	/**
	 * The state of an expiry, created on first use.
	 */
	public synchronized JalvaTraState getExpiryState(Expiry expiry) {
		JalvaTraState state = (JalvaTraState) expiryStates.get(expiry);
		if (state == null) {
			state = new JalvaTraState(priceSource, priceSource);
			expiryStates.put(expiry, state);
		}
		return state;
	}

	public synchronized Map getUnderlyingVars() {
		return underlyingVars;
	}

	public synchronized Set getSentExpiryContractIds() {
		return sentExpiryContractIds;
	}

	public synchronized Set getSentUnderlyingContractIds() {
		return sentUnderlyingContractIds;
	}

	//--------------------------------
	// price sets
	//--------------------------------

	public TheoreticalPriceSetIf getTps(Expiry expiry, PriceScanFeederIf.PortfolioTpsType type) {
		return getPortfolioTps(expiry, type).getPortfolioTps();
	}

	public TheoreticalPriceSetIf getContractTps(ContractID id, Expiry expiry, PriceScanFeederIf.PortfolioTpsType type) {
		return getPortfolioTps(expiry, type).getTps(id);
	}

	/**
	 * The price sets of the horizon (null expiry) or of an expiry.
	 */
	public PortfolioTps getPortfolioTps(Expiry expiry, PriceScanFeederIf.PortfolioTpsType type) {
		return expiry == null ? horizonTps : getExpiryState(expiry).getPrimaryQuery();
	}

	public boolean hasHorizon() {
		return horizonTps != null;
	}

	/**
	 * True when the feed's reference contract (the base currency) has a risk, so price sets can
	 * be converted.
	 */
	public boolean hasConversionSetup() {
		return registry.getContractRisk(JalvaTraRegistry.underlyingContract) != null;
	}

	//--------------------------------
	// refresh cycle
	//--------------------------------

	/**
	 * Brings the feed up to date before the session's results are collected.
	 */
	public void prepareFlush() {
		jalvaTra.refresh();
		synchronized (this) {
			if (needsReset) {
				expiryStates.clear();
				underlyingVars.clear();
				sentExpiryContractIds.clear();
				sentUnderlyingContractIds.clear();
				underlyingVarsDirty = true;
				needsReset = false;
			}
			upToDate = true;
		}
	}

	public synchronized boolean isFlushed() {
		return flushed;
	}

	public synchronized void setFlushed(boolean flushed) {
		this.flushed = flushed;
	}

	public synchronized void setSent(boolean sent) {
		this.sent = sent;
	}

	public synchronized boolean isSent() {
		return sent;
	}

	public synchronized void setChanged(boolean changed) {
		this.changed = changed;
		if (!changed) {
			changedContractIds.clear();
		}
	}

	public synchronized boolean isChanged() {
		return changed;
	}

	public synchronized void setUpToDate(boolean upToDate) {
		this.upToDate = upToDate;
		if (!upToDate) {
			changed = true;
		}
	}

	public synchronized boolean isUpToDate() {
		return upToDate;
	}

	public synchronized void setNeedsReset(boolean needsReset) {
		this.needsReset = needsReset;
	}

	public synchronized boolean isExpiryOnly() {
		return expiryOnly;
	}

	public synchronized void setExpiryOnly(boolean expiryOnly) {
		this.expiryOnly = expiryOnly;
	}

	public synchronized boolean isUnderlyingVarsDirty() {
		return underlyingVarsDirty;
	}

	public synchronized void setUnderlyingVarsDirty(boolean dirty) {
		this.underlyingVarsDirty = dirty;
	}

	public synchronized Integer getPendingId() {
		return pendingId;
	}

	public synchronized void setPendingId(Integer pendingId) {
		this.pendingId = pendingId;
	}

	/**
	 * The contract whose price scan is subscribed; null while all are scanned.
	 */
	public synchronized void setPriceScanContract(ContractID id) {
		this.priceScanContract = id;
	}

	public synchronized ContractID getPriceScanContract() {
		return priceScanContract;
	}

	public synchronized void setScanAll(boolean scanAll) {
		this.scanAll = scanAll;
	}

	public synchronized boolean isScanAll() {
		return scanAll;
	}

	public synchronized ContractID getUnderlyingId() {
		if (underlyingId != null) {
			return underlyingId;
		}
		List underlyings = new ArrayList(jalvaTra.getUnderlyingNodes());
		return underlyings.size() == 1 ? ((ia.var.HierarchyNode) underlyings.get(0)).getContractId() : null;
	}

	public synchronized void setUnderlyingId(ContractID id) {
		this.underlyingId = id;
	}

	public boolean hasUnderlying() {
		return getUnderlyingId() != null;
	}

	public String toString() {
		return "JalvaTraSession[" + getName() + (isMock() ? ", scenario" : "") + "]";
	}
}
