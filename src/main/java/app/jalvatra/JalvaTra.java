package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import com.ib.jolt.ref.time.Expiry;

import jclient.OrderContext;

import jutils.Log;

import brabeto.FeedRegistry;
import brabeto.ListenerRegistry;
import brabeto.Position2;

import ia.dependency.DependencyListener;
import ia.dependency.DependencySource;
import ia.dependency.DependencyState;

import calvarel.ia.TheoreticalPriceSetIf;

import var.TpsManager;
import ia.var.BasePriceFeed;
import ia.var.HierarchyNode;
import ia.var.PortfolioTps;
import ia.var.Model;

/**
 * The risk feed of one portfolio: its contract hierarchy and quantities (the Model), the risk
 * positions built on it, and the dependency check each new position goes through before its
 * risk is computed. Positions whose dependencies are not resolved within the timeout are
 * forced in.
 */
public class JalvaTra extends Model implements PriceFeed {

	/**
	 * How long a position may wait for its dependencies.
	 */
	private static final long DEPENDENCY_TIMEOUT = 30000L;

	private final Object lock = new Object();
	private final ListenerRegistry listeners = new ListenerRegistry();
	private final Map contracts = new HashMap();   // ContractID -> OrderContext
	private final Map positions = new HashMap();   // ContractID -> RiskPosition
	private final Map pending = new HashMap();     // RiskPosition -> Integer (DependencyState ordinal)
	private final Set dirty = new HashSet();       // ContractIDs to recompute
	private DependencyTimeoutTask timeoutTask = null;
	private boolean started = false;
	private volatile boolean cancelled = false;
	private PortfolioTps portfolioTps = null;
	private RecordPriceObserver priceObserver = null;

	public JalvaTra() {
	}

	/**
	 * Takes the prices of the contracts added from now on.
	 */
	void setPriceObserver(RecordPriceObserver observer) {
		this.priceObserver = observer;
	}

	public ListenerRegistry getListenerRegistry() {
		return listeners;
	}

	public synchronized boolean isStarted() {
		return started;
	}

	public synchronized void setStarted(boolean started) {
		this.started = started;
		if (!started) {
			cancelled = true;
		} else {
			cancelled = false;
		}
	}

	//--------------------------------
	// contracts and positions
	//--------------------------------

	/**
	 * Makes a contract known to the feed and tells the listeners it changed.
	 */
	public void addContract(OrderContext ec) {
		addContract(ec, true);
	}

	/**
	 * A derivative's underlying comes first (priced, without a node of its own unless held), as
	 * its risk is built on the underlying's.
	 */
	private void addContract(OrderContext ec, boolean held) {
		ContractID id = new ContractID(ec.getConid());
		if (ec.getUnderlying() != null && !contains(new ContractID(ec.getUnderlying().getConid()))) {
			addContract(ec.getUnderlying(), false);
		}
		synchronized (lock) {
			contracts.put(id, ec);
			if (held && findNode(id) == null) {
				addNode(id, null);
			}
		}
		FeedRegistry.getInstance().addContract(ec);
		if (priceObserver != null && !ec.getRecord().hasObserver(priceObserver)) {
			ec.getRecord().addObserver(priceObserver, 4);
			FeedRegistry.getInstance().getMarketDataFeed().subscribe(ec);
			if (ec.getRecord().getPrice() != Double.MAX_VALUE) {
				priceObserver.onRecordUpdate(ec.getRecord());
			}
		}
		listeners.addContract(id);
		listeners.fireContractChanged(id);
	}

	public OrderContext getOrderContext(ContractID id) {
		synchronized (lock) {
			return (OrderContext) contracts.get(id);
		}
	}

	/**
	 * Takes a portfolio position: its quantity and node. A risk position already held on the
	 * contract is resized, and the registry refreshes the sessions' price sets with its new size.
	 */
	public void addPosition(Position2 position) {
		ContractID id = new ContractID(position.getConid());
		RiskPosition held;
		synchronized (lock) {
			setQuantity(id, position.getQuantity());
			held = (RiskPosition) positions.get(id);
			if (held != null) {
				held.setPositionSize(java.math.BigDecimal.valueOf(position.getQuantity()));
			}
			if (findNode(id) == null) {
				addNode(id, null);
			}
			dirty.add(id);
		}
		listeners.addContract(id);
		if (held != null) {
			JalvaTraRegistry.getInstance().updateContract(id);
		}
	}

