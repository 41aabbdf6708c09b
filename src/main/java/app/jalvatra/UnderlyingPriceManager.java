/*
 * Collects underlying prices for one dated scenario. request marks an underlying pending and
 * subscribes it to the registry's contract feed. The shared handler turns each data update into a
 * price for an UnderlyingPriceListener. applyPrice stores a price for getPrice and forwards it to
 * the price controller. Static package accessors let other classes of the package reach this
 * state.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ContractData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The underlying prices of a scenario: each underlying is subscribed until its first usable price
 * arrives; the price, adjusted by the scenario, is then kept and given to the scenario's price
 * controller.
 */
public class UnderlyingPriceManager {

	private final JalvaTraRegistry registry;
	private final DatedScenario scenario;
	private final JalvaTraPriceMgr priceMgr;
	/**
	 * Underlyings passed to request are added here under this manager's monitor, so code working
	 * on the live set from getPendingContracts should lock the same object.
	 */
	private final Set pendingContracts = new HashSet();
	private final Map prices = new HashMap(); // ContractID -> Double
	private final UnderlyingPriceListener listener = new UnderlyingPriceListener(this);
	private final ContractDataHandler dataHandler = new ContractDataHandler() {
		public void onContractData(ContractID conId, ContractData data) {
			// A null ContractData is passed on as a null price, not dropped.
			listener.onUnderlyingPriceChanged(conId, data == null ? null : Double.valueOf(data.getPrice()));
		}
	};
	private volatile boolean enabled = true;

	public UnderlyingPriceManager(JalvaTraRegistry registry, DatedScenario scenario, JalvaTraPriceMgr priceMgr) {
		this.registry = registry;
		this.scenario = scenario;
		this.priceMgr = priceMgr;
	}

	/**
	 * Subscribes the underlying's data until its first price.
	 */
	public void request(ContractID underlying) {
		synchronized (this) {
			pendingContracts.add(underlying);
		}
		// Subscribing after the lock is released keeps the feed call from running while this
		// monitor is held.
		registry.getContractFeed().subscribe(underlying, dataHandler);
	}

	public synchronized Double getPrice(ContractID underlying) {
		return (Double) prices.get(underlying);
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	static synchronized boolean isEnabled(UnderlyingPriceManager m) {
		return m.enabled;
	}

	static boolean isValidPrice(UnderlyingPriceManager m, double price) {
		// Accepts any finite price except Double.MAX_VALUE: 101.5 passes, while NaN, either
		// infinity or Double.MAX_VALUE fail.
		return !Double.isNaN(price) && !Double.isInfinite(price) && price != Double.MAX_VALUE;
	}

	static DatedScenario getScenario(UnderlyingPriceManager m) {
		return m.scenario;
	}

	static JalvaTraRegistry getRegistry(UnderlyingPriceManager m) {
		return m.registry;
	}

	static ContractDataHandler getPriceListener(UnderlyingPriceManager m) {
		return m.dataHandler;
	}

	static Set getPendingContracts(UnderlyingPriceManager m) {
		return m.pendingContracts;
	}

	static void applyPrice(UnderlyingPriceManager m, ContractID id, double price) {
		synchronized (m) {
			m.prices.put(id, Double.valueOf(price));
		}
		// The controller is called after the lock is released, with the contract's numeric conid.
		m.priceMgr.updatePrice(id.getConid(), price);
	}
}
