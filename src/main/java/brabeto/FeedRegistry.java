/*
 * One registry is made lazily and its fields are never reassigned; a static State is made when the
 * class loads. Each store keys its values by conid or ContractID under its own lock. The
 * dependency providers answer requests from those stores. addContract, setPrice and setListing
 * write a value and push it to the matching provider, which satisfies whatever waits on it.
 * Several getters return the same object under different names.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.ib.nia.service.ContractService;

import jclient.OrderContext;

import ia.dependency.DependencyProvider;
import ia.dependency.DependencyRegistry;
import ia.dependency.ListingInfo;
import ia.var.CorrelationStore;
import ia.var.PrimaryInfoCache;

import calvarel.ia.PriceVarianceRelation;

/**
 * Hub of the services the portfolio analysis shares: the worker thread and timer, the contract,
 * price, spot, correlation and relation stores, the usage statistics and the analysis settings,
 * and the dependency providers the positions wait on.
 */
public class FeedRegistry {

	/**
	 * Made on the first getInstance call; the method is synchronized, so concurrent first calls
	 * share one instance.
	 */
	private static FeedRegistry instance = null;
	/**
	 * Static and eager, so getState gives the timer and active flag without building the registry.
	 */
	private static final State state = new State();

	public static synchronized FeedRegistry getInstance() {
		if (instance == null) {
			instance = new FeedRegistry();
		}
		return instance;
	}

	/**
	 * Same as getInstance, including lazy creation.
	 */
	public static FeedRegistry instance() {
		return getInstance();
	}

	/**
	 * The shared timer and whether the analysis window is active.
	 */
	public static State getState() {
		return state;
	}