	/**
	 * Takes a risk position and starts the check of its dependencies.
	 */
	public void addRiskPosition(RiskPosition position) {
		synchronized (lock) {
			positions.put(position.getContractId(), position);
			pending.put(position, Integer.valueOf(DependencyState.INITIAL.ordinal()));
			if (timeoutTask == null) {
				timeoutTask = new DependencyTimeoutTask(this);
				getTimer().schedule(timeoutTask, DEPENDENCY_TIMEOUT);
			}
		}
		getTimer().schedule(new DelayedDependencyTask(this, position), 0L);
	}

	public RiskPosition getPosition(ContractID id) {
		synchronized (lock) {
			return (RiskPosition) positions.get(id);
		}
	}

	public void removePosition(ContractID id) {
		synchronized (lock) {
			RiskPosition pos = (RiskPosition) positions.remove(id);
			if (pos != null) {
				pending.remove(pos);
			}
			setQuantity(id, 0.0);
		}
	}

	public boolean contains(ContractID id) {
		synchronized (lock) {
			return contracts.containsKey(id) || positions.containsKey(id) || findNode(id) != null;
		}
	}

	/**
	 * The contracts the feed prices.
	 */
	public Set getFeedContractIds() {
		synchronized (lock) {
			Set ids = new LinkedHashSet(contracts.keySet());
			ids.addAll(positions.keySet());
			return ids;
		}
	}

	public Set getPositionContractIds() {
		synchronized (lock) {
			return new LinkedHashSet(positions.keySet());
		}
	}

	/**
	 * The contracts in the same hierarchy branch as the given one: its ancestors below the root
	 * and all nodes below them.
	 */
	public Set getRelatedContractIds(ContractID id) {
		Set result = new LinkedHashSet();
		HierarchyNode node = findNode(id);
		if (node == null) {
			return result;
		}
		HierarchyNode top = node;
		while (top.getParent() != null && !top.getParent().isRootNode()) {
			top = top.getParent();
		}
		for (Iterator it = getSubtree(top).iterator(); it.hasNext();) {
			result.add(((HierarchyNode) it.next()).getContractId());
		}
		return result;
	}

	public HierarchyNode getNode(int conid) {
		return findNode(new ContractID(conid));
	}

	public HierarchyNode getNode(ContractID id) {
		return findNode(id);
	}

	/**
	 * The nodes directly below the root: the underlyings (or portfolios) of the feed.
	 */
	public Collection getUnderlyingNodes() {
		return getRoot().getChildren();
	}

	/**
	 * The nodes of the contracts held in a quantity.
	 */
	public Set getPositions() {
		Set result = new LinkedHashSet();
		for (Iterator it = getNodes().iterator(); it.hasNext();) {
			HierarchyNode node = (HierarchyNode) it.next();
			if (getQuantity(node.getContractId()) != 0.0) {
				result.add(node);
			}
		}
		return result;
	}

	/**
	 * The contract ids of the position nodes under the given contract's node (the node itself for
	 * a leaf).
	 */
	public Set getPositionIds(ContractID id) {
		Set result = new LinkedHashSet();
		HierarchyNode node = findNode(id);
		if (node == null) {
			return result;
		}
		for (Iterator it = getSubtree(node).iterator(); it.hasNext();) {
			HierarchyNode n = (HierarchyNode) it.next();
			if (getQuantity(n.getContractId()) != 0.0) {
				result.add(n.getContractId());
			}
		}
		return result;
	}

	/**
	 * Queues the contract for the next refresh. Its node stays as it is: the price-scan
	 * aggregators add a contract's values only into clean nodes and keep their own queue.
	 */
	public void markDirty(ContractID id) {
		synchronized (lock) {
			dirty.add(id);
		}
	}

	public void updateContract(ContractID id) {
		markDirty(id);
		listeners.fireContractChanged(id);
	}

	/**
	 * Recomputes the changed contracts: the listeners hear of them.
	 */
	public void refresh() {
		Set ids;
		synchronized (lock) {
			ids = new HashSet(dirty);
			dirty.clear();
		}
		for (Iterator it = ids.iterator(); it.hasNext();) {
			ContractID id = (ContractID) it.next();
			listeners.fireContractChanged(id);
		}
	}

