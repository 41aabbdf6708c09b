package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import jclient.OrderContext;

import jutils.Log;

import brabeto.FeedRegistry;
import brabeto.PortfolioModel2;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.FormattedDouble;
import jalvatra.api.IllegalScenarioException;
import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskPositionObserverITF;

import var.ClosingVolManager;
import var.TpsCallback;
import var.TpsManager;
import var.VolCallback;

/**
 * The risk feed of the client (the JalvaTra system): one registry that holds the sessions (one per
 * analysed portfolio), the contract risks, the positions and the scenario feeders, runs their
 * subscription tasks on its own worker thread and tells the risk position observers of the
 * changes on each refresh.
 */
public class JalvaTraRegistry implements JalvaTraITF {

	/**
	 * Static switches read by the feed classes; they keep their plain defaults.
	 */
	public static boolean isEnabled;
	public static boolean altFlow;
	public static boolean bypass;
	public static boolean disabled;
	public static boolean SKIP_CHECKS;

	/**
	 * The reference contract of the feed (the base currency's contract), set by the setting
	 * jalvatra.refconid.
	 */
	public static final ContractID REF_CONID = new ContractID(Integer.getInteger("jalvatra.refconid", 0).intValue());

	/**
	 * The underlying all portfolio price sets are converted against: the reference contract.
	 */
	public static ContractID underlyingContract = REF_CONID;

	/**
	 * Key of results not bound to a calculator.
	 */
	public static final String DEFAULT = "DEFAULT";

	/**
	 * Delay before refresh requests are merged into one observer notification.
	 */
	private static final long REFRESH_DELAY = 200L;

	private static JalvaTraRegistry instance = null;

	public static synchronized JalvaTraRegistry getInstance() {
		if (instance == null) {
			instance = new JalvaTraRegistry();
		}
		return instance;
	}

	private final Map sessions = new HashMap();          // String -> JalvaTraSession
	private final Map feeders = new HashMap();           // scenario id -> PriceFeeder
	private final Map risks = new HashMap();             // ContractID -> ContractRisk
	private final Map parameters = new HashMap();        // ContractID -> ContractRisk of the contract parameter
	private final Map positionsByContract = new HashMap(); // ContractID -> Set of RiskPosition
	private final Map positionCounts = new HashMap();    // portfolio name -> Integer
	private final Map portfolioRenames = new HashMap();  // new name -> old name
	private final Map scenarioRisks = new HashMap();     // scenario id -> Map ContractID -> ContractRisk
	private final Map changedContractRisks = new HashMap();
	private final Set portfolioKeys = new HashSet();
	private final Set symbolKeys = new HashSet();
	private final Set removedPositions = new HashSet();
	private final Set updatedPositions = new HashSet();
	private final Set dirtyContractIds = new HashSet();
	private final Set newContracts = new HashSet();
	private final List dirtyPortfolioNames = new ArrayList();
	private final List flushPortfolios = new ArrayList();
	private final Set suspended = new HashSet();
	private final Set scanSubscribers = new HashSet();
	private final Set resetListeners = new HashSet();
	private final Map errors = new HashMap();            // ContractID -> message