	/**
	 * One daemon worker runs the tasks one at a time, in the order they were submitted, and does
	 * not keep the JVM alive.
	 */
	private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "IA-Queue");
			t.setDaemon(true);
			return t;
		}
	});
	private final ContractCache contracts = new ContractCache();
	private final PriceStore prices = new PriceStore();
	private final SpotStore spots = new SpotStore();
	private final Relations relations = new Relations();
	private final PrimaryInfoCache primaryInfo = new PrimaryInfoCache();
	private final CorrelationStore correlations = new CorrelationStore(new KeyGenerator());
	private final DependencyRegistry dependencyRegistry = new DependencyRegistry();
	private final IAUsageStatistics usageStatistics = new IAUsageStatistics();
	private final Settings settings = new Settings();
	private final MarketDataFeed marketData = new MarketDataFeed();
	private final ContractService contractService = new ContractService();

	private final DependencyProvider contractProvider = new DependencyProvider() {
		// Answers a request only when the cache already holds the conid; otherwise the request
		// stays open until addContract sets the value. The key must be a ContractID.
		protected void request(Object key) {
			OrderContext oc = contracts.find(((ContractID) key).getConid());
			if (oc != null) {
				setValue(key, oc);
			}
		}
	};
	private final DependencyProvider priceProvider = new DependencyProvider() {
		// Same pattern for prices: a missing price leaves the request open until setPrice supplies
		// one.
		protected void request(Object key) {
			Double price = prices.getPrice((ContractID) key);
			if (price != null) {
				setValue(key, price);
			}
		}
	};
	/**
	 * These two keep the default request behaviour; listingProvider gets its values from
	 * setListing.
	 */
	private final DependencyProvider listingProvider = new DependencyProvider();
	private final DependencyProvider arbStatsProvider = new DependencyProvider();
	/**
	 * Reads the same cache as contractProvider, so both resolve a conid to the same OrderContext.
	 */
	private final DependencyProvider underlyingProvider = new DependencyProvider() {
		protected void request(Object key) {
			OrderContext oc = contracts.find(((ContractID) key).getConid());
			if (oc != null) {
				setValue(key, oc);
			}
		}
	};

	/**
	 * Private, so getInstance is the only way to get a registry.
	 */
	private FeedRegistry() {
	}

	public Timer getTimer() {
		// Delegates to the static State, so this timer is the same one that getState exposes.
		return state.getTimer();
	}

	public ExecutorService getExecutor() {
		return queue;
	}

	/**
	 * Returns the same executor as getExecutor, so work sent through either name runs in one
	 * order.
	 */
	public ExecutorService getQueue() {
		return queue;
	}

	public ContractCache getContractCache() {
		return contracts;
	}

	/**
	 * getContractCache, getExchangeContracts and getContractResolver all return this one cache.
	 */
	public ContractCache getExchangeContracts() {
		return contracts;
	}

	public ContractCache getContractResolver() {
		return contracts;
	}

	public ContractService getContractService() {
		return contractService;
	}

	public PriceStore getPriceCache() {
		return prices;
	}

	/**
	 * Same store as getPriceCache.
	 */
	public PriceStore getPriceStore() {
		return prices;
	}

	public SpotStore getSpotStore() {
		return spots;
	}

	public Relations getRelations() {
		return relations;
	}

	/**
	 * Same object as getRelations.
	 */
	public Relations getVarianceRelations() {
		return relations;
	}

	public PrimaryInfoCache getPrimaryInfoCache() {
		return primaryInfo;
	}

	public CorrelationStore getCorrelationStore() {
		return correlations;
	}

	public DependencyRegistry getDependencyRegistry() {
		return dependencyRegistry;
	}

	public IAUsageStatistics getUsageStatistics() {
		return usageStatistics;
	}

	public Settings getSettings() {
		return settings;
	}

	public MarketDataFeed getMarketDataFeed() {
		return marketData;
	}

	public DependencyProvider contractProvider() {
		return contractProvider;
	}

	public DependencyProvider priceProvider() {
		return priceProvider;
	}

	/**
	 * Values are ListingInfo objects by underlying ContractID.
	 */
	public DependencyProvider listingProvider() {
		return listingProvider;
	}

	public DependencyProvider arbStatsProvider() {
		return arbStatsProvider;
	}

	public DependencyProvider underlyingProvider() {
		return underlyingProvider;
	}

	/**
	 * Makes a contract known to the analysis and satisfies what waits on it.
	 */
	public void addContract(OrderContext oc) {
		ContractID id = new ContractID(oc.getConid());
		// Stores the contract first, so anything woken by setValue that looks the conid up in the
		// cache finds it.
		contracts.put(oc);
		contractProvider.setValue(id, oc);
		// Both providers get the same contract, which matches their request methods, since both
		// also read this cache.
		underlyingProvider.setValue(id, oc);
	}

	/**
	 * Records the last price of a contract and satisfies what waits on it.
	 */
	public void setPrice(ContractID id, double price) {
		prices.setPrice(id, price);
		// Store first, then the provider, as in addContract; the provider gets a boxed Double, the
		// type its request method also sets.
		priceProvider.setValue(id, Double.valueOf(price));
	}

	public void setListing(ContractID underlying, ListingInfo info) {
		// No store is written here: the value goes only to the provider.
		listingProvider.setValue(underlying, info);
	}

	//--------------------------------
	// stores
	//--------------------------------

	/**
	 * The shared timer and whether the analysis window is shown.
	 */
	public static class State {
		/**
		 * A daemon timer thread, so scheduled tasks do not keep the JVM alive.
		 */
		private final Timer timer = new Timer("IA-Timer", true);
		private boolean active = false;

		public Timer getTimer() {
			return timer;
		}

		/**
		 * Reads and writes are synchronized, so a change made on one thread is seen by the others.
		 */
		public synchronized boolean isActive() {
			return active;
		}

		public synchronized void setActive(boolean active) {
			this.active = active;
		}
	}

	/**
	 * The contracts of the analysis by conid.
	 */
	public static class ContractCache {
		private final Map byConid = new HashMap();

		public synchronized void put(OrderContext oc) {
			// One entry per conid: a second put for the same conid replaces the first.
			byConid.put(Integer.valueOf(oc.getConid()), oc);
		}

		public synchronized OrderContext find(int conid) {
			return (OrderContext) byConid.get(Integer.valueOf(conid));
		}

		/**
		 * Takes a ContractID or an Integer conid.
		 */
		public Object get(Object key) {
			if (key instanceof ContractID) {
				return find(((ContractID) key).getConid());
			}
			// Any other key type, including null, gives null rather than an exception.
			return key instanceof Integer ? find(((Integer) key).intValue()) : null;
		}

		public OrderContext find(ContractID id) {
			return find(id.getConid());
		}

		public Object resolve(ContractID id) {
			return find(id.getConid());
		}
	}

	/**
	 * Scenario spot prices (one per scan point) by conid.
	 */
	public static class SpotStore {
		private final Map spotsByConid = new HashMap();

		public synchronized Double[] getSpots(int conid) {
			// Null when no spots were set for the conid.
			return (Double[]) spotsByConid.get(Integer.valueOf(conid));
		}

		public synchronized void setSpots(int conid, Double[] spots) {
			spotsByConid.put(Integer.valueOf(conid), spots);
		}
	}

	/**
	 * Price relations between a contract and its primary underlying, by contract.
	 */
	public static class Relations {
		/**
		 * Two separate maps keyed by ContractID: relations and bounds are set and read
		 * independently.
		 */
		private final Map byContract = new HashMap();
		private final Map bounds = new HashMap();

		public synchronized PriceVarianceRelation getRelation(ContractID id) {
			return (PriceVarianceRelation) byContract.get(id);
		}

		public synchronized void setRelation(ContractID id, PriceVarianceRelation relation) {
			byContract.put(id, relation);
		}

		/**
		 * Records the trading bounds (lot size, tick) of a contract.
		 */
		public synchronized void register(ContractID id, Object contractBounds) {
			bounds.put(id, contractBounds);
		}

		public synchronized Object getBounds(ContractID id) {
			return bounds.get(id);
		}
	}

	/**
	 * The analysis settings shared by all portfolios.
	 */
	public static class Settings {
		/**
		 * Stays 0 until setConfidenceIndex is called.
		 */
		private int confidenceIndex = 0;

		public synchronized int getConfidenceIndex() {
			return confidenceIndex;
		}

		public synchronized void setConfidenceIndex(int index) {
			this.confidenceIndex = index;
		}
	}

	/**
	 * The contracts whose market data the analysis follows.
	 */
	public static class MarketDataFeed {
		private final Map subscribed = new HashMap();

		public synchronized void subscribe(OrderContext oc) {
			// Putting a conid again replaces its entry, and the market data manager is asked to
			// subscribe again.
			subscribed.put(Integer.valueOf(oc.getConid()), oc);
			jclient.TradingClient.getInstance().getMarketDataManager().subscribe(oc);
		}

		public synchronized void unsubscribe(OrderContext oc) {
			// Only recorded contracts are unsubscribed, so unsubscribing an unknown or already
			// removed conid does nothing.
			if (subscribed.remove(Integer.valueOf(oc.getConid())) != null) {
				jclient.TradingClient.getInstance().getMarketDataManager().unsubscribe(oc);
			}
		}

		public synchronized boolean isSubscribed(int conid) {
			return subscribed.containsKey(Integer.valueOf(conid));
		}
	}
}