	private static Timer getTimer() {
		return FeedRegistry.getInstance().getTimer();
	}

	//--------------------------------
	// price feed
	//--------------------------------

	/**
	 * The price sets of this feed's portfolio, built from the cached theoretical price sets.
	 */
	public synchronized PortfolioTps getPortfolioTpsBuilder() {
		if (portfolioTps == null) {
			BasePriceFeed prices = new BasePriceFeed(TpsManager.getInstance()) {
				public double getPrice(ContractID cid) {
					Double p = JalvaTra.this.getPrice(cid);
					return p == null ? Double.MAX_VALUE : p.doubleValue();
				}
			};
			portfolioTps = new PortfolioTps(this, prices);
		}
		return portfolioTps;
	}

	/**
	 * The session's price sets, which the risk collector takes the contracts into, answer for
	 * the feed.
	 */
	synchronized void setPortfolioTpsBuilder(PortfolioTps builder) {
		this.portfolioTps = builder;
	}

	public Double getPrice(ContractID conid) {
		return FeedRegistry.getInstance().getPriceStore().getPrice(conid);
	}

	public Double[] getPriceHistory(ContractID conid) {
		return FeedRegistry.getInstance().getCorrelationStore().getPriceHistory(conid.getConid());
	}

	public int getPriceScanCount() {
		return FeedRegistry.getInstance().getCorrelationStore().getScanCount(-1);
	}

	public TheoreticalPriceSetIf getPortfolioTps(String account, Expiry expiry, PriceScanFeederIf.PortfolioTpsType method) {
		return getPortfolioTpsBuilder().getPortfolioTps();
	}

	public TheoreticalPriceSetIf getAccountTps(ContractID conid, String account, Expiry expiry, PriceScanFeederIf.PortfolioTpsType method) {
		return getPortfolioTpsBuilder().getTps(conid);
	}

	//--------------------------------
	// dependency check of new positions
	//--------------------------------

	static Object lockOf(JalvaTra feed) {
		return feed.lock;
	}

	static synchronized boolean isCancelled(JalvaTra feed) {
		return feed.cancelled;
	}

	/**
	 * The positions still waiting, with the state of their check.
	 */
	static Map pendingOf(JalvaTra feed) {
		return feed.pending;
	}

	static void setTimeoutTask(JalvaTra feed, DependencyTimeoutTask task) {
		feed.timeoutTask = task;
	}

	static String describeState(JalvaTra feed, int state) {
		DependencyState[] states = DependencyState.values();
		return state >= 0 && state < states.length ? states[state].name() : "UNKNOWN(" + state + ")";
	}

	/**
	 * Starts the dependency check of a position; it leaves the pending ones when satisfied.
	 * Called under the feed's lock.
	 */
	static void checkPosition(final JalvaTra feed, final RiskPosition position) {
		if (!feed.pending.containsKey(position)) {
			return;
		}
		feed.pending.put(position, Integer.valueOf(DependencyState.STARTED.ordinal()));
		PositionDependency dependency = new PositionDependency(position);
		dependency.addListener(new DependencyListener() {
			public void onSatisfied(DependencySource source) {
				synchronized (feed.lock) {
					feed.pending.remove(position);
					feed.dirty.add(position.getContractId());
					finishCheck(feed);
				}
			}

			public void onFailed(DependencySource source, String message) {
				synchronized (feed.lock) {
					feed.pending.put(position, Integer.valueOf(DependencyState.FAILED.ordinal()));
				}
				Log.warn("Position " + position.getContractId() + " can not be resolved: " + message);
			}
		});
	}

	/**
	 * Takes a position in although its dependencies are not resolved (after the timeout).
	 */
	static void forcePosition(JalvaTra feed, RiskPosition position) {
		feed.pending.remove(position);
		feed.dirty.add(position.getContractId());
	}

	/**
	 * Ends a check round: when nothing waits any more, the timeout is cancelled and the feed
	 * recomputes.
	 */
	static void finishCheck(JalvaTra feed) {
		if (feed.pending.isEmpty()) {
			if (feed.timeoutTask != null) {
				feed.timeoutTask.cancel();
				feed.timeoutTask = null;
			}
			JalvaTraRegistry.getInstance().refresh();
		}
	}
}