	private final SubscriptionRegistry subscriptions = new SubscriptionRegistry();
	private final CurrencyRateManager fxRates = new CurrencyRateManager();
	private final ConRiskDependency riskModel = new ConRiskDependency();
	private final PositionFeed positionFeed = new PositionFeed();
	private final PositionObserverNotifier notifier;
	private final Timer timer = new Timer("JalvaTra-Timer", true);
	private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "JalvaTra-Worker");
			t.setDaemon(true);
			return t;
		}
	});

	private final TpsCallback tpsListener = new TpsCallback() {
		public void onTps(calvarel.ia.TheoreticalPriceSet tps) {
			updateContract(tps.getConid());
		}

		public void onTpsRejected(ContractID conid) {
		}
	};

	/** A contract's closing volatility (an error comes as -1) is its risk measure's volatility. */
	private final VolCallback volListener = new VolCallback() {
		public void onVolatility(ContractID conid, Double vol) {
			ContractRisk risk = (ContractRisk) risks.get(conid);
			if (risk == null || vol == null || vol.doubleValue() < 0) {
				return;
			}
			RiskMeasure m = (RiskMeasure) risk.getRiskMeasure();
			jalvatra.api.ExtendedAttributeDescriptor ead = m.getEADByName(RiskMeasureDescriptors.IMPLIED_VOLATILITY.getName()) != null
					? RiskMeasureDescriptors.IMPLIED_VOLATILITY : RiskMeasureDescriptors.HISTORICAL_VOLATILITY;
			if (m.getEADByName(ead.getName()) != null) {
				m.setExtAttrByEAD(ead, vol);
				updateContract(conid);
			}
		}
	};
	private RiskMetricsFactory metrics = null;
	private TimerTask resetTask = null;
	private TimerTask refreshTask = null;
	private PriceFeeder defaultFeeder = null;
	private boolean started = false;

	private JalvaTraRegistry() {
		notifier = new PositionObserverNotifier(this);
	}

	//--------------------------------
	// JalvaTraITF
	//--------------------------------

	public synchronized boolean isStarted() {
		return started;
	}

	public void start() {
		synchronized (this) {
			if (started) {
				return;
			}
			started = true;
		}
		Log.info("JalvaTra started");
		// the metrics factory's batches wait for the risk server's scenarios
		getRiskMetricsFactory();
		riskrtp.RiskTransporter.getInstance().downloadRiskScenarios();
		refreshAll();
	}

	public void stop() {
		synchronized (this) {
			started = false;
			if (refreshTask != null) {
				refreshTask.cancel();
				refreshTask = null;
			}
		}
		Log.info("JalvaTra stopped");
	}

	public void addRiskPositionObserver(RiskPositionObserverITF rpo) {
		synchronized (this) {
			notifier.addObserver(rpo);
		}
	}

	public void removeRiskPositionObserver(RiskPositionObserverITF rpo) {
		synchronized (this) {
			notifier.removeObserver(rpo);
		}
	}

	public synchronized List getRiskPosition(ContractID cId) {
		Set positions = (Set) positionsByContract.get(cId);
		return positions == null ? new ArrayList() : new ArrayList(positions);
	}

	public void suspendPortfolio(String psID) {
		synchronized (this) {
			suspended.add(psID);
		}
		submit(new SessionStopTask(this, psID));
	}

	public void resumePortfolio(String psID) {
		synchronized (this) {
			suspended.remove(psID);
		}
		submit(new SessionStartTask(this, psID));
	}

	public void subscribePriceScan(String pfName, ContractID cLegID) {
		submit(new PriceScanSubscribeTask(this, cLegID, pfName));
	}

	public void unsubscribePriceScan(String pfName) {
		submit(new PriceScanUnsubscribeTask(this, pfName));
	}

	public void subscribeGlobalRiskMeasures(final String pfName) {
		submit(new DependencyStartTask(this, pfName));
		// the contracts whose metrics are known already get their positions at once
		submit(new Runnable() {
			public void run() {
				JalvaTraSession session;
				synchronized (JalvaTraRegistry.this) {
					session = (JalvaTraSession) sessions.get(pfName);
				}
				for (Iterator it = session == null ? null : session.getJalvaTra().getListenerRegistry().getContracts().iterator(); it != null && it.hasNext();) {
					ContractID id = (ContractID) it.next();
					if (getRiskMetricsFactory().getCachedMetrics(id) != null) {
						updateContract(id);
					}
				}
			}
		});
	}

	public void unsubscribeGlobalRiskMeasures(String pfName) {
		submit(new DependencyStopTask(this, pfName));
	}

	public void subscribeVarSummary(String pfName) {
		synchronized (this) {
			JalvaTraSession session = (JalvaTraSession) sessions.get(pfName);
			if (session != null) {
				session.setUnderlyingVarsDirty(true);
			}
		}
		refresh();
	}

	public void unsubscribeVarSummary(String pfName) {
		refresh();
	}

	public void setExpirySlicer(String[] expiryDate, List queries) {
		refreshAll();
	}

	public void subscribeOSA(String pfName, CustomScenarioITF scenario, Set whatIfAxis) throws IllegalScenarioException {
		if (scenario == null || scenario.getScenarioId() == null) {
			throw new IllegalScenarioException("No scenario for " + pfName);
		}
		submit(new ScenarioSubscribeTask(this, new DatedScenario(scenario), pfName, whatIfAxis));
	}

	public void unsubscribeOSA(String pfName) {
		submit(new ScenarioUnsubscribeTask(this, pfName));
	}

	public FormattedDouble getJalvaTraCurrencyCoversionRate(ContractID cId) {
		return fxRates.getRateForConid(cId);
	}

	public Double[] getBaseRefConfidence() {
		ContractRisk ref = getContractRisk(REF_CONID);
		return ref == null ? null : ref.getConfidence();
	}

	//--------------------------------
	// sessions and feeders
	//--------------------------------

	public static JalvaTraITF getJalvaTra() {
		return getInstance();
	}

	/**
	 * The registry keeps the risk portfolios up to date with new contract metrics.
	 */
	public static JalvaTraRegistry getPortfolioManager() {
		return getInstance();
	}

	/**
	 * New metrics arrived for a contract: its risk and the positions on it are sent on the next
	 * refresh.
	 */
	public void updateContract(ContractID id) {
		synchronized (this) {
			ContractRisk risk = applyMetrics(id);
			if (risk != null) {
				changedContractRisks.put(id, risk);
			}
			Set positions = (Set) positionsByContract.get(id);
			if (positions != null) {
				updatedPositions.addAll(positions);
			}
		}
		refresh();
	}

	/**
	 * The contract's risk after its metrics arrived: made from the feed's contract on the first
	 * metrics (a derivative once its underlying has a risk), its measure taking the base
	 * scenario's value, exposure and delta. Each session whose feed holds the contract gets its
	 * position on it, which the next refresh resolves and prices; a position it holds already
	 * takes the feed's size, and the next refresh prices it again with that size.
	 */
	private ContractRisk applyMetrics(ContractID id) {
		ContractRisk risk = (ContractRisk) risks.get(id);
		ScenarioRiskMeasure srm = getRiskMetricsFactory().getCachedMetrics(id);
		OrderContext ec = FeedRegistry.getInstance().getContractCache().find(id);
		if (srm == null || (risk == null && ec == null)) {
			return risk;
		}
		if (risk == null) {
			OrderContext und = ec.getUnderlying();
			ContractRisk undRisk = und == null ? null : (ContractRisk) risks.get(new ContractID(und.getConid()));
			if (und != null && undRisk == null) {
				// the underlying's risk first, once its metrics are in
				undRisk = applyMetrics(new ContractID(und.getConid()));
			}
			if (und != null && undRisk == null) {
				return null;
			}
			try {
				ContractParameterImpl cp = ContractParameterImpl.create(ec,
						undRisk == null ? null : (ContractParameterImpl) undRisk.getContractParameter());
				risk = new ContractRisk(cp, RiskMeasure.createFor(cp.getAssetType(), null, cp), undRisk);
			} catch (UnsupportedAssetException e) {
				reportError(id, e.toString(), DEFAULT);
				return null;
			}
			risks.put(id, risk);
			// the contract's theoretical price set prices its VaR; its arrival refreshes the risk
			TpsManager.getInstance().subscribe(id, tpsListener);
			ClosingVolManager.getInstance().subscribe(id, volListener);
		}
		RiskMeasureITF base = srm.getRiskMetrics(getRiskMetricsFactory().getScenarioId(0));
		RiskMeasure m = (RiskMeasure) risk.getRiskMeasure();
		if (base != null) {
			m.setFormattedValue(base.getValue());
			m.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, base.getExtendedAttribute(RiskMeasureDescriptors.EXPOSURE));
			m.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, base.getExtendedAttribute(RiskMeasureDescriptors.DELTA));
		}
		for (Iterator it = sessions.values().iterator(); it.hasNext();) {
			JalvaTraSession session = (JalvaTraSession) it.next();
			JalvaTra feed = session.getJalvaTra();
			RiskPosition held = getPosition(id, session.getName());
			if (held != null) {
				held.setPositionSize(BigDecimal.valueOf(feed.getQuantity(id)));
				session.getSentUnderlyingContractIds().add(id);
			}
			if (session.isMock() || feed.getNode(id) == null || held != null) {
				continue;
			}
			// a position of a quick portfolio is quick (simulated)
			boolean quick = session.getModel() != null && session.getModel().isQuickPortfolio();
			RiskPosition pos = new RiskPosition(risk, BigDecimal.valueOf(feed.getQuantity(id)), RiskPosition.DEFAULT_SET,
					session.getPortfolio(), false, quick);
			risk.addPortfolio(session.getName());
			session.getChangedContractIds().add(id);
			session.getSentUnderlyingContractIds().add(id);
			feed.addRiskPosition(pos);
			addPosition(pos);
		}
		return risk;
	}

	static Map sessionsOf(JalvaTraRegistry owner) {
		return owner.sessions;
	}

	static Map getSessions(JalvaTraRegistry owner) {
		return owner.sessions;
	}

	public Map getSessions() {
		return sessions;
	}

	static Set portfolioKeysOf(JalvaTraRegistry owner) {
		return owner.portfolioKeys;
	}

	static Set symbolKeysOf(JalvaTraRegistry owner) {
		return owner.symbolKeys;
	}

	static RiskMetricsFactory metricsOf(JalvaTraRegistry owner) {
		return owner.metrics;
	}

	static void setMetrics(JalvaTraRegistry owner, RiskMetricsFactory metrics) {
		owner.metrics = metrics;
	}

	static void setResetTask(JalvaTraRegistry owner, TimerTask task) {
		owner.resetTask = task;
	}

	static Map getFeeders(JalvaTraRegistry owner) {
		return owner.feeders;
	}

	public Map getFeeders() {
		return feeders;
	}

	public synchronized PriceFeeder getFeeder(String key) {
		return (PriceFeeder) feeders.get(key);
	}

	public Map getPriceFeeders() {
		return feeders;
	}

	public synchronized PriceFeeder getDefaultFeeder() {
		return defaultFeeder;
	}

	static Map getRisks(JalvaTraRegistry owner) {
		return owner.risks;
	}

	static Map getParameterMap(JalvaTraRegistry owner) {
		return owner.parameters;
	}

	static SubscriptionRegistry getWatcher(JalvaTraRegistry owner) {
		return owner.subscriptions;
	}

	public SubscriptionRegistry getSubscriptions() {
		return subscriptions;
	}

	public CurrencyRateManager getFxRates() {
		return fxRates;
	}

	public CurrencyRateManager getExtendedAttributeTracker() {
		return fxRates;
	}

	/**
	 * Applies the contract data the feeders received since the last refresh.
	 */
	public PositionFeed getPositionFeed() {
		return positionFeed;
	}

	public SubscriptionRegistry getContractFeed() {
		return subscriptions;
	}

	public synchronized RiskMetricsFactory getRiskMetricsFactory() {
		if (metrics == null) {
			metrics = new RiskMetricsFactory();
		}
		return metrics;
	}

	/**
	 * Whether the analysis window is shown.
	 */
	public FeedRegistry.State getDisplayState() {
		return FeedRegistry.getState();
	}

	public synchronized ContractRisk getContractRisk(ContractID id) {
		return (ContractRisk) risks.get(id);
	}

	public Map getContractRisks() {
		return risks;
	}

	public Map getScenarioRisks() {
		return scenarioRisks;
	}

	public Map getChangedContractRisks() {
		return changedContractRisks;
	}

	/**
	 * The contracts held in positions, each with its label, as the observers hear of the positions
	 * being resolved.
	 */
	public synchronized Map getPositionsByContract() {
		Map labels = new HashMap();
		for (Iterator it = positionsByContract.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			labels.put(e.getKey(), getContractRisk((ContractID) e.getKey()).getContractParameter().getLabel());
		}
		return labels;
	}

	public Set getRemovedPositions() {
		return removedPositions;
	}

	public Set getUpdatedPositions() {
		return updatedPositions;
	}

	public Set getDirtyContractIds() {
		return dirtyContractIds;
	}

	public Set getNewContracts() {
		return newContracts;
	}

	public List getDirtyPortfolioNames() {
		return dirtyPortfolioNames;
	}

	public List getFlushPortfolios() {
		return flushPortfolios;
	}

	public Map getPortfolioRenames() {
		return portfolioRenames;
	}

	//--------------------------------
	// positions
	//--------------------------------

	/**
	 * The position of the given contract in the named portfolio, or null.
	 */
	public synchronized RiskPosition getPosition(ContractID contractId, String portfolioName) {
		Set positions = (Set) positionsByContract.get(contractId);
		if (positions == null) {
			return null;
		}
		for (Iterator it = positions.iterator(); it.hasNext();) {
			RiskPosition pos = (RiskPosition) it.next();
			if (portfolioName.equals(pos.getPortfolioName())) {
				return pos;
			}
		}
		return null;
	}

	public synchronized void addPosition(RiskPosition position) {
		ContractID id = position.getContractId();
		Set positions = (Set) positionsByContract.get(id);
		if (positions == null) {
			positions = new HashSet();
			positionsByContract.put(id, positions);
			newContracts.add(id);
		}
		positions.add(position);
		updatedPositions.add(position);
		fxRates.attachPosition(position);
	}

	/**
	 * Drops a position; when notify is set the observers hear of it on the next refresh.
	 */
	public synchronized void removePosition(RiskPosition position, boolean notify) {
		Set positions = (Set) positionsByContract.get(position.getContractId());
		if (positions != null) {
			positions.remove(position);
			if (positions.isEmpty()) {
				positionsByContract.remove(position.getContractId());
			}
		}
		updatedPositions.remove(position);
		fxRates.detachPosition(position);
		if (notify) {
			removedPositions.add(position);
		}
	}

	/**
	 * The price of a contract as its risk measure gives it, or null if there is none yet.
	 */
	public synchronized FormattedDouble getPrice(ContractID contractId) {
		ContractRisk risk = (ContractRisk) risks.get(contractId);
		if (risk == null || risk.getRiskMeasure() == null) {
			return null;
		}
		return risk.getRiskMeasure().getValue();
	}

	/**
	 * Every computed VaR is taken: the collector then retries a contract whose VaR is NaN or the
	 * "no result" marker (Double.MAX_VALUE), as before its price set has arrived.
	 */
	public boolean isValidVar(double var) {
		return true;
	}

	/**
	 * Positions whose currency rate changed are updated with the new rate.
	 */
	public synchronized void updatePositionRisks() {
		updatedPositions.addAll(fxRates.drainUpdatedPositions());
	}

	/**
	 * Positions of virtual (what-if) sessions follow the risks of their contracts.
	 */
	public synchronized void updateVirtualRisks() {
		for (Iterator it = sessions.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			JalvaTraSession session = (JalvaTraSession) entry.getValue();
			if (session.isVirtual() && !dirtyPortfolioNames.contains(entry.getKey())) {
				dirtyPortfolioNames.add(entry.getKey());
			}
		}
	}

	public synchronized void setPositionCount(String portfolioName, Integer count) {
		positionCounts.put(portfolioName, count);
	}

	public synchronized Integer getPositionCount(String portfolioName) {
		return (Integer) positionCounts.get(portfolioName);
	}

	//--------------------------------
	// portfolios
	//--------------------------------

	/**
	 * Creates the session of a portfolio model and returns its feed; the feed is attached and
	 * started by the caller.
	 */
	public synchronized JalvaTra createJalvaTra(PortfolioModel2 portfolio) {
		String name = portfolio.getPortfolio().getName();
		JalvaTraSession session = (JalvaTraSession) sessions.get(name);
		if (session == null) {
			session = new JalvaTraSession(this, name, portfolio);
			sessions.put(name, session);
			portfolioKeys.add(name);
		}
		if (defaultFeeder == null && portfolio.getPortfolio().isReal()) {
			defaultFeeder = new PriceFeeder(this, session);
		}
		return session.getJalvaTra();
	}

	/**
	 * Makes sure the named session can take data: an empty change list is started for it.
	 */
	public synchronized void prepareKey(String key) {
		subscriptions.addCache(key);
		if (!dirtyPortfolioNames.contains(key)) {
			dirtyPortfolioNames.add(key);
		}
	}

	public void renamePortfolio(String oldName, String newName) {
		synchronized (this) {
			JalvaTraSession session = (JalvaTraSession) sessions.remove(oldName);
			if (session != null) {
				sessions.put(newName, session);
			}
			portfolioRenames.put(newName, oldName);
		}
		refresh();
	}

	public void removePortfolio(String name) {
		synchronized (this) {
			JalvaTraSession session = (JalvaTraSession) sessions.remove(name);
			portfolioKeys.remove(name);
			symbolKeys.remove(name);
			positionCounts.remove(name);
			subscriptions.removeCache(name);
			if (session != null) {
				flushPortfolios.add(session.getPortfolio());
			}
			for (Iterator it = risks.values().iterator(); it.hasNext();) {
				((ContractRisk) it.next()).removePortfolio(name);
			}
		}
		refresh();
	}

	/**
	 * Recomputes one portfolio from scratch on the next refresh.
	 */
	public void resetPortfolio(String name) {
		synchronized (this) {
			JalvaTraSession session = (JalvaTraSession) sessions.get(name);
			if (session != null) {
				session.setNeedsReset(true);
			}
			if (!dirtyPortfolioNames.contains(name)) {
				dirtyPortfolioNames.add(name);
			}
		}
		refresh();
	}

	public void addResetListener(ResetListener listener) {
		notifier.addResetListener(listener);
	}

	/**
	 * Resets every session after the given delay; a reset already scheduled is kept.
	 */
	public synchronized void scheduleReset(long delay) {
		if (resetTask == null) {
			resetTask = new JalvaTraResetTask(this);
			timer.schedule(resetTask, delay);
		}
	}

	//--------------------------------
	// contracts
	//--------------------------------

	/**
	 * Asks for the market and risk data of the contract under the given position key.
	 */
	public void requestSubscription(OrderContext ec, String key) {
		ContractID id = new ContractID(ec.getConid());
		synchronized (this) {
			dirtyContractIds.add(key);
			newContracts.add(id);
		}
		getRiskMetricsFactory().requestBatch(Collections.singletonList(id));
		refresh();
	}

	public void reportUnsupported(OrderContext ec, String portfolioName) {
		Log.warn("Contract " + ec.getConid() + " not supported in portfolio " + portfolioName);
	}

	public void reportError(ContractID id, String message, String portfolioName) {
		synchronized (this) {
			errors.put(id, message);
		}
		Log.warn("Risk feed error for " + id + " in " + portfolioName + ": " + message);
	}

	/**
	 * The registry is the provider of the risk model dependencies of its positions.
	 */
	public ConRiskDependency riskModelProvider() {
		return riskModel;
	}

	//--------------------------------
	// running
	//--------------------------------

	/**
	 * Runs a task on the worker thread after the given delay.
	 */
	public void runLater(Runnable runnable, long delay) {
		timer.schedule(new RunnableTask(this, runnable), Math.max(0L, delay));
	}

	public void submit(Runnable task) {
		executor.execute(task);
	}

	/**
	 * Notifies the observers of what changed, merging the calls made within REFRESH_DELAY.
	 */
	public synchronized void refresh() {
		if (refreshTask != null) {
			return;
		}
		refreshTask = new TimerTask() {
			public void run() {
				synchronized (JalvaTraRegistry.this) {
					refreshTask = null;
				}
				submit(new Runnable() {
					public void run() {
						subscriptions.flushCaches();
						notifier.flushUpdates();
					}
				});
			}
		};
		timer.schedule(refreshTask, REFRESH_DELAY);
	}

	/**
	 * Marks every session stale, then refreshes.
	 */
	public void refreshAll() {
		synchronized (this) {
			for (Iterator it = sessions.values().iterator(); it.hasNext();) {
				((JalvaTraSession) it.next()).setUpToDate(false);
			}
			dirtyPortfolioNames.clear();
			dirtyPortfolioNames.addAll(sessions.keySet());
		}
		refresh();
	}

	/**
	 * Called when a scenario feeder was added.
	 */
	public void notifyUpdated() {
		refresh();
	}

	/**
	 * Flushes the pending contract data of every feeder.
	 */
	public class PositionFeed {
		public void flush() {
			List all;
			synchronized (JalvaTraRegistry.this) {
				all = new ArrayList(feeders.values());
				if (defaultFeeder != null) {
					all.add(defaultFeeder);
				}
			}
			for (Iterator it = all.iterator(); it.hasNext();) {
				((PriceFeeder) it.next()).flush();
			}
		}
	}
}
